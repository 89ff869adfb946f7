/*
 * Lets the user restyle one image. It loads a reduced copy of the picture at the path passed in
 * the intent and shows it as the background of the preview layout. From there it applies GPUImage
 * filters chosen in a gallery and shape masks chosen with buttons, and it can re-crop through
 * CropImage. The bitmaps form a chain: originalBitmap is the loaded thumbnail, baseBitmap is
 * originalBitmap run through the current filter, and shapeBitmap is a mask scaled to the
 * thumbnail. resultBitmap is baseBitmap with the mask cut out, or baseBitmap itself with no shape.
 * setFilter rebuilds baseBitmap, refreshPreview rebuilds resultBitmap, and the done button hands
 * resultBitmap to NormalMainActivity.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.dalvaria.indian.wedding.dresses.R;
import com.dalvaria.indian.wedding.dresses.filter.FilterAdapter;
import com.dalvaria.indian.wedding.dresses.filter.FilterFactory;

import eu.janmuller.android.simplecropimage.CropImage;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class BlandeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Size of originalBitmap, which is the size every shape mask is scaled to.
	 */
	private int imageWidth, imageHeight;

	/**
	 * loadScaledBitmap reads these. onCreate must set them before the first load.
	 */
	private static int screenWidth, screenHeight;
	private RelativeLayout previewLayout;

	Bitmap originalBitmap;

	private int selectObjectCode;

	Bitmap baseBitmap;
	Bitmap shapeBitmap;
	Bitmap resultBitmap;

	/**
	 * Long-lived renderer created in onCreate; applyFilter reads its flip flags and hands it the
	 * current filter and source.
	 */
	private GPUImageRenderer gpuImage;
	private GPUImageFilter filter;
	private Point screenSize;
	private Display display;
	/**
	 * 0 shows no mask; onClick sets 1 to 4 for the square, circle, heart and hexagon.
	 */
	private int shapeMode = 0;

	String imageUri;

	/**
	 * With DST_OUT, image pixels are removed wherever the mask is opaque and kept where it is
	 * transparent, on a canvas sized to the mask. onClick scales each mask to imageWidth by
	 * imageHeight so that both bitmaps line up.
	 */
	private Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mCanvas.drawBitmap(bitmap, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);
		return result;
	}

	/**
	 * Written by loadScaledBitmap, one in its landscape branch and the other in its portrait
	 * branch.
	 */
	static float thumbWidth, thumbHeight;
 
	/**
	 * Returns a center-cropped thumbnail spanning half the screen in one dimension, and also
	 * resizes the preview layout to it and shows it there.
	 */
	Bitmap loadScaledBitmap(String path) {
		// Initialize the parameters that we'll be using
		Bitmap thumbnail;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass decodes only the bounds, so outWidth and outHeight are known without
		// allocating pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		int width = options.outWidth;
		int height = options.outHeight;

		int ratio = 1;

		// Halves until both sides are at most 800, so the sample size is a power of two. A 3000 by
		// 2000 image gives 1500 by 1000, then 750 by 500, with ratio 4.
		while (width > 800 || height > 800) {
			width /= 2;
			height /= 2;
			ratio *= 2;
		}

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = ratio;

		Bitmap picture = BitmapFactory.decodeFile(path, options2);

		// Landscape or square pictures fill half the screen width and the height follows the
		// aspect; on a 1080-pixel-wide screen a 750 by 500 picture gives 540 by 360.
		if (picture.getWidth() >= picture.getHeight()) {

			float proportion = (float) picture.getHeight()
					/ (float) picture.getWidth();
			thumbHeight = (screenWidth / 2) * proportion;

			thumbnail = ThumbnailUtils.extractThumbnail(picture,
					(screenWidth / 2), (int) (thumbHeight));

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					screenWidth / 2, (int) thumbHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			previewLayout.setLayoutParams(layoutParams);
			previewLayout.setBackgroundDrawable(new BitmapDrawable(thumbnail));
		} else {

			float proportion = (float) picture.getWidth()
					/ (float) picture.getHeight();
			// Portrait pictures take half the screen height and the width follows the aspect; on a
			// 1920-pixel-tall screen a 500 by 750 picture gives 640 by 960.
			thumbWidth = (screenHeight / 2) * proportion;

			thumbnail = ThumbnailUtils.extractThumbnail(picture,
					(int) (thumbWidth), (screenHeight / 2));

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(int) thumbWidth, screenHeight / 2);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			previewLayout.setLayoutParams(layoutParams);
			previewLayout.setBackgroundDrawable(new BitmapDrawable(thumbnail));
		}

		// Callers store this thumbnail, not the decoded picture, as originalBitmap, so its size is
		// what imageWidth and imageHeight record.
		return thumbnail;
	}

	/**
	 * Returns all four shape buttons to their plain backgrounds, so only the one onClick then sets
	 * to hover looks selected.
	 */
	private void resetShapeButtons() {
		findViewById(R.id.btn_squre).setBackgroundResource(R.drawable.btn_squre);
		findViewById(R.id.btn_circle).setBackgroundResource(
				R.drawable.btn_circle);
		findViewById(R.id.btn_heart).setBackgroundResource(R.drawable.btn_heart);
		findViewById(R.id.btn_hexagen).setBackgroundResource(
				R.drawable.btn_hexagen);
	}

	private void setFilter(GPUImageFilter filter) {
		// A filter is applied only when none is set yet, or when the new one is non-null and of a
		// different class. Picking the same filter type twice, or a null one once a filter exists,
		// changes nothing.
		if (this.filter == null
				|| (filter != null && !this.filter.getClass().equals(
						filter.getClass()))) {
			this.filter = filter;
			// Filtering always starts from originalBitmap, so filters replace each other instead
			// of stacking.
			baseBitmap = applyFilter(originalBitmap);
			refreshPreview();
		}
	}

	private void refreshPreview() {
		// With no shape selected, resultBitmap becomes baseBitmap itself, not a copy.
		if (shapeMode == 0) {
			resultBitmap = baseBitmap;
			BitmapDrawable bitmapDrawable = new BitmapDrawable(baseBitmap);
			previewLayout.setBackgroundDrawable(bitmapDrawable);
		} else {
			resultBitmap = applyMask(baseBitmap, shapeBitmap);
			previewLayout.setBackgroundDrawable(new BitmapDrawable(resultBitmap));
		}

	}

	private void startCrop() {
		Intent i = new Intent(this, CropImage.class);
		// Crops the path the activity was started with, not an earlier crop; request code 3 is the
		// one onActivityResult matches.
		i.putExtra("image-path", imageUri);

		i.putExtra("scale", true);
		// Equal aspect values ask for a square crop.
		i.putExtra("aspectX", 3);
		i.putExtra("aspectY", 3);
		startActivityForResult(i, 3);
	}

	/**
	 * Renders bitmap through the current filter off screen: a one-off renderer draws into a
	 * PixelBuffer of the bitmap's size, getBitmap reads the result, and the buffer is then
	 * destroyed.
	 */
	public Bitmap applyFilter(Bitmap bitmap) {

		GPUImageRenderer gpuImage = new GPUImageRenderer(this.filter);
		// Reads the flips from this.gpuImage, so gpuImage must have been built in onCreate
		// before any filter is applied.
		gpuImage.setRotation(Rotation.NORMAL,this.gpuImage.isFlippedHorizontally(), this.gpuImage.isFlippedVertically());
		PixelBuffer mPixelBuf = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
		mPixelBuf.setRenderer(gpuImage);
		gpuImage.setImageBitmap(bitmap, false);
		
		Bitmap currentBitmap = mPixelBuf.getBitmap();
		mPixelBuf.destroy();

		// After the off-screen pass, the long-lived renderer is given the same filter and source.
		this.gpuImage.setFilter(this.filter);

		if (bitmap != null) {
			this.gpuImage.setImageBitmap(bitmap, false);
		}

		return currentBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results, and any request code other than 3, leave the current image
		// untouched.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {

		case 3:
			// CropImage returns the cropped file's path under the same key that startCrop sent it
			// with.
			String croppedPath = data.getStringExtra("image-path");
			if (croppedPath == null) {
				return;
			}
			originalBitmap = loadScaledBitmap(croppedPath);

			// Both copies are mutable and reset to the unfiltered image, and the filter with them.
			// New dimensions apply to shapes chosen afterwards.
			filter = new GPUImageFilter();
			resultBitmap = originalBitmap.copy(originalBitmap.getConfig(),
					true);
			imageWidth = originalBitmap.getWidth();
			imageHeight = originalBitmap.getHeight();
			baseBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);

			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_cropping:
			startCrop();
			break;
		case R.id.btn_squre:
			// Each shape case sets the mode, highlights its button, decodes the mask and scales it
			// without filtering to the thumbnail size, then rebuilds the preview.
			shapeMode = 1;
			resetShapeButtons();
			findViewById(R.id.btn_squre).setBackgroundResource(
					R.drawable.btn_squre_hover);
			shapeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.square);
			shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, imageWidth,
					imageHeight, false);
			refreshPreview();
			break;
		case R.id.btn_circle:
			shapeMode = 2;
			resetShapeButtons();
			findViewById(R.id.btn_circle).setBackgroundResource(
					R.drawable.btn_circle_hover);
			shapeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.circle);
			shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, imageWidth,
					imageHeight, false);
			refreshPreview();
			break;
		case R.id.btn_heart:
			shapeMode = 3;
			resetShapeButtons();
			findViewById(R.id.btn_heart).setBackgroundResource(
					R.drawable.btn_heart_hover);
			shapeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.heart);
			shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, imageWidth,
					imageHeight, false);
			refreshPreview();
			break;
		case R.id.btn_hexagen:
			shapeMode = 4;
			resetShapeButtons();
			findViewById(R.id.btn_hexagen).setBackgroundResource(
					R.drawable.btn_hexagen_hover);
			shapeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hexagonal);
			shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, imageWidth,
					imageHeight, false);
			refreshPreview();
			break;
		// There is no break, so after handing off resultBitmap this case falls through to cancel
		// and both buttons close the screen.
		case R.id.btn_done:
			BitmapDrawable resultDrawable = new BitmapDrawable(
					getResources(), resultBitmap);
			NormalMainActivity.setBlendedDrawable(resultDrawable);
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_bland);

		previewLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		Bundle extras = getIntent().getExtras();
		// ImageUri holds a file path, because loadScaledBitmap passes it to
		// BitmapFactory.decodeFile.
		imageUri = extras.getString("ImageUri");
		selectObjectCode = extras.getInt("SelectObjectCode");

		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();
		// getSize exists from API 13; older releases use the display's own width and height
		// methods.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		findViewById(R.id.btn_cancel).setOnClickListener(this);
		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_squre).setOnClickListener(this);
		findViewById(R.id.btn_circle).setOnClickListener(this);
		findViewById(R.id.btn_heart).setOnClickListener(this);
		findViewById(R.id.btn_hexagen).setOnClickListener(this);
		findViewById(R.id.btn_cropping).setOnClickListener(this);

		originalBitmap = loadScaledBitmap(imageUri);

		// resultBitmap and baseBitmap start as separate mutable copies of the unfiltered
		// thumbnail.
		resultBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
		imageWidth = originalBitmap.getWidth();
		imageHeight = originalBitmap.getHeight();
		baseBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);

		Gallery gallery = (Gallery) findViewById(R.id.filterGallery);
		// Gallery positions map to filters through FilterFactory.createFilter in onItemClick.
		gallery.setAdapter(new FilterAdapter(this));
		gallery.setOnItemClickListener(this);

		try {
			// The initial filter's class counts in setFilter's comparison, so picking a filter of
			// class GPUImageFilter first is ignored.
			filter = new GPUImageFilter();
			gpuImage = new GPUImageRenderer(filter);

		} catch (Exception e) {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is the gallery index of the tapped thumbnail.
		setFilter(FilterFactory.createFilter(this, position));
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
