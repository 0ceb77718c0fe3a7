package com.syvonix.dailypositivefocus.ui.questions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.question.QuestionTypeListItem;
import app.question.SelectableItem;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/** J12: a question reminder added from the questions screen: type, questions, time, saved row and alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuestionsJourneyTest {

    static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the first row of the list whose adapter item matches. */
    static void clickRow(RecyclerView list, Predicate<Object> match) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (match.test(adapter.getItem(i))) {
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
                return;
            }
        }
        fail("no matching row");
    }

    private MainActivity main;
    private NavController nc;

    /** Questions screen, then its add button: the type list in questions mode. */
    private RecyclerView openTypeList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_questions);
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof DailyPositiveQuestionsFragment);
        main.getAddFab().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_select_question_type, nc.getCurrentDestination().getId());
        return current(main).requireView().findViewById(R.id.typeList);
    }

    /** Type list, a plain question type, then "select questions": the item picker. Returns the type. */
    private int openItemPicker() {
        RecyclerView typeList = openTypeList();
        int[] type = {0};
        clickRow(typeList, it -> {
            if (it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() < 10) {
                type[0] = ((QuestionTypeListItem) it).getType();
                return true;
            }
            return false;
        });
        assertEquals(R.id.nav_questions_selection, nc.getCurrentDestination().getId());
        Fragment selection = current(main);
        RecyclerView selList = selection.requireView().findViewById(R.id.selectionList);
        clickRow(selList, it -> it instanceof app.affirmations.items.SelectionItem && !((app.affirmations.items.SelectionItem) it).selected);
        assertTrue(current(main) instanceof DailyPositiveSelectItemsFragment);
        return type[0];
    }

    @Test
    public void addQuestionReminderFromQuestionsScreen() {
        int[] type = {openItemPicker()};
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current(main);
        RecyclerView itemList = items.requireView().findViewById(R.id.selectItemsList);
        clickRow(itemList, it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 1);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_next));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_time_picker, nc.getCurrentDestination().getId());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());

        PositiveDatabaseHelper db = new PositiveDatabaseHelper(main);
        ReminderData row = db.getItemByType(type[0]);
        assertNotNull("items2 row for type " + type[0], row);
        assertEquals(java.util.Collections.singletonList(1), row.ids);
        int alarmId = db.getAlarmId(type[0]);
        assertNotEquals(0, alarmId);
        AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertFalse(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    /** An own question added through the dialog is stored in ownQuestions and listed; its edit dialog deletes it. */
    @Test
    public void ownQuestionSavedAndDeleted() {
        int type = openItemPicker();
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current(main);
        RecyclerView itemList = items.requireView().findViewById(R.id.selectItemsList);
        clickRow(itemList, it -> it instanceof app.question.AddOwnQuestionAdapter);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ownQuestionEdit)).setText("What made me smile today?");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        PositiveDatabaseHelper db = new PositiveDatabaseHelper(main);
        assertEquals(1, db.getOwnQuestions(type).size());
        assertEquals("What made me smile today?", db.getOwnQuestions(type).get(0).question);
        Predicate<Object> own = it -> it instanceof SelectableItem && ((SelectableItem) it).questionId == 10000
                && "What made me smile today?".equals(((SelectableItem) it).title);
        clickRow(itemList, own);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(add, edit);
        edit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(db.getOwnQuestions(type).isEmpty());
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) itemList.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) assertFalse(own.test(adapter.getItem(i)));
    }

    /** Without premium the pro question types 12 and 13 are shown locked and lead to the premium screen, not on. */
    @Test
    public void proTypesLockedWithoutPremium() {
        RecyclerView typeList = openTypeList();
        for (int proType : new int[] {12, 13}) {
            Predicate<Object> pro = it -> it instanceof QuestionTypeListItem && ((QuestionTypeListItem) it).getType() == proType;
            clickRow(typeList, pro);
            FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) typeList.getAdapter();
            int pos = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) if (pro.test(adapter.getItem(i))) pos = i;
            View row = ((FlexibleViewHolder) typeList.findViewHolderForAdapterPosition(pos)).getContentView();
            assertEquals(View.VISIBLE, row.findViewById(R.id.lockedImage).getVisibility());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(R.id.nav_select_question_type, nc.getCurrentDestination().getId());
        }
    }
}
