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

import appbar.FallbackNavigateUpListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import navui.ActionBarNavigation;

import themes.PhotoPickerActivity;

import views.ViewUtils;

/**
 * Hosts the someday-tasks reminder layout. It applies the chosen theme, binds the app bar and
 * toolbar, records when it was shown, and wires the toolbar to the navigation graph.
 */
public final class SomedayTasksReminderNotificationActivity extends PhotoPickerActivity {

    public LayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int theme;

        // Index 1 picks blue and 2 picks yellow. Any other value, including an unknown one, falls
        // back to the default theme.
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

        // The theme is set before the layout is inflated so the inflated views pick up the
        // selected theme's attributes.
        setTheme(theme);

        View view = getLayoutInflater().inflate(R.layout.someday_tasks_reminder_notification_activity, null, false);

        // missingId always holds the id currently being looked up, so the exception below names
        // the first required view that was absent.
        int missingId = R.id.appBarLayout;

        AppBarLayout appBarLayout = (AppBarLayout) ViewUtils.findViewById(view, R.id.appBarLayout);

        if (appBarLayout != null) {

            missingId = R.id.toolbar;

            MaterialToolbar toolbar = (MaterialToolbar) ViewUtils.findViewById(view, R.id.toolbar);

            if (toolbar != null) {

                setContentView((binding = new LayoutBinding((LinearLayout) view, appBarLayout, toolbar, 7)).getRoot());

                LayoutBinding inflate = binding;

                if (inflate == null) {

                    Intrinsics.m("binding");

                    throw null;

                }

                I((MaterialToolbar) inflate.secondChild);

                ActionBar actionBar = F();

                if (actionBar != null) {

                    actionBar.n(true);

                }

                // This runs on every creation, including recreation after a configuration change,
                // so the stored time moves forward each time.
                ApplicationSettingsKt.setSomedayReminderShownTime(this, System.currentTimeMillis());

                NavController navController = ViewUtils.findNavController(this);

                NavGraph graph = navController.i();

                HashSet topLevelDestinationIds = new HashSet();

                topLevelDestinationIds.add(NavGraph.E.a(graph).x);

                FallbackNavigateUpListener callback = new FallbackNavigateUpListener();

                AppBarConfiguration appBarConfiguration = new AppBarConfiguration(topLevelDestinationIds, null, callback, null);

                ActionBarNavigation.setupWithNavController(this, navController, appBarConfiguration);

                return;

            }

        }

        // Reached only when the app bar or the toolbar is missing from the layout; it fails at
        // once with that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final boolean H() {

        // The navigation controller is tried first; super.H() runs only when o() returns false.
        return ViewUtils.findNavController(this).o() || super.H();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        Intrinsics.h(menu, "menu");

        getMenuInflater().inflate(R.menu.main, menu);

        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.h(item, "item");

        // The home button closes the whole activity rather than stepping back inside the
        // navigation graph.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;

        }

        return super.onOptionsItemSelected(item);

    }

}
