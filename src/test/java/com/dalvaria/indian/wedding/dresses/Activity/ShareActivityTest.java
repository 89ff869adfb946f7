/*
 * Robolectric tests of ShareActivity, started with the file Uri of a 40 × 30 JPEG under ImageUri,
 * as the editor's save does. They check the shown image and Uri text, the toast when a share
 * button's target app is absent, the generic chooser, and the back button.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvaria.indian.wedding.dresses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private String imageUri;
    private ShareActivity activity;

    @Before
    public void startWithSavedImage() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // The 40 × 30 size lets the shown drawable's intrinsic width prove that this file was
            // the one loaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        imageUri = Uri.fromFile(saved).toString();
        activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ImageUri", imageUri))
                .setup().get();
    }

    @Test
    public void showsTheImageAndItsUri() {
        assertEquals(imageUri, ((TextView) activity.findViewById(R.id.url_tv)).getText().toString());
        assertEquals(40, ((ImageView) activity.findViewById(R.id.share_imageview)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void missingAppGivesItsToast() {
        // checkActivities(true) makes starting an intent that no activity can handle fail, as on a
        // device without that app. The screen then shows its toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("whatsapp is not installed in your device !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherStartsTheChooserAndBackFinishes() {
        activity.findViewById(R.id.btn_other).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose EXTRA_STREAM is the same Uri the screen was
        // given.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(imageUri), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back finishes the screen.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
