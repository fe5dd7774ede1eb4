/*
 * Asks for read and write external storage in one runtime request, tagged with STORAGE_REQUEST so
 * the activity's result callback can recognise it.
 */
package com.bravozo.tca.CommonClass;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests shared by the screens.
 */
public class AppPermissions {

    public static final int STORAGE_REQUEST = 200;

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }
}
