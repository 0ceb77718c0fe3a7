package com.syvonix.dailypositivefocus.ui.affirmations;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.affirmations.items.AffirmationItem;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import reminder.ReminderScheduler;

/**
 * J7: the affirmations screen (first destination) lists a stored affirmation reminder with its time, and the fixed rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AffirmationsListTest {

    @Test
    public void listShowsStoredReminder() {
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 7171;
        ReminderUtils.database.saveItem(new ReminderData(117, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 21, 5, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 21, 5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        AffirmationItem reminderRow = null;
        boolean randomRow = false, likedRow = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AffirmationItem) {
                AffirmationItem a = (AffirmationItem) item;
                if (a.affirmationId == 117) reminderRow = a;
                if (a.affirmationId == 105) randomRow = true;
                if (a.affirmationId == 106) likedRow = true;
            }
        }
        assertNotNull("stored reminder listed", reminderRow);
        assertEquals(ReminderUtils.getTypeLabel(context, 117), reminderRow.title);
        assertTrue(reminderRow.hasMoreButton);
        assertTrue(randomRow && likedRow);
        // the row is on screen with its title
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && reminderRow.title.contentEquals(title.getText())) shown = true;
        }
        assertTrue("reminder row shown", shown);
    }

    /** J8 delete: the reminder row's context menu -> delete -> confirm cancels its alarm and removes the row. */
    @Test
    public void deleteReminderFromList() {
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 7272;
        ReminderUtils.database.saveItem(new ReminderData(118, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 6, 40, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 6, 40);
        android.app.AlarmManager am = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AffirmationItem && ((AffirmationItem) item).affirmationId == 118) pos = i;
        }
        assertTrue(pos >= 0);
        org.robolectric.fakes.RoboMenuItem delete = new org.robolectric.fakes.RoboMenuItem(R.id.action_delete);
        delete.setGroupId(pos);
        assertTrue(AddAffirmationReminderTest.current(main).onContextItemSelected(delete));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(ReminderUtils.database.getItemByType(118));
        assertTrue(org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().isEmpty());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            assertFalse(item instanceof AffirmationItem && ((AffirmationItem) item).affirmationId == 118);
        }
    }
}
