/*
 * Opens the info dialog that ViewUtils.showInfo shows for a type and checks its title and body
 * texts. One test compares type 1 with the morning-questions strings; the other gathers every type
 * the app asks for, from fixed values and from ReminderUtils groups, premium types and challenge
 * types, shows each in turn and closes it with its close button. Types whose texts are empty or
 * the unknown-type fallback are collected so one run reports all of them. The dialog is found by
 * its fragment tag, so each one must be gone before the next is shown.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.reminders.ReminderUtils;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import views.ViewUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class InfoDialogTest {
    @Test
    public void infoDialogShowsItsTexts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewUtils.showInfo(main, 1);
        // The dialog fragment is committed through the activity's fragment manager; idling lets it
        // attach and show before it is looked up.
        ShadowLooper.idleMainLooper();
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        Dialog d = f.getDialog();
        assertTrue(d.isShowing());
        TextView title = d.findViewById(R.id.infoTitle);
        TextView text = d.findViewById(R.id.infoText);
        assertEquals(main.getString(R.string.morning_questions_info_title), title.getText().toString());
        assertEquals(main.getString(R.string.morning_questions_info_1), text.getText().toString());
    }

    /** Every info type the screens ask for shows its title and first paragraph from the app's strings. */
    @Test
    public void everyAskedInfoTypeHasItsTexts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fixed types go into a mutable list so the group lists can be appended; a type
        // present in several sources is simply shown more than once.
        List<Integer> types = new ArrayList<>(Arrays.asList(10000, 10001, 10002, 10003, 10004, 301, 104));
        types.addAll(ReminderUtils.getTypesForGroup(10000));
        types.addAll(ReminderUtils.getTypesForGroup(10001));
        types.addAll(ReminderUtils.getPremiumTypes(10001));
        // Challenge types come back as Number, so each is converted to int.
        for (Number t : ReminderUtils.getChallengeTypes()) types.add(t.intValue());
        List<Integer> unknown = new ArrayList<>();
        for (int type : types) {
            ViewUtils.showInfo(main, type);
            ShadowLooper.idleMainLooper();
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
            Dialog d = f.getDialog();
            String title = ((TextView) d.findViewById(R.id.infoTitle)).getText().toString();
            String text = ((TextView) d.findViewById(R.id.infoText)).getText().toString();
            // A type counts as failing when either text is empty or shows the fallback; collecting
            // instead of asserting here lets the final assert list every failing type.
            if (title.isEmpty() || title.contains("Unknown info type") || text.isEmpty() || text.equals("Unknown info type")) unknown.add(type);
            tap(d.findViewById(R.id.closeButton));
            ShadowLooper.idleMainLooper();
            // The close button must remove the fragment, so the next lookup by tag finds the next
            // type's dialog rather than this one.
            assertNull(main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment"));
        }
        assertEquals("types without their texts", Collections.emptyList(), unknown);
    }
}
