package app.permissions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.theme.NotificationChannelHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The notification-permission (API 33+) part of app.theme.NotificationChannelHelper under the name
 * the reminder time picker uses.
 */
public final class NotificationPermissionHelper {
    private NotificationPermissionHelper() {
    }

    public static boolean shouldRequestPermission(Activity activity) {
        return NotificationChannelHelper.shouldRequestPermission(activity);
    }

    public static void requestPermission(Fragment fragment, Function0<Unit> then) {
        NotificationChannelHelper.requestPermission(fragment, then);
    }
}
