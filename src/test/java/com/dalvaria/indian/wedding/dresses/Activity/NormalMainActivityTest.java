/*
 * Robolectric tests of NormalMainActivity, along with static helpers that BlandeActivityTest
 * reuses. startEditor writes a one-colour PNG into the cache and starts the editor with its file
 * Uri, as ImagePickerActivity would. tap clicks a button and returns the captured start, and frame
 * returns the photo frame. Grid results are fed back by hand with receiveResult, so no grid screen
 * runs.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvaria.indian.wedding.dresses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NormalMainActivityTest {

    /**
     * The channels differ (200, 60, 30), so a grayscale filter always visibly changes this colour.
     */
    static final int PHOTO_COLOR = Color.rgb(200, 60, 30);

    /** Starts the editor as ImagePickerActivity does, on a 200 × 100 photo of PHOTO_COLOR. */
    static NormalMainActivity startEditor() throws Exception {
        // The width is twice the height, so a square crop visibly changes the size.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return start(Uri.fromFile(file).toString());
    }

    private static NormalMainActivity start(String imageUri) {
        return Robolectric.buildActivity(NormalMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalMainActivity.class).putExtra("image_uri", imageUri))
                .setup().get();
    }

    /** Taps the button, checks that it starts the screen for a result and returns that start. */
    static ShadowActivity.IntentForResult tap(Activity activity, int buttonId, Class<?> screen) {
        activity.findViewById(buttonId).performClick();
        // getNextStartedActivityForResult also removes the start it returns, so each tap is read
        // once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static FrameLayout frame(Activity editor) {
        return (FrameLayout) editor.findViewById(R.id.photo_frame);
    }

    private static ImageView topLayer(Activity editor, int layers) {
        // The count is checked first, so a missing or extra layer fails here rather than as a
        // wrong child.
        assertEquals(layers, frame(editor).getChildCount());
        return (ImageView) frame(editor).getChildAt(layers - 1);
    }

    @Test
    public void suitComesBackFullSizeAndStickerCentredOnTop() throws Exception {
        NormalMainActivity editor = startEditor();
        ShadowActivity.IntentForResult suits = tap(editor, R.id.btn_suit, FrameGridActivity.class);
        // Position 0 selects ThumbnailAdapter.thumbnailIds[0].
        shadowOf(editor).receiveResult(suits.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        ImageView suit = topLayer(editor, 2);
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.thumb_suit_1, shadowOf(suit.getDrawable()).getCreatedFromResId());
        // Suits are added as MATCH_PARENT, so they cover the whole photo.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, suit.getLayoutParams().width);

        // ObjectAdapter's order: 22 flower stickers, then the probes.
        ShadowActivity.IntentForResult stickers = tap(editor, R.id.btn_sticker, ObjectGridActivity.class);
        shadowOf(editor).receiveResult(stickers.intent, Activity.RESULT_OK, new Intent().putExtra("position", 22));
        ImageView sticker = topLayer(editor, 3);
        // With 22 flowers first, index 22 is the first probe.
        assertEquals(R.drawable.thumb_probes_1, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        // Stickers are added as WRAP_CONTENT and centred, so they keep their own size.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sticker.getLayoutParams().width);
    }

    @Test
    public void saveWritesTheFrameAndStartsShare() throws Exception {
        NormalMainActivity editor = startEditor();
        // Save draws the frame into a bitmap of its current size, writes it as a JPEG under the
        // public Pictures folder, and starts the share screen.
        editor.findViewById(R.id.btn_save).performClick();

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the file Uri as a string, and its path leads back to the
        // written file.
        File saved = new File(Uri.parse(share.getStringExtra("ImageUri")).getPath());
        assertTrue(saved.exists());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The written image matches the frame's laid-out size, so it is the frame with its layers
        // that gets saved, not the photo alone.
        assertEquals(frame(editor).getWidth(), written.getWidth());
        assertEquals(frame(editor).getHeight(), written.getHeight());
    }

    @Test
    public void photoThatCannotBeOpenedEndsWith1234() {
        // openInputStream fails on a missing file, and the editor handles that the same way as an
        // undecodable image.
        NormalMainActivity editor = start("file:///no/such/photo.jpg");
        assertTrue(editor.isFinishing());
        assertEquals(1234, shadowOf(editor).getResultCode());
    }
}
