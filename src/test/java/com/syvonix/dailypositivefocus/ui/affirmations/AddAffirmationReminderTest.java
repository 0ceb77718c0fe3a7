/*
 * Walks the add-reminder flow from the affirmations screen under Robolectric and checks both the
 * stored ReminderData row and the AlarmManager state. current returns the destination fragment the
 * nav host shows, and tapRow taps the first list row whose adapter item matches.
 * AffirmationsListTest reuses both helpers. Each test moves forward by tapping the FAB, rows and
 * menu items, idles the main looper, and asserts the new destination id before the next step. One
 * test saves one random affirmation at 9:30. The other picks two affirmations, adds a second time
 * and a Monday repeat, then checks which time is stored first and which one is armed.
 */
package com.syvonix.dailypositivefocus.ui.affirmations;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.affirmations.items.SelectionItem;
import app.data.ReminderData;
import app.question.QuestionTypeListItem;
import app.reminders.ReminderUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * From the affirmations screen the user adds a reminder: category -> one random affirmation -> time -> save.
 * The reminder is stored as an items2 row and an exact alarm is set for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddAffirmationReminderTest {

    public static Fragment current(MainActivity main) {
        // The cast assumes the container holds a NavHostFragment; its child manager's primary
        // navigation fragment is the destination currently on screen.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the list row whose item matches, as the user does. */
    public static void tapRow(RecyclerView list, java.util.function.Predicate<Object> which) {
        // A measure spec of 0 is UNSPECIFIED with size 0; laying the list out in a 1080 by 4000
        // frame gives it room to bind many rows at once.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (which.test(adapter.getItem(i))) {
                // Scrolling alone does not bind the row, so the list is measured and laid out
                // again; without that, findViewHolderForAdapterPosition can return null for a row
                // that was off screen.
                list.scrollToPosition(i);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull("row " + i + " is not laid out", holder);
                // sticky-header rows are wrapped in a frame; the row's own view takes the tap
                android.view.View row = holder instanceof eu.davidea.viewholders.FlexibleViewHolder
                        ? ((eu.davidea.viewholders.FlexibleViewHolder) holder).getContentView() : holder.itemView;
                tap(row);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no adapter item matches; when several match, the first one was tapped
        // and the loop returned.
        fail("no such row");
    }

    @Test
    public void addRandomAffirmationReminder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // The activity opens on the affirmations screen, so the flow below starts from a known
        // destination.
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());

        // FAB "add" on the affirmations screen -> category list
        tap(main.getAddFab());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_select_affirmation_type, nc.getCurrentDestination().getId());

        // category 107
        tapRow(current(main).getView().findViewById(R.id.typeList),
                o -> o instanceof QuestionTypeListItem && ((QuestionTypeListItem) o).getType() == 107);
        // Tapping the category row moves the graph to the selection screen.
        assertEquals(R.id.nav_affirmations_selection, nc.getCurrentDestination().getId());

        // "show 1 random affirmation"
        tapRow(current(main).getView().findViewById(R.id.selectionList),
                o -> o instanceof SelectionItem && ((SelectionItem) o).selected && ((SelectionItem) o).level == 1);
        // The row that is already selected at level 1 leads straight to the time picker. The
        // second test taps an unselected row instead, which goes to the item chooser.
        assertEquals(R.id.nav_time_picker, nc.getCurrentDestination().getId());

        TimePicker picker = current(main).getView().findViewById(R.id.timePicker);
        picker.setHour(9);
        picker.setMinute(30);
        // clickMenuItem returns true only when the save item exists in the options menu and the
        // click was dispatched.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        // The row is found by the category passed to getItemByType, and its hour and minute are
        // the values set on the picker before saving.
        ReminderData row = ReminderUtils.database.getItemByType(107);
        assertNotNull(row);
        assertEquals(9, row.hour);
        assertEquals(30, row.minute);
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        // The alarm wakes the device at a wall-clock time in the future, its intent carries row.id
        // as the alarm id, and getActiveAlarm shows that a matching active-alarm record was stored
        // too.
        assertTrue(alarms.get(0).triggerAtTime > System.currentTimeMillis());
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(row.id, fired.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
        assertNotNull(ReminderUtils.database.getActiveAlarm(row.id));
    }

    /** With chosen affirmations, a second time of day and one repeat day: all three are stored; the alarm is at the
     *  earlier time on that day. */
    @Test
    public void addChosenAffirmationsTwiceOnMondays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        tap(main.getAddFab());
        ShadowLooper.idleMainLooper();
        tapRow(current(main).getView().findViewById(R.id.typeList),
                o -> o instanceof QuestionTypeListItem && ((QuestionTypeListItem) o).getType() == 108);
        // Choosing the unselected option opens the affirmation chooser instead of the time picker.
        tapRow(current(main).getView().findViewById(R.id.selectionList), o -> o instanceof SelectionItem && !((SelectionItem) o).selected);
        assertEquals(R.id.nav_select_affirmation_items, nc.getCurrentDestination().getId());
        RecyclerView items = current(main).getView().findViewById(R.id.selectItemsList);
        // Rows with questionId 0 and 2 are tapped here and are the ids the saved row later holds.
        tapRow(items, o -> o instanceof app.question.SelectableItem && ((app.question.SelectableItem) o).questionId == 0);
        tapRow(items, o -> o instanceof app.question.SelectableItem && ((app.question.SelectableItem) o).questionId == 2);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_next));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_time_picker, nc.getCurrentDestination().getId());

        android.view.View screen = current(main).getView();
        ((TimePicker) screen.findViewById(R.id.timePicker)).setHour(20);
        ((TimePicker) screen.findViewById(R.id.timePicker)).setMinute(0);
        // The switch shows the second picker's layout, and the test checks that it is visible
        // before setting that picker.
        tap(screen.findViewById(R.id.addNewTimeSwitch));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.secondaryTimePickerLayout).getVisibility());
        ((TimePicker) screen.findViewById(R.id.secondaryTimePicker)).setHour(7);
        ((TimePicker) screen.findViewById(R.id.secondaryTimePicker)).setMinute(45);

        // repeat row -> weekday screen: Monday only, back to the times
        tap(screen.findViewById(R.id.repeatLayout));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_time_repeat_picker, nc.getCurrentDestination().getId());
        // The tap goes to the layout's first child, the control that takes the click, not to the
        // layout itself.
        android.view.ViewGroup monday = current(main).getView().findViewById(R.id.checkMonLayout);
        tap(monday.getChildAt(0));
        ShadowLooper.idleMainLooper();
        // After returning, the time screen's view is fetched again, because the earlier reference
        // may belong to a view that was replaced. The hour checks show that both pickers kept
        // their values across the trip.
        assertTrue(nc.popBackStack());
        ShadowLooper.idleMainLooper();
        screen = current(main).getView();
        assertEquals(main.getString(R.string.label_mon_short), ((android.widget.TextView) screen.findViewById(R.id.repeatText)).getText().toString());
        assertEquals(20, ((TimePicker) screen.findViewById(R.id.timePicker)).getHour());
        assertEquals(7, ((TimePicker) screen.findViewById(R.id.secondaryTimePicker)).getHour());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        ReminderData row = ReminderUtils.database.getItemByType(108);
        assertEquals(java.util.Arrays.asList(0, 2), row.ids);
        assertEquals(java.util.Collections.singletonList(2), row.repeatIds);
        // The times were entered as 20:00 on the main picker and 7:45 on the second, but the row
        // stores 7:45 as hour and minute and 20:00 as the secondary time, so the earlier time
        // becomes the primary. Monday is stored as repeat id 2.
        assertEquals(7, row.hour);
        assertEquals(45, row.minute);
        assertEquals(20, row.secondaryHour);
        assertEquals(0, row.secondaryMinute);
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        // Only one alarm is armed, not one per time.
        assertEquals(1, alarms.size());
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarms.get(0).triggerAtTime);
        // The alarm's trigger time, read in the default time zone, falls on a Monday at 7:45, the
        // earlier of the two times.
        assertEquals(java.util.Calendar.MONDAY, at.get(java.util.Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(java.util.Calendar.MINUTE));
    }
}
