package com.syvonix.dailypositivefocus.ui.challenges;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import reminder.ReminderScheduler;

/** J17 (the challenge screen) and J18 (the challenges list) for a stored, started challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChallengeScreensTest {
    private static final int TYPE = 3008;
    private static final int ALARM_ID = 4711;
    private Application app;
    private PositiveDatabaseHelper db;
    private long started;

    @Before
    public void storeStartedChallenge() {
        app = RuntimeEnvironment.getApplication();
        db = ReminderUtils.database;
        ReminderUtils.database = db;
        started = System.currentTimeMillis() - 86_400_000L;
        assertTrue(db.saveItem(new ReminderData(TYPE, 10004, ALARM_ID, Collections.emptyList(), Collections.singletonList(100),
                8, 15, "", 30, started, 1, 0, 0, started)));
        ReminderScheduler.setRescheduleAlarm(app, ALARM_ID, true, 8, 15);
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void challengesListShowsStartedChallenge() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_challenges);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_challenges, nc.getCurrentDestination().getId());
        RecyclerView list = main.findViewById(R.id.challengesList);
        ChallengeStartTest.layout(list);
        assertTrue(ChallengeStartTest.hasText(list, app.getString(R.string.started_challenges)));
        assertTrue(ChallengeStartTest.hasText(list, app.getString(ReminderUtils.getChallengeTitle(TYPE))));
        assertEquals(View.GONE, main.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void challengeScreenShowsDaysAndDeleteRemovesRowAndAlarm() {
        db.insertAffirmationChallenge(new AffirmationChallengeData(started, started, TYPE, 0, "false", Arrays.asList(1, 2)));
        db.insertAffirmationChallenge(new AffirmationChallengeData(started, started + 86_400_000L, TYPE, 0, "false", Arrays.asList(3)));
        assertFalse(shadowOf(alarms()).getScheduledAlarms().isEmpty());

        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class,
                ChallengeActivity.Companion.createIntent(app, started)).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse("challenge open", activity.isFinishing());
        RecyclerView days = activity.findViewById(R.id.affirmationsList);
        assertNotNull(days);
        ChallengeStartTest.layout(days);
        assertTrue("two day rows", days.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull("row removed", db.getItemByType(TYPE));
        assertTrue("alarm removed", shadowOf(alarms()).getScheduledAlarms().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
