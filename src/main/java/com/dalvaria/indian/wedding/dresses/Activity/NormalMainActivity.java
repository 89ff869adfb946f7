package com.dalvaria.indian.wedding.dresses.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvaria.indian.wedding.dresses.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Editor: shows the picked photo and lays suits, stickers and a blended cut-out of it over the
 * photo; saving draws the whole frame to a JPEG and hands it to the share screen.
 */
public class NormalMainActivity extends Activity implements View.OnClickListener {

    /**
     * Tells onActivityResult which screen returned.
     */
    private static final int SUIT_CODE = 1, STICKER_CODE = 2, BLEND_CODE = 3;

    /**
     * BlandeActivity's Done leaves its result here and finishes with no result code, so the
     * editor adds it when the blend screen returns, then forgets it.
     */
    private static Drawable blendedDrawable;

    FrameLayout photoFrame;
    /**
     * Kept so it can be written out again each time the blend screen is opened.
     */
    Bitmap photoBitmap;

    public static void setBlendedDrawable(Drawable drawable) {
        blendedDrawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_normal_main);

        // ImagePickerActivity puts the picked Uri under "image_uri" as a string; content:// and
        // file:// both open through the ContentResolver.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image_uri")))) {
            // A missing extra or a stream that won't open ends in the catch. Data that won't
            // decode makes decodeStream return null. Both paths reach the check below.
            photoBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            photoBitmap = null;
        }
        if (photoBitmap == null) {
            // ImagePickerActivity shows its error toast for 1234.
            setResult(1234);
            finish();
            return;
        }

        photoFrame = (FrameLayout) findViewById(R.id.photo_frame);
        ((ImageView) findViewById(R.id.photo_image)).setImageBitmap(photoBitmap);

        findViewById(R.id.btn_suit).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_blend).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_suit:
                startActivityForResult(new Intent(this, FrameGridActivity.class), SUIT_CODE);
                break;
            case R.id.btn_sticker:
                startActivityForResult(new Intent(this, ObjectGridActivity.class), STICKER_CODE);
                break;
            case R.id.btn_blend:
                // BlandeActivity decodes "ImageUri" as a file path.
                File photoFile = new File(getFilesDir(), "blend.png");
                // If the write fails, writeBitmap has already shown the error toast and the blend
                // screen is not opened.
                if (writeBitmap(photoBitmap, photoFile, Bitmap.CompressFormat.PNG)) {
                    Intent blendIntent = new Intent(this, BlandeActivity.class);
                    blendIntent.putExtra("ImageUri", photoFile.getPath());
                    startActivityForResult(blendIntent, BLEND_CODE);
                }
                break;
            case R.id.btn_save:
                // Sized to the frame as laid out, so the photo and every layer are drawn as they
                // appear on screen.
                Bitmap frameBitmap = Bitmap.createBitmap(photoFrame.getWidth(), photoFrame.getHeight(),
                        Bitmap.Config.ARGB_8888);
                photoFrame.draw(new Canvas(frameBitmap));
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        getString(R.string.app_name));
                // If the folder can't be made, opening the file fails and writeBitmap shows the
                // error toast.
                folder.mkdirs();
                // The time in milliseconds keeps each save from overwriting the one before.
                File savedFile = new File(folder, "dress_" + System.currentTimeMillis() + ".jpg");
                if (writeBitmap(frameBitmap, savedFile, Bitmap.CompressFormat.JPEG)) {
                    Intent shareIntent = new Intent(this, ShareActivity.class);
                    shareIntent.putExtra("ImageUri", Uri.fromFile(savedFile).toString());
                    startActivity(shareIntent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before resultCode, because the blend screen's result code says nothing about
        // whether a drawable was left.
        if (requestCode == BLEND_CODE) {
            // Cancel leaves no drawable, so nothing is added.
            if (blendedDrawable != null) {
                addLayer(blendedDrawable, ViewGroup.LayoutParams.WRAP_CONTENT);
                blendedDrawable = null;
            }
        } else if (resultCode == RESULT_OK) {
            // The grids return an index into their adapter's array.
            int position = data.getIntExtra("position", 0);
            if (requestCode == SUIT_CODE) {
                addLayer(getResources().getDrawable(ThumbnailAdapter.thumbnailIds[position]),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (requestCode == STICKER_CODE) {
                addLayer(getResources().getDrawable(ObjectAdapter.thumbnailIds[position]),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** Adds the drawable on top of the frame, centred; MATCH_PARENT lays it over the whole photo. */
    private void addLayer(Drawable drawable, int size) {
        ImageView layer = new ImageView(this);
        layer.setImageDrawable(drawable);
        // Each call adds a layer on top of the earlier ones, so later picks cover earlier picks.
        photoFrame.addView(layer, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    private boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG. PNG is lossless and ignores it. A false return from
            // compress shows no toast.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.error_occured, Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
