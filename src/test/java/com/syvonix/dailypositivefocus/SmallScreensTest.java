/*
 * Drives three secondary screens through Robolectric: the terms page reached from the navigation
 * drawer and the privacy activity opened with an extra, the intro slideshow paged to its end, and
 * the developer screen's switches and simulation buttons. Each test builds a fresh MainActivity,
 * moves to its screen, drains the main looper so navigation and fragment transactions land, then
 * reads the destination's fragment through current. Checks cover views and what the app stores, in
 * shared preferences and in the reminder database.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.settings.TermsAndPrivacyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.reminders.ReminderUtils;
import app.util2.ApplicationSettingsKt;

/** The terms and privacy pages, the intro slideshow, the developer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class SmallScreensTest {
    /**
     * The nav host fragment in the main layout holds the graph's destinations in its child
     * fragment manager, and that manager's primary navigation fragment is the destination on
     * screen. A missing host makes this throw NullPointerException.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void termsAndPrivacyPagesLoadTheirAddresses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_terms, 0);
        // The menu action only starts navigation; idling runs the fragment transaction, so the
        // destination's view exists before it is looked up.
        ShadowLooper.idleMainLooper();
        WebView page = current(main).requireView().findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last loadUrl argument, so the address is
        // checked without any network.
        assertEquals("https://www.publisher.example/index.php/terms-and-conditions/", shadowOf(page).getLastLoadedUrl());

        // The privacy page is its own activity; the boolean extra switches it from the terms
        // address and title to the privacy ones.
        TermsAndPrivacyWebActivity privacy = Robolectric.buildActivity(TermsAndPrivacyWebActivity.class,
                new Intent(main, TermsAndPrivacyWebActivity.class).putExtra("EXTRA_PRIVACY_POLICY", true)).setup().get();
        assertEquals(main.getString(R.string.label_privacy_policy), privacy.getSupportActionBar().getTitle().toString());
        assertEquals("https://www.publisher.example/index.php/privacy-policy/",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        // Home in the action bar finishes this activity rather than navigating inside it.
        assertTrue(shadowOf(privacy).clickMenuItem(android.R.id.home));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void introSlideshowEndsAtHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_slideshow);
        ShadowLooper.idleMainLooper();
        // The intro hides the action bar while it is on screen; the end of this test checks it is
        // shown again once the intro is left.
        assertFalse(main.getSupportActionBar().isShowing());
        ViewPager pager = current(main).requireView().findViewById(R.id.viewPager);
        Button button = current(main).requireView().findViewById(R.id.button);
        // Six taps move the pager from page 0 to page 6, one page each, checked after every tap;
        // after that the same button shows the start label.
        for (int page = 1; page < 7; page++) {
            tap(button);
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(main.getString(R.string.start), button.getText().toString());
        // Tapping on the last page leaves the intro for the affirmations destination.
        tap(button);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        // popBackStack returns false, so back cannot return to the intro once it has been left.
        assertFalse("intro not left on the back stack", nc.popBackStack());
        // Ending the intro stores true under the push info dialog key.
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("SHOW_PUSH_INFO_DIALOG", false));
        assertTrue(main.getSupportActionBar().isShowing());
    }

    @Test
    public void developerScreenSwitchesAndSimulationsUnlockNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_gallery);
        ShadowLooper.idleMainLooper();
        Fragment gallery = current(main);
        SwitchMaterial premium = gallery.requireView().findViewById(R.id.isPremiumSwitch);
        // The premium switch must not turn on: the view and the stored premium state are both
        // checked afterwards.
        tap(premium);
        assertFalse(premium.isChecked());
        assertFalse(ApplicationSettingsKt.isPremium(main));
        SwitchMaterial develop = gallery.requireView().findViewById(R.id.showDevelopContentSwitch);
        tap(develop);
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false));

        // Each of the eight simulation buttons is tapped in turn, idling after each so its posted
        // work finishes before the next tap.
        int[] buttons = {R.id.runChallenges, R.id.runChallenges2, R.id.runChallenges3, R.id.runChallenges4,
                R.id.runChallenges5, R.id.runChallenges6, R.id.runChallenges7, R.id.runChallenges8};
        for (int id : buttons) {
            tap(gallery.requireView().findViewById(id));
            ShadowLooper.idleMainLooper();
        }
        // The simulations store their challenges as the app does.
        for (int type : new int[]{3006, 3001, 3007, 3002}) {
            // Only the presence of a stored item for each of these four types is checked, not its
            // content.
            assertNotNull("challenge " + type + " stored", ReminderUtils.database.getItemByType(type));
        }
        // Running every simulation still leaves premium off.
        assertFalse(ApplicationSettingsKt.isPremium(main));
    }
}
