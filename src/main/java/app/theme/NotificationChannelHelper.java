package app.theme;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util2.ApplicationSettingsKt;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

/**
 * Notification permission and channel settings. Some makers (Huawei, Honor) keep a channel's
 * sound and pop-up settings behind the system's channel screen, so the app sends the user there.
 */
public final class NotificationChannelHelper {
    public static final int PERMISSION_REQUEST_CODE = 1240;

    private NotificationChannelHelper() {
    }

    /** A device whose notification channels must be set up by the user in the system screen. */
    public static boolean isSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }

    /** Android O and later on such a device: the notifications screen explains the channel. */
    public static boolean isChannelConfigurable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isSupported();
    }

    /** Display name of the app's reminder channel, or "" when it does not exist yet. */
    public static String getChannelName(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "";
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = ApplicationSettingsKt.getString2(context, "PREFERENCES_NOTIFICATION_CHANNEL", "");
        NotificationChannel channel = manager != null && channelId != null && !channelId.isEmpty() ? manager.getNotificationChannel(channelId) : null;
        return channel != null && channel.getName() != null ? channel.getName().toString() : "";
    }

    /** Opens the system notification settings of the app (its channels on Android O and later). */
    public static void handlePermissions(Fragment fragment) {
        openChannelSettings(fragment);
    }

    public static void openChannelSettings(Fragment fragment) {
        Context context = fragment.requireContext();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logError(e);
        }
    }

    /** Android 13 and later without the notification permission. */
    public static boolean shouldRequestPermission(Activity activity) {
        return Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsPermissionRequest(Activity activity) {
        return shouldRequestPermission(activity);
    }

    /**
     * Asks for the notification permission, then runs then (the caller's save or next step goes on
     * whatever the answer; without the permission the reminder is only not shown).
     */
    public static void requestPermission(Fragment fragment, Function0<?> then) {
        if (Build.VERSION.SDK_INT >= 33) {
            fragment.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
        }
        if (then != null) {
            then.invoke();
        }
    }
}
