package com.syvonix.dailypositivefocus.ui.themes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.util2.ApplicationSettingsKt;

/** J19: the themes screen reached from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ThemesScreenTest {

    private static View tileImage(RecyclerView grid, int type) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.backgroundImage);
            if (("Background " + type).contentEquals(image.getContentDescription())) {
                return image;
            }
        }
        fail("no tile for background " + type + " among " + grid.getChildCount());
        return null;
    }

    private static DialogFragment preview(Fragment themes, int type) {
        return (DialogFragment) themes.getParentFragmentManager().findFragmentByTag("background " + type);
    }

    @Test
    public void gridPreviewSelectsAndLockedGoesPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_theme, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_theme, nc.getCurrentDestination().getId());

        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment themes = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(themes instanceof DailyPositiveThemesFragment);

        // The grid is filled 700 ms after the view is made: own photo + 0..50 without 3 on a phone.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView grid = themes.requireView().findViewById(R.id.themeList);
        assertNotNull(grid.getAdapter());
        assertEquals(51, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);

        // A free background (5): tile -> preview dialog -> its button puts it into the random set
        // (a new user is in random-background mode).
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(main, 5));
        tileImage(grid, 5).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment free = preview(themes, 5);
        assertNotNull(free);
        Dialog dialog = free.getDialog();
        Button use = dialog.findViewById(R.id.useThemeBackgroundButton);
        assertEquals(main.getString(R.string.label_select_font), use.getText().toString());
        use.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(main, 5));
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_USE_RANDOM_BACKGROUND_THEME5", false));

        // A locked one (30): its preview sends the unpaid user to GoPremiumActivity.
        shadowOf(main).clearNextStartedActivities();
        tileImage(grid, 30).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment locked = preview(themes, 30);
        assertNotNull(locked);
        Button unlock = locked.getDialog().findViewById(R.id.useThemeBackgroundButton);
        assertEquals(main.getString(R.string.label_go_premium_to_unlock), unlock.getText().toString());
        unlock.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoPremiumActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(main, 30));
        assertFalse(ApplicationSettingsKt.isPremium(main));
    }
}
