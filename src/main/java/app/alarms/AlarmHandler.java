package app.alarms;

import android.content.Context;
import android.content.Intent;

import com.syvonix.dailypositivefocus.timers.AlarmReceiver;

/**
 * Handles an alarm right away, as if it had fired (the developer screen's challenge simulations):
 * the AlarmReceiver runs for that alarm id.
 */
public final class AlarmHandler {

    private AlarmHandler() {
    }

    public static void handleAlarm(Context context, int alarmId) {
        new AlarmReceiver().onReceive(context, new Intent().putExtra("INTENT_EXTRA_ALARM_ID", alarmId));
    }
}
