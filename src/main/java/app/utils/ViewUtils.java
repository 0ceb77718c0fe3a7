package app.utils;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * Screen helpers under the names some listeners use (see utils.ViewUtils).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static CoroutineScope createScope() {
        return GlobalScope.INSTANCE;
    }

    public static void startReminderSetup(Context activity, int type) {
        utils.ViewUtils.openChallengeSetup(activity, type);
    }

    public static void setReminderMode(Context context, int type, int length, int perDay) {
        utils.ViewUtils.setReminderMode(context, type, length, perDay);
    }
}
