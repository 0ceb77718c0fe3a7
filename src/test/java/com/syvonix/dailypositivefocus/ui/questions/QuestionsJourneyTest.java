/*
 * Robolectric tests drive MainActivity's navigation graph through the question-reminder screens
 * and check the results in the database helper held by ReminderUtils and in the shadow
 * AlarmManager. openTypeList starts the activity and stores it and its NavController in the main
 * and nc fields, which openItemPicker and the first three tests then use, so it has to run before
 * they touch either field. openItemPicker builds on it by choosing a question type and an
 * unselected selection row, and it returns the chosen type so that saved rows can be looked up by
 * it. The last two tests seed a reminder row before the activity is built, so the screens list
 * that row when they first load.
 */
package com.syvonix.dailypositivefocus.ui.questions;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.*;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.Predicate;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.question.QuestionListItem;
import app.question.QuestionTypeListItem;
import app.question.SelectableItem;
import app.reminders.ReminderUtils;
import reminder.ReminderScheduler;

/** A question reminder added from the questions screen (type, questions, time, saved row and alarm); a stored one opened, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuestionsJourneyTest {

    /**
     * Set in each test, either by openTypeList or directly in
     * storedReminderOpenedEditedAndDeleted; JUnit creates a new instance for every test method, so
     * no value carries over between tests.
     */
    private MainActivity main;
    private NavController nc;

    /** Questions screen, then its add button: the type list in questions mode. */
    private RecyclerView openTypeList() {
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted before the activity is built, so the activity
        // starts with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_questions);
        // Runs the navigation work queued on the main looper, so current(main) returns the
        // questions fragment and not the previous one.
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof DailyPositiveQuestionsFragment);
        tap(main.getAddFab());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_select_question_type, nc.getCurrentDestination().getId());
        return current(main).requireView().findViewById(R.id.typeList);
    }

    /** Type list, a plain question type, then "select questions": the item picker. Returns the type. */
    private int openItemPicker() {
        RecyclerView typeList = openTypeList();
        // A one-element array because the lambda cannot assign a captured local; it records the
        // type of the row the predicate accepts.
        int[] type = {0};
        clickRow(typeList, it -> {
            // Only type values below 10 are accepted, so pro types such as 12 and 13 are never
            // picked here.
            if (it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() < 10) {
                type[0] = ((QuestionTypeListItem) it).getType();
                return true;
            }
            return false;
        });
        assertEquals(R.id.nav_questions_selection, nc.getCurrentDestination().getId());
        Fragment selection = current(main);
        RecyclerView selList = selection.requireView().findViewById(R.id.selectionList);
        // Only a row that is not yet selected is clicked; on this screen that click leads on to
        // the item picker.
        clickRow(selList, it -> it instanceof app.affirmations.items.SelectionItem && !((app.affirmations.items.SelectionItem) it).selected);
        assertTrue(current(main) instanceof DailyPositiveSelectItemsFragment);
        // The questions flow's own picker, not the affirmations one, with its questions title.
        assertEquals(R.id.nav_select_items, nc.getCurrentDestination().getId());
        assertEquals(main.getString(R.string.label_select_questions), String.valueOf(main.binding.appBarMain.collapsingToolbar.getTitle()));
        return type[0];
    }

    @Test
    public void addQuestionReminderFromQuestionsScreen() {
        // The type is kept so the saved row and its alarm id can be looked up by it after saving.
        int[] type = {openItemPicker()};
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current(main);
        RecyclerView itemList = items.requireView().findViewById(R.id.selectItemsList);
        // Question id 1 is the only one ticked, so the saved row must list exactly that id.
        clickRow(itemList, it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 1);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_next));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_time_picker, nc.getCurrentDestination().getId());
        // Saves with the time picker left at its starting time; only the row and the alarm are
        // checked, not the time.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());

        // Reads the same static database helper the screens wrote to, so no reload is needed.
        PositiveDatabaseHelper db = ReminderUtils.database;
        ReminderData row = db.getItemByType(type[0]);
        assertNotNull("items2 row for type " + type[0], row);
        assertEquals(java.util.Collections.singletonList(1), row.ids);
        int alarmId = db.getAlarmId(type[0]);
        // A nonzero alarm id shows that saving gave the type an alarm id.
        assertNotEquals(0, alarmId);
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Only checks that some alarm is armed, not its trigger time.
        assertFalse(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    /** An own question added through the dialog is stored in ownQuestions and listed, checked; unchecking it is stored; its dialog edits it, then deletes it. */
    @Test
    public void ownQuestionSavedAndDeleted() {
        int type = openItemPicker();
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current(main);
        RecyclerView itemList = items.requireView().findViewById(R.id.selectItemsList);
        // The add-own-question row opens the dialog that the next line fetches as the latest
        // dialog.
        clickRow(itemList, it -> it instanceof app.question.AddOwnQuestionAdapter);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ownQuestionEdit)).setText("What made me smile today?");
        tap(add.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        PositiveDatabaseHelper db = ReminderUtils.database;
        // Own questions are stored per question type, so the count is read for the picked type.
        assertEquals(1, db.getOwnQuestions(type).size());
        assertEquals("What made me smile today?", db.getOwnQuestions(type).get(0).question);
        // Own questions all share questionId 10000 here, so the title is what tells this row
        // apart; the predicate has to be rebuilt once the text is edited.
        Predicate<Object> own = it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 10000
                && "What made me smile today?".equals(((SelectableItem) it).title);
        // Its checkbox shows and stores whether reminders ask it.
        android.widget.CheckBox check = row(itemList, own).findViewById(R.id.selectedCheckBox);
        // A newly added own question starts checked.
        assertTrue(check.isChecked());
        tap(check);
        // Unchecking writes isSelected = false straight away, without any save step.
        assertFalse(db.getOwnQuestions(type).get(0).isSelected);
        clickRow(itemList, own);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the row opens a new dialog instance instead of reusing the add dialog.
        assertNotSame(add, edit);
        EditText text = edit.findViewById(R.id.ownQuestionEdit);
        assertEquals("What made me smile today?", text.getText().toString());
        text.setText("Who made me smile today?");
        tap(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals(1, db.getOwnQuestions(type).size());
        assertEquals("Who made me smile today?", db.getOwnQuestions(type).get(0).question);
        // After the edit, no row matches the old title, so the list was refreshed with the new
        // text.
        assertEquals(-1, find(itemList, own));
        own = it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 10000
                && "Who made me smile today?".equals(((SelectableItem) it).title);
        clickRow(itemList, own);
        edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the edit dialog deletes the question.
        tap(edit.getButton(DialogInterface.BUTTON_NEUTRAL));
        ShadowLooper.idleMainLooper();
        assertTrue(db.getOwnQuestions(type).isEmpty());
        assertEquals(-1, find(itemList, own));
    }

    /** A type that already has a reminder is not offered again; without premium the pro types 12 and 13 are locked and lead to the premium screen, not on. */
    @Test
    public void storedTypeHiddenAndProTypesLockedWithoutPremium() {
        // Seeds a reminder for type 1 (alarm id 4343, 08:30) before the activity starts, so the
        // type list is built with that type already taken.
        ReminderUtils.getDatabase().saveItem(new ReminderData(1, 10000, 4343, Collections.singletonList(0), Collections.singletonList(100), 8, 30,
                "TODO", 0, System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        RecyclerView typeList = openTypeList();
        // Type 1 is missing while type 2 is still present, so only the stored type is filtered
        // out.
        assertEquals(-1, find(typeList, it -> it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() == 1));
        assertTrue(find(typeList, it -> it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() == 2) >= 0);
        for (int proType : new int[] {12, 13}) {
            Predicate<Object> pro = it -> it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() == proType;
            clickRow(typeList, pro);
            assertEquals(View.VISIBLE, row(typeList, pro).findViewById(R.id.lockedImage).getVisibility());
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent started by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity.class.getName(), next.getComponent().getClassName());
            // The destination does not change: a locked type starts the premium screen in place of
            // navigating on.
            assertEquals(R.id.nav_select_question_type, nc.getCurrentDestination().getId());
        }
    }

    /** A stored reminder's row opens its questions now (a "see" row by type, its info button the info); edit preloads and saving updates the row and re-arms; delete removes both. */
    @Test
    public void storedReminderOpenedEditedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The stored row and its alarm share this id; the edit below must keep it (row.id is
        // checked against it).
        int alarmId = 4242;
        ReminderUtils.getDatabase().saveItem(new ReminderData(1, 10000, alarmId, Collections.singletonList(0), Collections.singletonList(100), 8, 30,
                "TODO", 0, System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        // Arms the stored reminder's alarm at 08:30, so the later count of exactly one alarm shows
        // that editing replaces it instead of adding a second.
        ReminderScheduler.setRescheduleAlarm(app, alarmId, true, 8, 30);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_questions);
        ShadowLooper.idleMainLooper();
        // Each stored type has two rows: the reminder itself (repeating false), matched here, and
        // its "see" row (repeating true).
        Predicate<Object> stored = it -> it instanceof QuestionListItem && ((QuestionListItem) it).type == 1 && !((QuestionListItem) it).repeating;

        // Open now: the row shows the reminder's questions for its alarm.
        RecyclerView list = current(main).requireView().findViewById(R.id.questionList);
        clickRow(list, stored);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        // The alarm id goes to NotificationActivity as an extra; 0 is returned only if the extra
        // is missing.
        assertEquals(alarmId, opened.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
        // The type's "see" row opens its questions by type; its info button opens the type's info.
        Predicate<Object> see = it -> it instanceof QuestionListItem && ((QuestionListItem) it).type == 1 && ((QuestionListItem) it).repeating;
        clickRow(list, see);
        // The "see" row passes the type instead of an alarm id.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("INTENT_EXTRA_TYPE", 0));
        tap(row(list, see).findViewById(R.id.infoButton));
        ShadowLooper.idleMainLooper();
        // The info dialog is reached through its DialogFragment, looked up by tag.
        android.app.Dialog info = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment")).getDialog();
        assertEquals(main.getString(R.string.morning_questions_info_title), ((android.widget.TextView) info.findViewById(R.id.infoTitle)).getText().toString());
        info.dismiss();

        // Edit from the row's menu: the stored question is preselected and the stored time preloaded.
        RoboMenuItem edit = new RoboMenuItem(R.id.action_edit);
        // The group id carries the row's adapter position to onContextItemSelected, which uses it
        // to find the reminder.
        edit.setGroupId(find(list, stored));
        assertTrue(current(main).onContextItemSelected(edit));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_questions_selection, nc.getCurrentDestination().getId());
        clickRow(current(main).requireView().findViewById(R.id.selectionList),
                it -> it instanceof app.affirmations.items.SelectionItem && !((app.affirmations.items.SelectionItem) it).selected);
        RecyclerView itemList = current(main).requireView().findViewById(R.id.selectItemsList);
        // Question 0 from the stored row arrives already selected.
        assertTrue(find(itemList, it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 0 && ((SelectableItem) it).selected) >= 0);
        // Adding question 2 on top of the preselected 0 gives the ids [0, 2] checked after saving.
        clickRow(itemList, it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 2);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_next));
        ShadowLooper.idleMainLooper();
        TimePicker picker = current(main).requireView().findViewById(R.id.timePicker);
        assertEquals(8, picker.getHour());
        assertEquals(30, picker.getMinute());
        // Only the hour changes, so the saved time becomes 09:30.
        picker.setHour(9);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        PositiveDatabaseHelper db = ReminderUtils.getDatabase();
        ReminderData row = db.getItemByType(1);
        assertEquals(Arrays.asList(0, 2), row.ids);
        assertEquals(9, row.hour);
        assertEquals(alarmId, row.id);
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm: the 08:30 one armed above was replaced, not joined by a second.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf(am).getNextScheduledAlarm().triggerAtTime);
        assertEquals(9, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));

        // Delete from the row's menu: row, stored reminder and alarm are gone.
        nc.navigate(R.id.nav_questions);
        ShadowLooper.idleMainLooper();
        list = current(main).requireView().findViewById(R.id.questionList);
        RoboMenuItem delete = new RoboMenuItem(R.id.action_delete);
        delete.setGroupId(find(list, stored));
        assertTrue(current(main).onContextItemSelected(delete));
        ShadowLooper.idleMainLooper();
        // Confirms the delete question with its positive button.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertNull(db.getItemByType(1));
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
        // The row is also gone from the list on screen.
        assertEquals(-1, find(list, stored));
    }
}
