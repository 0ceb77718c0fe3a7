package com.syvonix.dailypositivefocus.notifications;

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
 * J11: on the notification settings screen the user turns reminders off; leaving the screen cancels the armed alarms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemindersOffTest {

    @Test
    public void turningRemindersOffCancelsAlarms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 6161;
        ReminderUtils.database.saveItem(new ReminderData(108, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 7, 45, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 7, 45);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        assertTrue(ApplicationSettingsKt.isRemindersEnabled(context));

        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_notifications);
        ShadowLooper.idleMainLooper();
        CompoundButton remindersSwitch = main.findViewById(R.id.disableSwitch);
        assertTrue(remindersSwitch.isChecked());
        remindersSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ApplicationSettingsKt.isRemindersEnabled(context));

        // back to the list: the settings screen goes away and cancels every active alarm
        assertTrue(main.onSupportNavigateUp() || nc.popBackStack());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    /** J11: sound switch saved, the tone picker's result stored (a pick, silence), the battery optimisation request started. */
    @Test
    public void soundToneAndBatteryRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        ApplicationSettingsKt.saveString(context, "PREFERENCES_NOTIFICATION_CHANNEL", "channel1");
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_notifications);
        ShadowLooper.idleMainLooper();

        CompoundButton sound = main.findViewById(R.id.soundSwitch);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(ApplicationSettingsKt.isReminderSoundEnabled(context));
        assertEquals("a new channel is made for the next reminder", "", ApplicationSettingsKt.getPreferences(context).getString("PREFERENCES_NOTIFICATION_CHANNEL", ""));

        // tone row -> system tone picker; its answer is stored and shown
        main.findViewById(R.id.selectToneLayout).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/12");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), ApplicationSettingsKt.getReminderSound(context));
        main.findViewById(R.id.selectToneLayout).performClick();
        picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(tone, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("no pick is silence", "SILENT_SOUND", ApplicationSettingsKt.getReminderSound(context));
        assertEquals(context.getString(R.string.label_silence_tone), ((TextView) main.findViewById(R.id.reminderTone)).getText().toString());

        // battery row (shown while the app is optimised) -> the system request for this package
        android.view.View battery = main.findViewById(R.id.batteryOptimazationLayout);
        assertEquals(android.view.View.VISIBLE, battery.getVisibility());
        battery.performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + context.getPackageName(), request.getDataString());
    }
}
