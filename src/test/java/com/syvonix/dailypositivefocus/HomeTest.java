/*
 * Opens MainActivity, navigates to the home destination and checks its content before tapping the
 * affirmations card, which must move navigation to the affirmations destination. With no someday
 * tasks stored, the tasks title shows the empty-state string, and the questions card's image view
 * must hold a drawable.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class HomeTest {
    @Test
    public void homeCountsAndCardReachesAffirmations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        // navigate commits its fragment change through the main looper; idling lets the home
        // fragment be created before it is looked up.
        nc.navigate(R.id.nav_home);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_home, nc.getCurrentDestination().getId());
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The host's primary navigation fragment is the fragment of the current destination, here
        // home.
        Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
        TextView tasks = home.requireView().findViewById(R.id.somedayTasksTitle);
        TextView affirmations = home.requireView().findViewById(R.id.affirmationsTitle);
        TextView journal = home.requireView().findViewById(R.id.positiveJourneyTitle);
        assertEquals(main.getString(R.string.you_dont_have_someday_tasks), tasks.getText().toString());
        assertNotNull("questions card image", ((android.widget.ImageView) home.requireView().findViewById(R.id.questionsImageView)).getDrawable());
        // The card's navigation is also processed on the main looper, hence the second idle before
        // the destination is checked.
        tap(home.requireView().findViewById(R.id.cardAffirmations));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
    }
}
