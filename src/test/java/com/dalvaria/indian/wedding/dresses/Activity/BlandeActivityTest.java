/*
 * Robolectric tests of BlandeActivity, started the way the editor starts it. @Before opens the
 * editor on the 200 × 100 one-colour photo, taps blend, and builds the blend screen from the
 * captured intent. Tests read the preview from mainLayout's background bitmap and check its centre
 * pixel. Done and Cancel are checked by feeding the blend screen's result code back into the
 * editor and counting the photo frame's layers.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import static com.dalvaria.indian.wedding.dresses.Activity.NormalMainActivityTest.PHOTO_COLOR;
import static com.dalvaria.indian.wedding.dresses.Activity.NormalMainActivityTest.frame;
import static com.dalvaria.indian.wedding.dresses.Activity.NormalMainActivityTest.startEditor;
import static com.dalvaria.indian.wedding.dresses.Activity.NormalMainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.indian.wedding.dresses.R;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BlandeActivityTest {

    private NormalMainActivity editor;
    private ShadowActivity.IntentForResult blend;
    private BlandeActivity activity;

    @Before
    public void startFromTheEditor() throws Exception {
        editor = startEditor();
        // tap also asserts the started class, so a wrong target fails during setup.
        blend = tap(editor, R.id.btn_blend, BlandeActivity.class);
        activity = Robolectric.buildActivity(BlandeActivity.class, blend.intent).setup().get();
    }

    private Bitmap preview() {
        return ((BitmapDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getBitmap();
    }

    private static int centre(Bitmap bitmap) {
        // The centre lies inside any circle mask. On the flat photo it shows either PHOTO_COLOR or
        // that colour after filtering.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Grayscale output has equal channels, but PHOTO_COLOR (200, 60, 30) does not, so a gray
     * centre shows that the filter ran.
     */
    private static boolean isGray(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    private void pickFilter(int position) {
        ((Gallery) activity.findViewById(R.id.filterGallery)).performItemClick(null, position, position);
    }

    @Test
    public void filterRerendersThePreviewAndNormalFirstChangesNothing() {
        Bitmap before = activity.baseBitmap;
        pickFilter(0);
        // Position 0, Normal, must keep the same baseBitmap object and leave the preview at the
        // photo colour.
        assertSame(before, activity.baseBitmap);
        assertEquals(PHOTO_COLOR, centre(preview()));

        // In FilterFactory, position 1 is grayscale.
        pickFilter(1);
        assertTrue(isGray(centre(preview())));
        assertNotEquals(PHOTO_COLOR, centre(preview()));
    }

    @Test
    public void circleMasksTheCornersAndKeepsTheCentre() {
        activity.findViewById(R.id.btn_circle).performClick();
        // Pixel (0, 0) falls outside the circle, so its alpha must be 0 after masking.
        assertEquals(0, Color.alpha(preview().getPixel(0, 0)));
        assertEquals(PHOTO_COLOR, centre(preview()));
    }

    @Test
    public void cropReloadsTheImageAtItsNewSizeAndTheSameFilterAppliesAgain() {
        // The photo is 200 × 100, so width / height is 2 before cropping.
        assertEquals(2, activity.originalBitmap.getWidth() / activity.originalBitmap.getHeight());
        pickFilter(1);
        activity.findViewById(R.id.btn_cropping).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());

        // The crop screen does its work and sets its result inside onCreate. It keeps the largest
        // centred aspectX:aspectY area, so setup alone yields the result that is fed back.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The 200 × 100 image comes back 100 × 100. The reloaded preview shows the unfiltered
        // photo colour even though filter 1 was chosen earlier.
        assertEquals(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
        assertEquals(PHOTO_COLOR, centre(preview()));

        // Choosing the same position again must still re-apply the filter to the new image.
        pickFilter(1);
        assertTrue(isGray(centre(preview())));
    }

    @Test
    public void doneAfterAFilterAloneHandsTheEditorTheFilteredImage() {
        pickFilter(1);
        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        // The editor is given only the result code. The image travels through NormalMainActivity's
        // static blendedDrawable, so null data is enough.
        shadowOf(editor).receiveResult(blend.intent, shadowOf(activity).getResultCode(), null);

        // The two children are the photo view and the added blended layer, which is read back as a
        // bitmap.
        assertEquals(2, frame(editor).getChildCount());
        Bitmap blended = ((BitmapDrawable) ((ImageView) frame(editor).getChildAt(1)).getDrawable()).getBitmap();
        assertTrue(isGray(centre(blended)));
    }

    @Test
    public void cancelHandsOnNothing() {
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(editor).receiveResult(blend.intent, shadowOf(activity).getResultCode(), null);
        // Only the photo remains, because Cancel leaves no blended drawable to add.
        assertEquals(1, frame(editor).getChildCount());
    }
}
