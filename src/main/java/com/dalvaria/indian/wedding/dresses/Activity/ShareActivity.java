package com.dalvaria.indian.wedding.dresses.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaria.indian.wedding.dresses.R;

/**
 * Registered as the listener for nine views in onCreate, and each of them has a matching case in
 * onClick.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    ImageView previewImage;
    TextView urlText;

    /**
     * Kept as a string and parsed again with Uri.parse in each share branch.
     */
    String imageUri;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_facebook:
                // Any exception while building or starting the share is caught and shown as a
                // short toast instead of ending the activity.
                try {
                    Intent shareFacebookIntent = new Intent(Intent.ACTION_SEND);
                    shareFacebookIntent.setType("image/*");
                    shareFacebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
                    // setPackage limits the share to that single app, so other share targets are
                    // not offered.
                    shareFacebookIntent.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(shareFacebookIntent, "..."));
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "facebook is not installed in your device !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_whatsapp:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "whatsapp is not installed in your device !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_instagram:
                try {
                    Intent shareInstaIntent = new Intent(Intent.ACTION_SEND);
                    shareInstaIntent.setType("image/*");
                    shareInstaIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
                    shareInstaIntent.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(shareInstaIntent, "Your Awesome Text and Pic..."));
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "instagram is not installed in your device !", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_other:
                Intent otherIntent = new Intent(Intent.ACTION_SEND);
                otherIntent.setType("image/*");
                otherIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
                startActivity(Intent.createChooser(otherIntent, "Share image using"));
                break;

            case R.id.btn_back:
                // Only this screen closes, returning to the previous screen in the back stack.
                this.finish();
                break;
            case R.id.ad_partical:
                // This case and the following ones open store listings with ACTION_VIEW; nothing
                // is shared.
                Intent particleIntent = new Intent(Intent.ACTION_VIEW);
                particleIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.particle.dispersion.effect"));
                startActivity(particleIntent);
                break;

            case R.id.ad_collage_maker:
                Intent collageMakerIntent = new Intent(Intent.ACTION_VIEW);
                collageMakerIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.collage.maker"));
                startActivity(collageMakerIntent);
                break;

            case R.id.ad_d_light:
                Intent dLightIntent = new Intent(Intent.ACTION_VIEW);
                dLightIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.faceduallighteffect"));
                startActivity(dLightIntent);
                break;
            case R.id.ad_dslr_focus_effect:
                Intent dslrIntent = new Intent(Intent.ACTION_VIEW);
                dslrIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.dslrfocuseffect"));
                startActivity(dslrIntent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_share);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the starting intent carried no extras, so this screen
        // expects to be started with the "ImageUri" string set.
        imageUri = extras.getString("ImageUri");

        previewImage = (ImageView) findViewById(R.id.share_imageview);
        // The preview shows the same URI that the share buttons send.
        previewImage.setImageURI(Uri.parse(imageUri));

        urlText = (TextView) findViewById(R.id.url_tv);
        // Concatenating "" turns the value into a String, so a null value would display as the
        // text null.
        urlText.setText(imageUri + "");

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_whatsapp).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
        findViewById(R.id.btn_other).setOnClickListener(this);
        findViewById(R.id.ad_collage_maker).setOnClickListener(this);
        findViewById(R.id.ad_partical).setOnClickListener(this);
        findViewById(R.id.ad_d_light).setOnClickListener(this);
        findViewById(R.id.ad_dslr_focus_effect).setOnClickListener(this);
    }

}
