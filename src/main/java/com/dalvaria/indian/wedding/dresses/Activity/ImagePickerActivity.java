/*
 * Shows a full-screen menu of buttons. One button lets the user pick a gallery image and pass it
 * on to NormalMainActivity, and each of the others opens a store listing page for a separate app.
 * Picking runs as a chain of two activity results. onClick starts the picker with request code
 * 123, but only after StoragePermissionHelper reports both storage permissions granted.
 * onActivityResult then forwards the chosen image's URI string as the "image_uri" extra under
 * request code 100, and it shows an error toast for a failed pick or for a 1234 result from that
 * activity.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalvaria.indian.wedding.dresses.R;

/**
 * Acts as its own click listener, so the registrations in onCreate and the onClick switch must
 * stay in step. A registered id without a matching case does nothing, and a case whose view is
 * never registered is never reached.
 */
public class ImagePickerActivity extends Activity implements View.OnClickListener {

    private int pickerMode = 1;

    /**
     * Shared by every onClick branch and overwritten on each tap; no branch reads a value left
     * behind by an earlier tap.
     */
    Intent viewIntent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Routing works as follows. Request 123 with an OK result and a URI continues to
        // NormalMainActivity, and request 123 in any other case falls through to the toast.
        // Request 100 with result 1234 also reaches the toast. Everything else returns silently,
        // including request 100 with any other result code.
        if (requestCode == 123) {
            // The && short-circuits, so data is dereferenced only when the result is OK. For
            // example, a back press from the picker gives RESULT_CANCELED, skips this block and
            // reaches the toast.
            if (resultCode == RESULT_OK && data.getData() != null) {
                Uri mImageUri = data.getData();
                Intent i = new Intent(ImagePickerActivity.this, NormalMainActivity.class);
                // The URI travels as a string, so the receiving activity has to read the same
                // "image_uri" key and parse it back.
                i.putExtra("image_uri", mImageUri.toString());
                // Started for a result with code 100, so its reply comes back through this method
                // and is matched by the second branch.
                startActivityForResult(i, 100);
                // Returning here keeps a successful pick from reaching the toast.
                return;
            }
        } else if (requestCode != 100 || resultCode != 1234) {
            return;
        }
        // Picking without an image, or result code 1234 from the editor, ends here
        Toast.makeText(getApplicationContext(), R.string.error_occured, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_normal_frame:
                // If either permission is missing, the helper starts a permission request and
                // returns false. Nothing here retries, so the picker opens only on a later tap
                // once access is granted.
                if (StoragePermissionHelper.checkStoragePermission(ImagePickerActivity.this)) {
                    pickerMode = 1;
                    viewIntent = new Intent(Intent.ACTION_PICK);
                    viewIntent.setType("image/*");
                    // Code 123 is what onActivityResult checks to recognise the pick.
                    startActivityForResult(viewIntent, 123);

                }
                break;
            // This case and each one after it open an https store listing with ACTION_VIEW through
            // plain startActivity. No result comes back, so onActivityResult is not involved.
            case R.id.btn_night_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.night.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_nature_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.nature.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_wonder_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.wonder.photo.frame"));
                startActivity(viewIntent);
                break;

            case R.id.btn_wildlife_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.wildlife.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_waterfall_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.waterfall.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_romantic_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.romantic.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_sunrise_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.sunrise.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_love_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.love.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_hoarding_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.hoarding.photo.frame"));
                startActivity(viewIntent);
                break;

            case R.id.btn_island_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.island.photo.frame"));
                startActivity(viewIntent);
                break;

            case R.id.btn_landmark_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.landmark.photo.frame"));
                startActivity(viewIntent);
                break;

            case R.id.btn_memorable_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.memorable.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_city_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.city.photo.frame"));
                startActivity(viewIntent);
                break;
            case R.id.btn_coffee_cup_photo_frame:
                viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvaria.coffee.cup.photo.frame"));
                startActivity(viewIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because the platform
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every findViewById call below depends on this layout defining the listed id. A missing
        // id returns null, and the chained setOnClickListener call then throws
        // NullPointerException.
        setContentView(R.layout.activity_image_picker);

        findViewById(R.id.btn_normal_frame).setOnClickListener(this);
        findViewById(R.id.btn_night_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_nature_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_wonder_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_wildlife_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_waterfall_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_romantic_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_sunrise_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_love_frame).setOnClickListener(this);
        findViewById(R.id.btn_hoarding_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_island_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_landmark_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_memorable_photo_frame).setOnClickListener(this);
       findViewById(R.id.btn_city_photo_frame).setOnClickListener(this);
        findViewById(R.id.btn_coffee_cup_photo_frame).setOnClickListener(this);

    }

}
