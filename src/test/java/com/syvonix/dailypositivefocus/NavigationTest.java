/*
 * Walks every drawer item of MainActivity and checks, against a table, that each navigates, closes
 * the drawer, becomes the checked menu item and sets the app bar title, subtitle, header
 * visibility and bottom bar visibility. It then checks that the bottom bar's single item leads
 * from challenges to affirmations with the matching header images, and that the toolbar's
 * navigation button at a top-level destination opens the drawer. slide is called after each open
 * and each item tap because the drawer only reaches its open or closed state once its settle has
 * been stepped through.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositiveaffirmations.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The drawer and the bottom bar of MainActivity reach their destinations; the app bar follows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class NavigationTest {
    /** The drawer slides frame by frame as it is drawn; Robolectric draws no frames, so step them. */
    private static void slide(DrawerLayout drawer) {
        // 40 frames of 16 ms, 640 ms in all, give the settle time to finish; computeScroll
        // advances the drag helper each frame as a draw pass would.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static int header(MainActivity main) {
        // Uses the Robolectric shadow to get the resource id the header drawable was created from,
        // so images can be compared by id.
        return shadowOf(main.binding.appBarMain.backgroundIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawerAndBottomBarReachDestinations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navView = main.findViewById(R.id.nav_view);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation_view);
        // The expected subtitles use counts of 0, matching an app with no journal entries and no
        // tasks stored.
        String journal = main.getString(R.string.you_have_journey_entries_in_days, 0, 0);
        String tasks = main.getString(R.string.someday_tasks_active_done, 0, 0);
        // drawer item -> title, subtitle (null: hidden), header shown, bottom bar shown
        Object[][] rows = {
                {R.id.nav_home, R.string.title_be_happy, null, false, true},
                {R.id.nav_questions, R.string.positive_questions, null, false, true},
                {R.id.nav_journey_list_fragment, R.string.label_my_journey, journal, false, true},
                {R.id.nav_someday_tasks, R.string.someday_tasks_title, tasks, false, true},
                {R.id.nav_challenges, R.string.label_challenges, null, true, true},
                {R.id.nav_theme, R.string.menu_themes, null, false, false},
                {R.id.nav_notifications, R.string.label_notifications, null, false, false},
                {R.id.nav_settings, R.string.label_settings, null, false, false},
                {R.id.nav_terms, R.string.label_terms_and_conditions, null, false, false},
                {R.id.nav_affirmations, R.string.active_affirmations, null, true, true},
        };
        for (Object[] row : rows) {
            int id = (Integer) row[0];
            // Each row starts from an open drawer, so the row also proves that an item tap closes
            // it.
            drawer.openDrawer(GravityCompat.START);
            slide(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // performIdentifierAction returns true only when the item was handled.
            assertTrue(navView.getMenu().performIdentifierAction(id, 0));
            slide(drawer);
            // The resource entry name labels every assertion so a failure names its row.
            String name = main.getResources().getResourceEntryName(id);
            assertEquals(name, id, nc.getCurrentDestination().getId());
            assertFalse(name, drawer.isDrawerOpen(GravityCompat.START));
            assertTrue(name, navView.getMenu().findItem(id).isChecked());
            assertEquals(name, main.getString((Integer) row[1]), String.valueOf(main.binding.appBarMain.collapsingToolbar.getTitle()));
            TextView subtitle = main.binding.appBarMain.subtitleText;
            // The subtitle counts as shown only when it and its ancestors are visible and some of
            // it is on screen; otherwise it compares as null.
            assertEquals(name, row[2], subtitle.isShown() && subtitle.getGlobalVisibleRect(new android.graphics.Rect()) ? subtitle.getText().toString() : null);
            assertEquals(name, row[3], main.binding.appBarMain.headerView.getVisibility() == View.VISIBLE);
            assertEquals(name, row[4], bottom.getVisibility() == View.VISIBLE);
        }
        // The bottom bar keeps only the affirmations item; from challenges (bar shown) it goes back.
        assertEquals(1, bottom.getMenu().size());
        navView.getMenu().performIdentifierAction(R.id.nav_challenges, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.challenges_ylavalikko, header(main));
        // setSelectedItemId runs the bar's item listener as a tap would, so navigation follows.
        bottom.setSelectedItemId(R.id.nav_affirmations);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        // The purple theme's header image and app bar picture.
        assertEquals(R.drawable.affirmations_ylavalikko, header(main));
        // The app bar picture is the purple theme's because this test changes no theme.
        assertEquals(R.drawable.appbar_purple_blue_main,
                shadowOf(main.binding.appBarMain.collapsingToolbarImage.getDrawable()).getCreatedFromResId());

        // Up (the toolbar's navigation button) at a top-level destination opens the drawer.
        navView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = main.binding.appBarMain.toolbar;
        // The navigation button has no id of its own, so it is found as the ImageButton child
        // whose content description matches the toolbar's navigation description.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                tap(child);
            }
        }
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The destination is unchanged: at a top-level destination the button opened the drawer
        // instead of navigating.
        assertEquals(R.id.nav_settings, nc.getCurrentDestination().getId());
    }
}
