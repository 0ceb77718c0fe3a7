package com.syvonix.dailypositivefocus.ui.journey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.search.SearchJourneyEntriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import app.data.PositiveDatabaseHelper;
import app.journey.ui.JourneyListItem;
import app.reminders.ReminderUtils;
import app.someday.SomedayTaskHeaderItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/** J13: a journal entry written in the editor from the journal list, listed under its day, found by search, opened, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JournalEntryTest {

    static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int find(RecyclerView list, Predicate<Object> match) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (match.test(adapter.getItem(i))) return i;
        }
        return -1;
    }

    /** Clicks the first row of the list whose adapter item matches. */
    static void clickRow(RecyclerView list, Predicate<Object> match) {
        int i = find(list, match);
        assertTrue("no matching row", i >= 0);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not laid out", holder);
        // Sticky-header holders wrap the row: the click listener sits on the content view.
        View row = holder instanceof FlexibleViewHolder ? ((FlexibleViewHolder) holder).getContentView() : holder.itemView;
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Predicate<Object> entry(String text) {
        return it -> it instanceof JourneyListItem && text.equals(((JourneyListItem) it).journeyItem.text);
    }

    @Test
    public void entryWrittenListedUnderItsDayFoundOpenedAndDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_journey_list_fragment);
        ShadowLooper.idleMainLooper();
        main.getAddFab().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_add_journey_item, nc.getCurrentDestination().getId());

        // Write the entry: text, and a date as the date picker hands it over (UTC midnight of the day).
        JourneyInfoFragment editor = (JourneyInfoFragment) current(main);
        ((EditText) editor.requireView().findViewById(R.id.textEdit)).setText("A quiet walk by the sea");
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(2026, Calendar.MARCH, 14);
        editor.setDate(day.getTimeInMillis());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        // Saved, back on the list, under its day's header.
        assertEquals(R.id.nav_journey_list_fragment, nc.getCurrentDestination().getId());
        PositiveDatabaseHelper db = new PositiveDatabaseHelper(main);
        assertEquals(1, db.getJourneys(0).size());
        long date = db.getJourneys(0).get(0).date;
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(date);
        assertEquals(14, local.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, local.get(Calendar.MONTH));
        RecyclerView list = current(main).requireView().findViewById(R.id.journeyList);
        int pos = find(list, entry("A quiet walk by the sea"));
        assertTrue(pos >= 0);
        JourneyListItem listed = (JourneyListItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(pos);
        assertEquals(ReminderUtils.formatDate(date), ((SomedayTaskHeaderItem) listed.getHeader()).title);

        // Opened from the list: read-only text.
        clickRow(list, entry("A quiet walk by the sea"));
        assertEquals(R.id.nav_journey_info_fragment, nc.getCurrentDestination().getId());
        TextView shown = current(main).requireView().findViewById(R.id.textUneditable);
        assertEquals("A quiet walk by the sea", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(nc.navigateUp());
        ShadowLooper.idleMainLooper();

        // Search finds it and hands it back; the list opens it.
        Fragment journal = current(main);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchJourneyEntriesActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchJourneyEntriesActivity search = Robolectric.buildActivity(SearchJourneyEntriesActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText("walk");
        ShadowLooper.idleMainLooper();
        RecyclerView results = search.findViewById(R.id.searchList);
        clickRow(results, entry("A quiet walk by the sea"));
        assertTrue(search.isFinishing());
        assertEquals(1204, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(searchIntent, 1204, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_journey_info_fragment, nc.getCurrentDestination().getId());

        // Deleted from the opened entry.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(db.getJourneys(0).isEmpty());
    }
}
