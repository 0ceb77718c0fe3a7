/*
 * Drives MainActivity to the themes screen and checks that each colour check box stores its theme
 * index, sets AppCompat's default night mode, and recreates the activity in the matching theme
 * with readable app bar and bottom bar text. The click helper taps a view, drains the main looper
 * so the recreation runs, and returns the new activity from the controller, so every later lookup
 * must go through the returned instance or through themes(main) again. The default night mode is
 * process-wide static state, which the @After method resets. Later sections pause MainActivity,
 * change the theme in ThemesActivity or grant premium, and check that resuming recreates
 * MainActivity.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.ThemesBindingBase;
import app.util2.ApplicationSettingsKt;

/** The colour theme views of the themes screen save the theme, set night mode and recreate the activity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class ColourThemeTest {
    /**
     * Without the reset, the MODE_NIGHT_YES or MODE_NIGHT_NO set here would carry into later tests
     * in the same JVM and change which resources they resolve.
     */
    @After
    public void freshProcess() {
        // The default night mode is a static of AppCompat; a new process starts without one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /**
     * Looks up the fragment now shown by the navigation host: the primary navigation fragment of
     * the host's child manager is the current destination. The cast throws if the current
     * destination is not the themes screen, and the lookup must be repeated after each recreation
     * because the old fragment belongs to the discarded activity.
     */
    private static DailyPositiveThemesFragment themes(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return (DailyPositiveThemesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Resolves colorPrimary in the activity's current theme with references followed, so
     * value.data ends up as the ARGB int; the assert fails if the theme does not define the
     * attribute.
     */
    private static int colorPrimary(Activity activity) {
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true));
        return value.data;
    }

    /** Clicks a view of the activity's screen; returns the activity the controller holds afterwards. */
    private static <A extends Activity> A click(ActivityController<A> controller, View view) {
        // Kept to prove the tap replaced the activity: recreation gives the controller a new
        // instance, so assertNotSame fails if the click did not recreate.
        A before = controller.get();
        tap(view);
        // Recreation is posted to the main looper; without idling, controller.get() would still
        // return the old activity.
        ShadowLooper.idleMainLooper();
        assertNotSame("recreated", before, controller.get());
        return controller.get();
    }

    /** The app bar's title, in the text colour themed there, reads on the art behind it (>= 4.5:1); so does the bottom bar's label. */
    private static void assertAppBarTitleReads(MainActivity main) {
        // The colour is read through the collapsing toolbar's own context, which may carry a theme
        // overlay that differs from the activity theme; 0 is the fallback when the attribute is
        // missing.
        TypedArray themed = main.findViewById(R.id.collapsing_toolbar).getContext().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        int title = themed.getColor(0, 0);
        themed.recycle();
        Drawable art = ((ImageView) main.findViewById(R.id.collapsing_toolbar_image)).getDrawable();
        // The background is the art's solid colour when the image view has a drawable, cast to
        // GradientDrawable; otherwise it is the app bar's own MaterialShapeDrawable fill. Either
        // cast throws for another drawable type.
        int behind = art != null ? ((GradientDrawable) art).getColor().getDefaultColor()
                : ((MaterialShapeDrawable) main.findViewById(R.id.appBarLayout).getBackground()).getFillColor().getDefaultColor();
        // ColorUtils.calculateContrast takes the foreground first and requires an opaque
        // background; 4.5 is the ratio asked of normal-size text.
        assertTrue("title contrast", ColorUtils.calculateContrast(title, behind) >= 4.5);
        // The bottom bar's checked label reads on the bar.
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation_view);
        // Takes the colour the item text shows in the checked state, with 0 when the state list
        // has no match.
        int label = bar.getItemTextColor().getColorForState(new int[] {android.R.attr.state_checked}, 0);
        int surface = ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor();
        assertTrue("bottom bar label contrast", ColorUtils.calculateContrast(label, surface) >= 4.5);
    }

    /** The recreated screen ticks the chosen colour's box only. */
    private static void assertChecked(DailyPositiveThemesFragment themes, View box) {
        // Each of the four colour boxes is checked, so the assert fails both when the chosen box
        // is unticked and when any other box stays ticked.
        ThemesBindingBase b = themes.binding;
        for (MaterialCheckBox each : new MaterialCheckBox[] {b.purpleCheckBox, b.blueCheckBox, b.yellowCheckBox, b.darkCheckBox}) {
            assertEquals(each == box, each.isChecked());
        }
    }

    @Test
    public void colourClicksSaveSetNightModeAndRecreate() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Opens the themes destination as a tap on the drawer item would, then idles so the
        // navigation commits before themes(main) is called.
        drawer.getMenu().performIdentifierAction(R.id.nav_theme, 0);
        ShadowLooper.idleMainLooper();
        // Read from the colour resource before any theme change, so the purple step later compares
        // against a fixed value rather than the theme under test.
        int purple = ContextCompat.getColor(main, R.color.purple_500_first_time_info_bubble);

        // The app decides night mode once "follow the system dark theme" is off; the dark card shows.
        tap(themes(main).binding.useSystemDarkThemeSwitch);
        // The tap toggles the follow-system switch; after it, the app-level dark setting reports
        // true and the dark card is visible.
        assertTrue(ApplicationSettingsKt.isAppDarkThemeEnabled(main));
        assertEquals(View.VISIBLE, themes(main).binding.darkThemeCard.getVisibility());

        // Yellow is stored as index 2; a light colour sets MODE_NIGHT_NO, and the recreated
        // activity records the yellow NoActionBar style in currentTheme.
        main = click(controller, themes(main).binding.yellowCheckBox);
        assertEquals(2, ApplicationSettingsKt.getThemeName(main));
        assertChecked(themes(main), themes(main).binding.yellowCheckBox);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.style.Theme_DailyPositiveFocusYellow_NoActionBar, main.currentTheme);
        // The expected primary is a raw ARGB literal, so a change to the yellow theme's
        // colorPrimary must be mirrored here.
        assertEquals(0xFFF9A825, colorPrimary(main));
        assertAppBarTitleReads(main);

        // Dark is index 3: it sets MODE_NIGHT_YES, the new activity's configuration carries the
        // night flag, and currentTheme is the base NoActionBar style rather than a colour variant.
        main = click(controller, themes(main).binding.darkCheckBox);
        assertEquals(3, ApplicationSettingsKt.getThemeName(main));
        assertChecked(themes(main), themes(main).binding.darkCheckBox);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode and drops the UI
        // type bits.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(R.style.Theme_DailyPositiveFocus_NoActionBar, main.currentTheme);
        assertAppBarTitleReads(main);

        // Blue is index 1 and turns night mode back to NO after the dark step.
        main = click(controller, themes(main).binding.blueCheckBox);
        assertEquals(1, ApplicationSettingsKt.getThemeName(main));
        assertChecked(themes(main), themes(main).binding.blueCheckBox);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0xFF1E88E5, colorPrimary(main));
        assertAppBarTitleReads(main);

        // Purple is index 0; after four recreations the drawer still has the themes item checked.
        main = click(controller, themes(main).binding.purpleCheckBox);
        assertEquals(0, ApplicationSettingsKt.getThemeName(main));
        assertChecked(themes(main), themes(main).binding.purpleCheckBox);
        assertEquals(purple, colorPrimary(main));
        assertAppBarTitleReads(main);
        assertEquals(R.id.nav_theme, main.binding.navView.getCheckedItem().getItemId());

        // While MainActivity is paused, ThemesActivity (opened from a viewer page) saves yellow.
        controller.pause();
        // ThemesActivity hosts the same fragment in root_container rather than under a navigation
        // host, so it is found by container id.
        ActivityController<ThemesActivity> other = Robolectric.buildActivity(ThemesActivity.class).setup();
        ShadowLooper.idleMainLooper();
        DailyPositiveThemesFragment inOther = (DailyPositiveThemesFragment)
                other.get().getSupportFragmentManager().findFragmentById(R.id.root_container);
        // click also asserts that ThemesActivity itself recreates, and returns the new instance.
        ThemesActivity themesActivity = click(other, inOther.binding.yellowCheckBox);
        assertEquals(2, ApplicationSettingsKt.getThemeName(themesActivity));
        assertEquals(0xFFF9A825, colorPrimary(themesActivity));
        // Back in MainActivity, onResume notices the other theme and recreates in it.
        controller.resume();
        // The recreation triggered on resume is posted, so idling is needed before the controller
        // holds the new MainActivity.
        ShadowLooper.idleMainLooper();
        assertNotSame(main, controller.get());
        main = controller.get();
        // The new MainActivity shows the yellow primary stored by ThemesActivity, not the purple
        // it was paused in.
        assertEquals(0xFFF9A825, colorPrimary(main));

        // Premium gained while paused: recreated without the header's go-premium button.
        View goPremium = main.binding.navView.getHeaderView(0).findViewById(R.id.goPremiumButton);
        // The button starts visible, so the GONE check below proves the resume recreation changed
        // it.
        assertEquals(View.VISIBLE, goPremium.getVisibility());
        controller.pause();
        // Premium changes while the activity is paused, so only the resume path can reflect it.
        TestPremium.set(main);
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertNotSame(main, controller.get());
        main = controller.get();
        // The header is fetched again from the new activity's binding; the earlier reference
        // belongs to the discarded view tree.
        assertEquals(View.GONE, main.binding.navView.getHeaderView(0).findViewById(R.id.goPremiumButton).getVisibility());
    }
}
