/*
 * Reports whether both the external-storage read and write permissions are granted. When either is
 * missing, it asks the user for both in a single request with code 100.
 */
package com.dalvaria.indian.wedding.dresses.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class StoragePermissionHelper extends Activity {

    /**
     * Returns true only when both are granted. A false result means a request dialog has been
     * started, and the user's answer arrives later rather than through this return value.
     */
    public static boolean checkStoragePermission(Context context) {
        int hasReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWritePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadPermission == PackageManager.PERMISSION_GRANTED
                && hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The context is cast to Activity because the request needs one; ImagePickerActivity
            // passes itself.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length == 2) {
            int readResult = grantResults[0];
            int writeResult = grantResults[1];
        }
    }
}
