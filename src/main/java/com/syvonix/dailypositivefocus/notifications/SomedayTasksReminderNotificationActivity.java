/*
 * Applies the user's chosen theme, builds the screen's app bar with a toolbar and up arrow, and
 * records the current time as the moment the someday reminder was shown. It then connects the
 * action bar to the navigation controller of the nav host, with the graph's start destination as
 * the only top-level destination. Up navigation asks that controller first, while the home menu
 * item closes the activity.
 */
package com.syvonix.dailypositivefocus.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;

import app.util2.ApplicationSettingsKt;
import app.util.LayoutBinding;

import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;


import themes.PhotoPickerActivity;


public final class SomedayTasksReminderNotificationActivity extends PhotoPickerActivity {

    public LayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int theme;

        // Theme index 1 selects blue and 2 selects yellow; any other value, including 0, falls
        // through to the default theme.
        switch (ApplicationSettingsKt.getThemeIndex(this)) {

            case 1:
                theme = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
                break;

            case 2:
                theme = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
                break;

            default:
                theme = R.style.Theme_DailyPositiveFocus_NoActionBar;
                break;

        }

        // The theme is set before any view is inflated, because inflation reads attributes from
        // the context's current theme.
        setTheme(theme);

        // The view is inflated without a parent and is not attached here; setContentView attaches
        // it below.
        View view = getLayoutInflater().inflate(R.layout.someday_tasks_reminder_notification_activity, null, false);

        // missingId always holds the id being looked up, so the exception at the end names the
        // first view that is absent: the app bar if it is missing, otherwise the toolbar.
        int missingId = R.id.appBarLayout;

        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);

        if (appBarLayout != null) {

            missingId = R.id.toolbar;

            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);

            if (toolbar != null) {

                // The root is cast to LinearLayout, so the layout's root element must be a
                // LinearLayout or this line throws ClassCastException.
                setContentView((binding = new LayoutBinding((LinearLayout) view, appBarLayout, toolbar, 7)).getRoot());

                LayoutBinding layoutBinding = binding;

                if (layoutBinding == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("binding");

                    throw null;

                }

                // The binding's second field is cast to MaterialToolbar and installed as the
                // support action bar, so getSupportActionBar below returns a bar backed by it.
                setSupportActionBar((MaterialToolbar) layoutBinding.second);

                ActionBar actionBar = getSupportActionBar();

                // getSupportActionBar may return null, so the up arrow is enabled only when a bar
                // exists.
                if (actionBar != null) {

                    actionBar.setDisplayHomeAsUpEnabled(true);

                }

                // The time is stored in epoch milliseconds on every onCreate, including when the
                // activity is recreated after a configuration change.
                ApplicationSettingsKt.setSomedayReminderShownTime(this, System.currentTimeMillis());

                // The nav host is looked up inside the content view, so this call must come after
                // setContentView; if no view has that id, it throws.
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);

                NavGraph graph = navController.getGraph();

                // Only the start destination is top level, so the action bar shows an up arrow on
                // every other destination.
                HashSet topLevelDestinationIds = new HashSet();

                topLevelDestinationIds.add(graph.getStartDestination());

                // The fallback returns false, so up navigation is reported as unhandled when the
                // controller cannot go further up.
                AppBarConfiguration.OnNavigateUpListener callback = () -> false;

                AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).setFallbackOnNavigateUpListener(callback).build();

                NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

                return;

            }

        }

        // This is reached only when the app bar or the toolbar is missing; getResourceName turns
        // the id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final boolean onSupportNavigateUp() {

        // The navigation controller is tried first; super runs only when navigateUp returns false.
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        Intrinsics.checkNotNullParameter(menu, "menu");

        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true is what makes the inflated menu appear.
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Because this returns true for home, AppCompat does not go on to call onSupportNavigateUp
        // for the toolbar's arrow, so that arrow finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);

    }

}
