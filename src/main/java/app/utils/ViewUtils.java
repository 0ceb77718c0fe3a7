package app.utils;

import android.content.Context;

/**
 * The app's challenge-setup helpers under the names some listeners use (see utils.ViewUtils).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void startReminderSetup(Context activity, int type) {
        utils.ViewUtils.openChallengeSetup(activity, type);
    }

    public static void setReminderMode(Context context, int type, int length, int perDay) {
        utils.ViewUtils.setReminderMode(context, type, length, perDay);
    }
}
