/*
 * Hosts the challenges screens. onCreate applies the saved colour theme, inflates the layout
 * holding the navigation host and records the last-used time. Up navigation is handled by that
 * host's NavController, and the home menu item closes the activity.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvonix.dailypositiveaffirmations.R;

import app.challenges.HiltActivityBase;
import app.util2.ApplicationSettingsKt;

import java.util.Objects;

import androidx.navigation.Navigation;

public final class ChallengesMainActivity extends HiltActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme;
        // Theme 1 selects the blue style, 2 the yellow style, and any other value the default
        // style. setTheme runs before setContentView so the inflated views pick up the chosen
        // style.
        switch (ApplicationSettingsKt.getThemeName(this)) {
            case 1:
                theme = R.style.Theme_DailyPositiveFocusBlue_NoActionBar_Background;
                break;
            case 2:
                theme = R.style.Theme_DailyPositiveFocusYellow_NoActionBar_Background;
                break;
            default:
                theme = R.style.Theme_DailyPositiveFocus_NoActionBar_Background;
                break;
        }
        setTheme(theme);
        ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.challenges_main_activity, null, false);
        Objects.requireNonNull(layout, "rootView");
        setContentView(layout);
        // Stamps the last-used time on every creation, including recreation after a configuration
        // change.
        ApplicationSettingsKt.saveLastUsedTime(this, System.currentTimeMillis());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // super.onSupportNavigateUp() runs only when the navigation call returns false.
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item finishes the activity directly, and every other item goes to the
        // superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
