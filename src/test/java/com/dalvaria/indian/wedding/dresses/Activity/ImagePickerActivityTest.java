/*
 * Robolectric tests of ImagePickerActivity: the gallery pick, the editor start and the error
 * toasts that follow, the permission request when storage access is missing, and the store button.
 * The field initialiser sets up a fresh activity for each test. Results from the gallery and the
 * editor are fed back with receiveResult, so neither screen runs.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalvaria.indian.wedding.dresses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    private final ImagePickerActivity activity = Robolectric.setupActivity(ImagePickerActivity.class);

    private ShadowActivity.IntentForResult pick() {
        // Permissions are granted before the click, so the button goes straight to the pick intent
        // instead of asking.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_normal_frame).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImageOpensEditorAndItsFailureShowsErrorToast() {
        ShadowActivity.IntentForResult pick = pick();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is started for a result under request code 123.
        assertEquals(123, pick.requestCode);

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NormalMainActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The picked Uri reaches the editor unchanged, as a string under image_uri, with request
        // code 100.
        assertEquals("content://media/external/images/1", editor.intent.getStringExtra("image_uri"));
        assertEquals(100, editor.requestCode);
        // A successful pick shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // 1234 is the code NormalMainActivity sets when it cannot decode the photo, and the picker
        // turns it into the error toast.
        shadowOf(activity).receiveResult(editor.intent, 1234, null);
        assertEquals(activity.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickWithoutImageShowsErrorToast() {
        ShadowActivity.IntentForResult pick = pick();
        // RESULT_OK without a data Uri counts as a failed pick: it shows the toast and starts no
        // editor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void withoutPermissionBothAreAskedForAndNothingStarts() {
        // No permissions are granted here, so the same click requests both storage permissions
        // under request code 100.
        activity.findViewById(R.id.btn_normal_frame).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // intent. Nothing may follow it, so no pick has started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeButtonOpensItsPage() {
        // The store button starts an ACTION_VIEW intent on its store page.
        activity.findViewById(R.id.btn_coffee_cup_photo_frame).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvaria.coffee.cup.photo.frame",
                intent.getDataString());
    }
}
