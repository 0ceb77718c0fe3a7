/*
 * Drives one journaling challenge from the app's main screen to a shared PDF. A challenge row and
 * one journal entry are written straight into the app's database. The challenges tab's add button
 * opens the grid activity, the challenge's tile opens its info sheet, and the sheet's start button
 * launches ChallengeActivity. Each activity is built from the intent the previous one recorded as
 * next started, since Robolectric records started activities instead of running them. The
 * toolbar's export item must then be visible, and clicking it must end in a share of a PDF named
 * after the app's file-name string.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.SettingsTest;
import com.syvonix.dailypositivefocus.ShadowPdfDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.journey.ui.JourneyItem;
import app.reminders.ReminderUtils;

/** The export of a journaling challenge's entries, opened through the challenges grid, exported to PDF and shared. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowPdfDocument.class)
public class ChallengeExportTest {
    /**
     * Carries both annotations, so JUnit runs it before and after the test and each run begins and
     * ends with SettingsTest's fresh paths.
     */
    @Before
    @After
    public void freshFileProviderPaths() {
        new SettingsTest().freshFileProviderPaths();
    }

    @Test
    public void journalingChallengeExportsPdfAndSharesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Journaling challenges are premium; only test code sets the stored flag.
        com.syvonix.dailypositivefocus.TestPremium.set(main);
        PositiveDatabaseHelper db = ReminderUtils.database;
        // One day back (86_400_000 ms), so the challenge is already running when the screen opens.
        long started = System.currentTimeMillis() - 86_400_000L;
        assertTrue(db.saveItem(new ReminderData(3002, 10004, 4712, Collections.emptyList(), Collections.singletonList(100),
                20, 0, "", 14, started, 1, 0, 0, started)));
        // The entry is dated an hour after the start (3_600_000 ms), and its last value equals the
        // challenge's start, which ties it to this challenge's journal.
        assertTrue(db.saveJourneyEntry(new JourneyItem("What went well today?", "I finished the report.", started + 3_600_000L, 1, started)));

        // Challenges list -> add button -> grid -> the challenge's tile -> its info sheet -> open it.
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_challenges);
        ShadowLooper.idleMainLooper();
        tap(main.getAddFab());
        // The grid activity is built from the intent the add button recorded as next started, not
        // from a new intent.
        ChallengesMainActivity grid = Robolectric.buildActivity(ChallengesMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = grid.findViewById(R.id.challengesList);
        // Without this fixed-size layout the RecyclerView has no rows, and
        // findViewHolderForAdapterPosition returns null.
        ChallengeStartTest.layout(tiles);
        // The tile's adapter position is the type's index in getChallengeTypes, so the grid
        // follows that list's order.
        tap(tiles.findViewHolderForAdapterPosition(ReminderUtils.getChallengeTypes().indexOf(3002)).itemView);
        ShadowLooper.idleMainLooper();
        Fragment info = null;
        // Keeps the last ChallengeInfoFragment among the nav host's children, the info sheet that
        // the tile tap opened.
        for (Fragment f : grid.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getFragments()) if (f instanceof ChallengeInfoFragment) info = f;
        tap(info.requireView().findViewById(R.id.startChallenge));
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), open.getComponent().getClassName());

        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((Toolbar) challenge.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_export_pdf).isVisible());
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(challenge).clickMenuItem(R.id.action_export_pdf));
        SettingsTest.assertShared(challenge, challenge.getString(R.string.positive_file_name) + ".pdf", 1);
    }
}
