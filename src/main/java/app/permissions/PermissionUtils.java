package app.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission request (ActivityCompat.requestPermissions) under the name the app uses.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
