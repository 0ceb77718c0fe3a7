package com.syvonix.dailypositivefocus.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.CompoundButton;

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
}
