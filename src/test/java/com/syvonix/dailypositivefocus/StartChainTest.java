/*
 * Follows the launch path: the splash activity, opened with the launcher intent, asks to start
 * MainActivity, and MainActivity is built from that same intent. It should land on the
 * affirmations destination with bottom navigation visible and the consent form marked shown. The
 * test then checks navigate-up from terms and that the blue theme handler stores theme value 1.
 */
package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvonix.dailypositiveaffirmations.R;




import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.util2.ApplicationSettingsKt;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class StartChainTest {
    @Test
    public void launcherToMainScreen() {
        DailyPositiveFocusApplication app = (DailyPositiveFocusApplication) RuntimeEnvironment.getApplication();
        // The application named in Config creates purchaseManager before any activity is built.
        assertNotNull(app.purchaseManager);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Robolectric only records the intent the splash screen starts; the next lines build
        // MainActivity from it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation_view).getVisibility());
        assertTrue(ApplicationSettingsKt.isConsentFormShown(main));
        
        nc.navigate(R.id.nav_terms);
        ShadowLooper.idleMainLooper();
        
        // Up from terms pops back to affirmations and reports true.
        assertTrue(main.onSupportNavigateUp());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        // Up on the start destination still reports true here.
        assertTrue(main.onSupportNavigateUp());
        // The click handler is called directly with a null view; theme value 1 is then expected in
        // the settings.
        main.onChangeBlueThemeClicked(null);
        assertEquals(1, ApplicationSettingsKt.getThemeName(main));
    }
}
