/*
 * Drives journal entries through MainActivity's navigation graph, the search activity and the
 * question viewer, and checks the stored result in the database that ReminderUtils holds. The
 * helpers give a predicate that matches list rows by exact text (entry), the journal's new-entry
 * screen (newEntryScreen), a UTC-midnight date as the date picker gives (day), and a gallery pick
 * answered with fake content (pickFromGallery). Four tests cover an entry's full life, an entry
 * with images edited to a new day, search matching on the question and the day, and an entry
 * written from a question page. A @Before step makes search filtering synchronous, so every
 * query's result is in place before the next step.
 */
package com.syvonix.dailypositivefocus.ui.journey;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;
import com.syvonix.dailypositivefocus.ui.search.SearchJourneyEntriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import app.data.PositiveDatabaseHelper;
import app.journey.ui.JournalImageItem;
import app.journey.ui.JourneyItem;
import app.journey.ui.JourneyListItem;
import app.listeners3.SlideshowFragment2;
import app.question.QuestionListItem;
import app.reminders.ReminderUtils;
import app.someday.SomedayTaskHeaderItem;
import app.theme.Affirmation;
import eu.davidea.flexibleadapter.FlexibleAdapter;

/** Journal entries written in the editor from the journal list (text, date, gallery images), listed under their day, found by search, opened, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JournalEntryTest {

    /** The search adapter filters in an AsyncTask: run it at once, so each query's result is in before the next step. */
    @Before
    public void filterAtOnce() {
        // Runnable::run runs each AsyncTask body on the calling thread. As a result, setting the
        // search text has finished filtering before the following assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Predicate<Object> entry(String text) {
        // Only JourneyListItem rows can match, so day headers and other items are skipped. Because
        // the comparison is exact, an edited or deleted entry stops matching; the last check of
        // the image test relies on this.
        return it -> it instanceof JourneyListItem && text.equals(((JourneyListItem) it).journeyItem.text);
    }

    /** The journal screen, then its add button: the new-entry screen. */
    static NavController newEntryScreen(MainActivity main) {
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // The NavController is returned so that callers can check the current destination after
        // each step.
        nc.navigate(R.id.nav_journey_list_fragment);
        ShadowLooper.idleMainLooper();
        // The looper is idled first so the journal list is the current screen when the add button
        // is pressed.
        tap(main.getAddFab());
        return nc;
    }

    @Test
    public void entryWrittenListedUnderItsDayFoundOpenedAndDeleted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = newEntryScreen(main);
        assertEquals(R.id.nav_add_journey_item, nc.getCurrentDestination().getId());

        // Write the entry: text, and a date as the date picker hands it over (UTC midnight of the day).
        JourneyInfoFragment editor = (JourneyInfoFragment) current(main);
        ((EditText) editor.requireView().findViewById(R.id.textEdit)).setText("A quiet walk by the sea");
        // The date is set directly on the editor, bypassing the picker dialog.
        editor.setDate(day(2026, Calendar.MARCH, 14));
        // clickMenuItem returns true only if the menu item was found and handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        // Saved, back on the list, under its day's header.
        assertEquals(R.id.nav_journey_list_fragment, nc.getCurrentDestination().getId());
        PositiveDatabaseHelper db = ReminderUtils.database;
        assertEquals(1, db.getJourneys(0).size());
        long date = db.getJourneys(0).get(0).date;
        // The day is read in the default time zone, not UTC. The saved entry must land on 14 March
        // there, even though the input was UTC midnight.
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(date);
        assertEquals(14, local.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, local.get(Calendar.MONTH));
        RecyclerView list = current(main).requireView().findViewById(R.id.journeyList);
        int pos = find(list, entry("A quiet walk by the sea"));
        assertTrue(pos >= 0);
        JourneyListItem listed = (JourneyListItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(pos);
        // The row's header title equals the formatted stored date, which shows that entries are
        // grouped under their own day.
        assertEquals(ReminderUtils.formatDate(date), ((SomedayTaskHeaderItem) listed.getHeader()).title);

        // Opened from the list: read-only text.
        clickRow(list, entry("A quiet walk by the sea"));
        assertEquals(R.id.nav_journey_info_fragment, nc.getCurrentDestination().getId());
        TextView shown = current(main).requireView().findViewById(R.id.textUneditable);
        assertEquals("A quiet walk by the sea", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        // navigateUp returns true when a destination was popped, here back to the list.
        assertTrue(nc.navigateUp());
        ShadowLooper.idleMainLooper();

        // Search finds it and hands it back; the list opens it.
        Fragment journal = current(main);
        // The search screen is started for a result, so the search is read back with the ForResult
        // accessor and built by hand.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchJourneyEntriesActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchJourneyEntriesActivity search = Robolectric.buildActivity(SearchJourneyEntriesActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText("walk");
        // With the synchronous executor from the @Before step, one idle is enough to deliver the
        // filtered results.
        ShadowLooper.idleMainLooper();
        RecyclerView results = search.findViewById(R.id.searchList);
        clickRow(results, entry("A quiet walk by the sea"));
        assertTrue(search.isFinishing());
        // The search screen finishes with result code 1204. receiveResult hands that result back
        // to MainActivity under the same intent, so its result handler opens the entry.
        assertEquals(1204, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(searchIntent, 1204, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_journey_info_fragment, nc.getCurrentDestination().getId());

        // Deleted from the opened entry.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        // The latest dialog is the delete confirmation, and its positive button confirms the
        // delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(db.getJourneys(0).isEmpty());
    }

    static long day(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, including hour, minute, second and millisecond. So day(2026,
        // Calendar.MARCH, 14) is exactly the start of 14 March in UTC. The month uses Calendar's
        // zero-based constants.
        day.clear();
        day.set(year, month, dayOfMonth);
        return day.getTimeInMillis();
    }

    /** The editor's add-image button, "choose from gallery", and the gallery's answer: returns the copied file's path. */
    static String pickFromGallery(MainActivity main, JourneyInfoFragment editor, String uri) {
        // The shadow content resolver returns these three bytes for the uri, so the app's copy
        // step has content to read.
        shadowOf(main.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(new byte[] {1, 2, 3}));
        tap(editor.requireView().findViewById(R.id.addImageFab));
        ShadowLooper.idleMainLooper();
        // The negative button of the image-source dialog is the one tapped here.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result is answered as a gallery would: RESULT_OK with the chosen uri as data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        ShadowLooper.idleMainLooper();
        List<Affirmation> images = editor.viewModel.getEntries();
        // The newest image is the last in the view model's list. The list must be non-empty, or
        // get(-1) throws.
        return images.get(images.size() - 1).path;
    }

    @Test
    public void entryWithImageEditedUnderItsNewDayAndDeletedFromList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = newEntryScreen(main);

        // Text, a day, two gallery photos of which the second is removed again before saving.
        JourneyInfoFragment editor = (JourneyInfoFragment) current(main);
        ((EditText) editor.requireView().findViewById(R.id.textEdit)).setText("Lunch with Anna");
        editor.setDate(day(2026, Calendar.MARCH, 14));
        // Each pick uses a distinct uri, so each one produces its own file and its own row.
        String kept = pickFromGallery(main, editor, "content://media/external/images/1");
        String dropped = pickFromGallery(main, editor, "content://media/external/images/2");
        RecyclerView images = editor.requireView().findViewById(R.id.imageList);
        assertEquals(2, images.getAdapter().getItemCount());
        // The row to remove is found by its file path. Removing it deletes that file from disk
        // before anything is saved, as the next assertion checks.
        tap(row(images, it -> dropped.equals(((JournalImageItem) it).file.path)).findViewById(R.id.removeButton));
        ShadowLooper.idleMainLooper();
        assertFalse(new File(dropped).exists());
        assertEquals(1, images.getAdapter().getItemCount());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        PositiveDatabaseHelper db = ReminderUtils.database;
        long date = db.getJourneys(0).get(0).date;
        // The stored images are read by 1 and the entry's date. Only the kept file remains, with a
        // null second field.
        assertEquals(Collections.singletonList(new Affirmation(kept, null)), db.getImageFiles(1, date));

        // Opened read-only with its image, then edited: new text and day, saved, listed under the new day.
        RecyclerView list = current(main).requireView().findViewById(R.id.journeyList);
        clickRow(list, entry("Lunch with Anna"));
        JourneyInfoFragment opened = (JourneyInfoFragment) current(main);
        images = opened.requireView().findViewById(R.id.imageList);
        // In read-only mode the image's remove button is hidden.
        assertEquals(View.GONE, row(images, it -> true).findViewById(R.id.removeButton).getVisibility());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_edit));
        ((EditText) opened.requireView().findViewById(R.id.textEdit)).setText("Lunch with Anna and Ben");
        opened.setDate(day(2026, Calendar.MARCH, 15));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_journey_list_fragment, nc.getCurrentDestination().getId());
        List<JourneyItem> entries = db.getJourneys(0);
        assertEquals(1, entries.size());
        long newDate = entries.get(0).date;
        assertEquals("Lunch with Anna and Ben", entries.get(0).text);
        assertEquals(Collections.singletonList(new Affirmation(kept, null)), db.getImageFiles(1, newDate));
        // Changing the day moves the image rows to the new date and leaves none under the old one.
        assertTrue(db.getImageFiles(1, date).isEmpty());
        list = current(main).requireView().findViewById(R.id.journeyList);
        int pos = find(list, entry("Lunch with Anna and Ben"));
        JourneyListItem listed = (JourneyListItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(pos);
        assertEquals(ReminderUtils.formatDate(newDate), ((SomedayTaskHeaderItem) listed.getHeader()).title);
        // Different formatted days prove that the header actually changed, not just the stored
        // date.
        assertNotEquals(ReminderUtils.formatDate(date), ReminderUtils.formatDate(newDate));

        // Deleted from the row's menu: entry, image row and file are gone.
        RoboMenuItem delete = new RoboMenuItem(R.id.action_delete);
        // The row's list position travels in the group id of the menu item that is passed to
        // onContextItemSelected.
        delete.setGroupId(pos);
        assertTrue(current(main).onContextItemSelected(delete));
        ShadowLooper.idleMainLooper();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertTrue(db.getJourneys(0).isEmpty());
        assertTrue(db.getImageFiles(1, newDate).isEmpty());
        // Deleting the entry also removes its image rows and the copied file on disk.
        assertFalse(new File(kept).exists());
        // find gives -1 when no row matches.
        assertEquals(-1, find(list, entry("Lunch with Anna and Ben")));
    }

    /** Search also matches an entry's question (its category) and its day, and lists nothing for other words. */
    @Test
    public void searchMatchesCategoryAndDayOnly() {
        Calendar march = Calendar.getInstance();
        // Calendar.set leaves the seconds and milliseconds from the current time, and only the day
        // matters here.
        march.set(2026, Calendar.MARCH, 14, 10, 0);
        Calendar april = Calendar.getInstance();
        april.set(2026, Calendar.APRIL, 2, 10, 0);
        // Only the first entry has a question, and the second has an empty one.
        ReminderUtils.getDatabase().saveJourneyEntry(new JourneyItem("What made you smile?", "Coffee in the sun", march.getTimeInMillis(), 1, 0L));
        ReminderUtils.getDatabase().saveJourneyEntry(new JourneyItem("", "Long walk home", april.getTimeInMillis(), 2, 0L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_journey_list_fragment);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        SearchJourneyEntriesActivity search = Robolectric.buildActivity(SearchJourneyEntriesActivity.class, searchIntent).setup().get();
        EditText field = search.findViewById(R.id.searchField);
        RecyclerView results = search.findViewById(R.id.searchList);
        // Each case pairs a query with the text it should list, or with null for no match. "smile"
        // appears only in the first entry's question, and "april" matches only through the second
        // entry's day.
        String[][] cases = {{"smile", "Coffee in the sun"}, {"april", "Long walk home"}, {"zebra", null}};
        for (String[] c : cases) {
            field.setText(c[0]);
            ShadowLooper.idleMainLooper();
            FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) results.getAdapter();
            int listed = 0;
            // Only entry rows are counted, so day headers in the results do not count as matches.
            for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItem(i) instanceof JourneyListItem) listed++;
            // The query is used as the assertion message so that a failure names the case.
            assertEquals(c[0], c[1] == null ? 0 : 1, listed);
            if (c[1] != null) assertTrue(c[0], find(results, entry(c[1])) >= 0);
        }
    }

    /** A question page of the viewer (reached from the questions screen) opens the editor for that question; saving stores an entry under it. */
    @Test
    public void entryWrittenFromAQuestionPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_questions);
        ShadowLooper.idleMainLooper();
        // The questions list is searched for a row whose type is 1 and which is repeating.
        clickRow(current(main).requireView().findViewById(R.id.questionList),
                it -> it instanceof QuestionListItem && ((QuestionListItem) it).type == 1 && ((QuestionListItem) it).repeating);
        // The viewer is built from the intent that MainActivity started for that row.
        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        SlideshowFragment2 page = null;
        // Several pages may be attached at once, and the resumed one is taken as the page on
        // screen.
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof SlideshowFragment2 && f.isResumed()) page = (SlideshowFragment2) f;
        }
        assertNotNull("question page on screen", page);
        String question = ((TextView) page.requireView().findViewById(R.id.text_slideshow)).getText().toString();
        assertFalse(question.isEmpty());
        tap(page.requireView().findViewById(R.id.writeButton));
        Intent write = shadowOf(viewer).getNextStartedActivity();
        assertEquals(JourneyInfoActivity.class.getName(), write.getComponent().getClassName());

        // The editor opened from the viewer runs inside its own JourneyInfoActivity, in
        // root_container.
        JourneyInfoActivity host = Robolectric.buildActivity(JourneyInfoActivity.class, write).setup().get();
        ShadowLooper.idleMainLooper();
        JourneyInfoFragment editor = (JourneyInfoFragment) host.getSupportFragmentManager().findFragmentById(R.id.root_container);
        // The editor's category line shows the question text from the page.
        assertEquals(question, ((TextView) editor.requireView().findViewById(R.id.categoryView)).getText().toString());
        ((EditText) editor.requireView().findViewById(R.id.textEdit)).setText("My family");
        assertTrue(shadowOf(host).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        // Saving from this host finishes the activity instead of navigating back to the list.
        assertTrue(host.isFinishing());
        List<JourneyItem> entries = ReminderUtils.getDatabase().getJourneys(0);
        assertEquals(1, entries.size());
        assertEquals(question, entries.get(0).questionCategory);
        assertEquals("My family", entries.get(0).text);
    }
}
