/*
 * Drives the main activity through the notification settings screen under Robolectric and checks
 * what it does to alarms, stored settings and the reminder's notification channel. Each test seeds
 * a reminder row through the shared ReminderUtils.database helper, navigates to nav_notifications,
 * and works the switches and rows with UiTestSupport.tap. Between steps it idles the main looper
 * so posted work runs before the asserts. The first test checks that leaving the screen with
 * reminders off empties the shadow AlarmManager, and that turning them on and leaving again
 * re-arms the stored alarm. The second covers the sound switch, the tone picker result and the
 * battery optimisation request.
 */
package com.syvonix.dailypositivefocus.notifications;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import app.util2.ApplicationSettingsKt;
import reminder.ReminderScheduler;

/**
 * On the notification settings screen the user turns reminders off; leaving the screen cancels the armed alarms,
 * and after turning them on again leaving restarts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemindersOffTest {

    @Test
    public void turningRemindersOffCancelsAlarms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        // The helper is created only when none is set yet, so the row below goes into whatever
        // database ReminderUtils already points at.
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 6161;
        // The third argument is the same id the alarm is set with on the next line and the one
        // read back from the fired intent at the end, which ties the stored row to its alarm; 7
        // and 45 match the hour and minute passed to the scheduler.
        ReminderUtils.database.saveItem(new ReminderData(108, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 7, 45, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 7, 45);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm is armed before the screen opens, so the later emptiness check shows
        // that the screen cancelled it.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        assertTrue(ApplicationSettingsKt.isRemindersEnabled(context));

        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_notifications);
        ShadowLooper.idleMainLooper();
        CompoundButton remindersSwitch = main.findViewById(R.id.disableSwitch);
        assertTrue(remindersSwitch.isChecked());
        tap(remindersSwitch);
        ShadowLooper.idleMainLooper();
        // The setting flips as soon as the switch is tapped, but the alarm is only checked after
        // leaving, because cancelling happens when the screen goes away.
        assertFalse(ApplicationSettingsKt.isRemindersEnabled(context));

        // back to the list: the settings screen goes away and cancels every active alarm
        assertTrue(main.onSupportNavigateUp() || nc.popBackStack());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        // on again: leaving the screen restarts the stored alarms (in the background)
        nc.navigate(R.id.nav_notifications);
        ShadowLooper.idleMainLooper();
        remindersSwitch = main.findViewById(R.id.disableSwitch);
        assertFalse(remindersSwitch.isChecked());
        tap(remindersSwitch);
        // No idle is needed for the setting itself, because tap already idles the main looper
        // after the click.
        assertTrue(ApplicationSettingsKt.isRemindersEnabled(context));
        assertTrue(nc.popBackStack());
        ShadowLooper.idleMainLooper();
        // Restarting the alarms runs in the background, so idling the main looper is not enough.
        // The loop polls up to 200 times at 25 ms, about 5 seconds, and stops as soon as an alarm
        // appears. If none appears, the size check below fails.
        for (int i = 0; i < 200 && shadowOf(am).getScheduledAlarms().isEmpty(); i++) {
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        // Reading the extra with a default of 0 makes the check fail if the extra is missing.
        // Matching alarmId shows that the seeded reminder was re-armed rather than a new one.
        assertEquals(alarmId, shadowOf(shadowOf(am).getScheduledAlarms().get(0).operation).getSavedIntent().getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
    }

    /** The sound of the channel the next reminder is posted on. */
    private static Uri soundOfNextReminder(Context context, int alarmId) {
        // Calls the receiver directly with the same extra the scheduler puts in its intents. The
        // next lines read the notification at once, so this relies on onReceive posting it before
        // it returns.
        new com.syvonix.dailypositivefocus.timers.AlarmReceiver().onReceive(context,
                new Intent(context, com.syvonix.dailypositivefocus.timers.AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", alarmId));
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the alarm id used as its notification id, and the sound
        // of its channel is returned; null means the channel plays nothing.
        return nm.getNotificationChannel(shadowOf(nm).getNotification(alarmId).getChannelId()).getSound();
    }

    /** Sound switch saved, the tone picker's result stored (silence, a tone), each heard on the next reminder's
     *  channel; the battery optimisation request started. */
    @Test
    public void soundToneAndBatteryRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        ReminderUtils.database.saveItem(new ReminderData(108, 10001, 6262, Collections.<Integer>emptyList(), Collections.singletonList(100), 7, 45, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_notifications);
        ShadowLooper.idleMainLooper();

        CompoundButton sound = main.findViewById(R.id.soundSwitch);
        assertTrue(sound.isChecked());
        tap(sound);
        // Turning the switch off saves the setting and leaves the next reminder's channel with no
        // sound; the second tap restores it for the tone checks below.
        assertFalse(ApplicationSettingsKt.isReminderSoundEnabled(context));
        assertNull(soundOfNextReminder(context, 6262));
        tap(sound);
        assertTrue(ApplicationSettingsKt.isReminderSoundEnabled(context));

        // tone row -> system tone picker; its answer is stored, shown and used
        tap(main.findViewById(R.id.selectToneLayout));
        // Each call to getNextStartedActivityForResult takes the recorded intent off the queue, so
        // the later calls see the picker and battery intents in the order they were started.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // An OK result with an empty intent has no EXTRA_RINGTONE_PICKED_URI. It is stored as
        // "SILENT_SOUND", shown with the silence label and heard as no channel sound.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("no pick is silence", "SILENT_SOUND", ApplicationSettingsKt.getReminderSound(context));
        assertEquals(context.getString(R.string.label_silence_tone), ((TextView) main.findViewById(R.id.reminderTone)).getText().toString());
        assertNull(soundOfNextReminder(context, 6262));
        tap(main.findViewById(R.id.selectToneLayout));
        picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // After silence was chosen, the picker is reopened without an existing tone URI.
        assertNull(picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        Uri tone = Uri.parse("content://media/internal/audio/media/12");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // The picked URI is stored as its string form, and the next reminder's channel sound
        // equals the same Uri.
        assertEquals(tone.toString(), ApplicationSettingsKt.getReminderSound(context));
        assertEquals(tone, soundOfNextReminder(context, 6262));

        // battery row (shown while the app is optimised) -> the system request for this package
        android.view.View battery = main.findViewById(R.id.batteryOptimazationLayout);
        assertEquals(android.view.View.VISIBLE, battery.getVisibility());
        tap(battery);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request's data is "package:" followed by the app's own package name, so the system
        // dialog targets this app.
        assertEquals("package:" + context.getPackageName(), request.getDataString());
    }
}
