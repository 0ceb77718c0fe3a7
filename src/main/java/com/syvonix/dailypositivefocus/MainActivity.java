/*
 * Hosts the main screen: onCreate applies the saved theme, binds the drawer layout by hand, wires
 * the toolbar, drawer and bottom navigation to one NavController, writes first-start preferences
 * and starts the consent request. Theme handlers save a theme index and recreate the activity, and
 * onResume recreates it when the stored theme or premium state no longer matches what onCreate
 * recorded in currentTheme and wasPremium. Up navigation opens the drawer at the three top-level
 * destinations. Back at the task root finishes the activity when a primary fragment exists and
 * both back stacks are empty.
 */
package com.syvonix.dailypositivefocus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.consent_sdk.zzd;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.customview.widget.Openable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.internal.consent_sdk.zzk;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.MainActivityViewModel;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import consent.ConsentInfo;
import consent.ConsentPlatform;
import consent.SomedayTask;

import app.ui.binding.AppBarMainBinding;

import fragments.PremiumFragment;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;


import listeners.ConsentFormLoadListener;

import app.hilt.component.DialogClickListener;
import app.hilt.component.HiltMainActivityBase;
import app.hilt.component.StateObserver;
import app.hilt.component.NavigationUiUpdater;


import navigationui.NavigationCallback;


import observers.LiveDataObserver;

import kotlin.jvm.internal.Reflection;

import app.util2.ApplicationSettingsKt;

import support.ActivityMainBinding;
import kotlin.collections.MapsKt;

import androidx.viewbinding.ViewBindings;



public final class MainActivity extends HiltMainActivityBase {
    public static final int STABILITY;
    /**
     * Built in onCreate from the three top-level ids and the drawer; onSupportNavigateUp reads it,
     * so it must be set before any up navigation.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * Holds the result of the first getConsentInformation call in initConsent; it stays null when
     * the consent form is already recorded as shown.
     */
    public zzk consentForm;
    /**
     * Style resource id last passed to setTheme by applyTheme; onResume compares it with a freshly
     * resolved style to detect a theme index changed after this instance applied its theme.
     */
    public int currentTheme;
    /**
     * Read from PREFERENCES_FIRST_START before onCreate writes that key to false, so it is true
     * only in the first onCreate after the key is absent or true.
     */
    public boolean firstStart;
    public ActivityMainBinding binding;
    /**
     * Premium flag sampled in onCreate; onResume recreates the activity when premium becomes true
     * later, so the drawer header is rebuilt with the go-premium button hidden.
     */
    public boolean wasPremium;

    static {
        STABILITY = 0;
    }

    /** Default theme index (purple); read by the consent callback. */
    public static final int DEFAULT_THEME = 0;

    public MainActivity() {
        Reflection.getOrCreateKotlinClass(MainActivityViewModel.class);
    }

    /**
     * Stores index 1, which resolveThemeStyle maps to the Blue style, forces MODE_NIGHT_NO when
     * the dark theme is enabled, then recreates so the new style is applied again from onCreate.
     */
    public final void onChangeBlueThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setCustomMode(true);
        ApplicationSettingsKt.saveThemeIndex(this, 1);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        applyTheme();
        recreate();
    }

    /**
     * Stores index 3; resolveThemeStyle has no branch for 3, so the style falls back to the
     * default one and the dark look comes from night mode alone.
     */
    public final void onChangeDarkThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setDarkMode(true);
        ApplicationSettingsKt.saveThemeIndex(this, 3);
        // Unlike the other handlers, dark sets MODE_NIGHT_YES unconditionally instead of setting
        // MODE_NIGHT_NO behind the dark-theme check.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        applyTheme();
        recreate();
    }

    /**
     * Stores index 0, the default style, with the same night-mode reset as the blue and yellow
     * handlers.
     */
    public final void onChangePurpleThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setLightMode(true);
        ApplicationSettingsKt.saveThemeIndex(this, 0);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        applyTheme();
        recreate();
    }

    /**
     * Stores index 2, which resolveThemeStyle maps to the Yellow style.
     */
    public final void onChangeYellowThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setSystemMode(true);
        ApplicationSettingsKt.saveThemeIndex(this, 2);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        applyTheme();
        recreate();
    }

    /**
     * Records the style in currentTheme as it sets it; onCreate calls this before inflating the
     * layout, so the views are built with the theme's attributes.
     */
    public final void applyTheme() {
        setTheme(this.currentTheme = resolveThemeStyle());
    }

    public final int resolveThemeStyle() {
        int themeIndex = ApplicationSettingsKt.getThemeIndex(this);
        // Maps the stored index: 0 gives the default style, 1 Blue, 2 Yellow, and any other value,
        // for example 3 from the dark handler, also gives the default style.
        return themeIndex != 0 ? themeIndex != 1 ? themeIndex != 2 ? R.style.Theme_DailyPositiveFocus_NoActionBar : R.style.Theme_DailyPositiveFocusYellow_NoActionBar : R.style.Theme_DailyPositiveFocusBlue_NoActionBar : R.style.Theme_DailyPositiveFocus_NoActionBar;
    }

    /**
     * Reads through binding, which is assigned only in onCreate, so calling this before then
     * throws a NullPointerException.
     */
    public final FloatingActionButton getAddFab() {
        FloatingActionButton addFab = binding.appBarMain.addFab;
        return addFab;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is later cast to DrawerLayout and passed to
        // setContentView.
        View inflatedView = layoutInflater.inflate(R.layout.activity_main, null, false);
        // missingId names the next view looked up in the inflated root and missingChildId the next
        // one looked up in app_bar_main; each is set before its lookup, so the matching throw at
        // the end names the view that came back null.
        int missingId = R.id.app_bar_main;
        View appBarMainView = ViewBindings.findChildViewById(inflatedView, R.id.app_bar_main);
        if (appBarMainView != null) {
            int missingChildId = R.id.addFab;
            // Required children of app_bar_main are checked in a fixed order; the first null one
            // skips the rest and reaches the throw after the nested blocks, reporting
            // missingChildId.
            FloatingActionButton addFab = (FloatingActionButton) ViewBindings.findChildViewById(appBarMainView, R.id.addFab);
            if (addFab != null) {
                missingChildId = R.id.appBarLayout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(appBarMainView, R.id.appBarLayout);
                if (appBarLayout != null) {
                    missingChildId = R.id.collapsing_toolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(appBarMainView, R.id.collapsing_toolbar);
                    if (collapsingToolbarLayout != null) {
                        missingChildId = R.id.collapsing_toolbar_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(appBarMainView, R.id.collapsing_toolbar_image);
                        if (imageView != null) {
                            missingChildId = R.id.collapsing_toolbar_image_logo;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(appBarMainView, R.id.collapsing_toolbar_image_logo);
                            if (shapeableImageView != null) {
                                // The logo layout is optional, so a missing view is not reported.
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(appBarMainView, R.id.collapsing_toolbar_image_logo_layout);
                                // content_main follows the same rule, while the ids of journalText
                                // and toolbar are assigned in the else branches after their
                                // lookups fail.
                                missingChildId = R.id.content_main;
                                View view = ViewBindings.findChildViewById(appBarMainView, R.id.content_main);
                                if (view != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(appBarMainView, R.id.journalText);
                                    if (materialTextView != null) {
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBarMainView, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) appBarMainView;
                                            // Wraps the app bar children; the logo layout may be
                                            // null here.
                                            AppBarMainBinding appBarMainBinding = new AppBarMainBinding(addFab, appBarLayout, collapsingToolbarLayout, imageView, shapeableImageView, relativeLayout, materialTextView, materialToolbar);
                                            // The remaining lookups are in the inflated root
                                            // again, so missingId is updated and a failure reaches
                                            // the throw just after the toolbar block.
                                            missingId = R.id.bottom_navigation_view;
                                            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(inflatedView, R.id.bottom_navigation_view);
                                            if (bottomNavigationView != null) {
                                                DrawerLayout drawerLayout = (DrawerLayout) inflatedView;
                                                missingId = R.id.nav_view;
                                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(inflatedView, R.id.nav_view);
                                                if (navigationView != null) {
                                                    // The DrawerLayout root is passed twice, as the
                                                    // binding's root and as its drawer layout.
                                                    binding = new ActivityMainBinding(drawerLayout, appBarMainBinding, bottomNavigationView, drawerLayout, navigationView);
                                                    setContentView(drawerLayout);
                                                    // Stores the current wall-clock time in milliseconds
                                                    // on each creation, including recreations after a
                                                    // theme change.
                                                    ApplicationSettingsKt.saveLastUsedTime(this, System.currentTimeMillis());
                                                    this.wasPremium = ApplicationSettingsKt.isPremium(this);
                                                    setSupportActionBar(binding.appBarMain.toolbar);
                                                    // The go-premium button is looked up in the drawer's
                                                    // first header view; a missing header or button is
                                                    // skipped without error.
                                                    View headerLayout = binding.navView.getHeaderView(0);
                                                    if (headerLayout != null) {
                                                        View goPremiumButton = headerLayout.findViewById(R.id.goPremiumButton);
                                                        if (ApplicationSettingsKt.isPremium(this)) {
                                                            if (goPremiumButton != null) {
                                                                // The click listener is attached only for non-premium
                                                                // users.
                                                                goPremiumButton.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            if (goPremiumButton != null) {
                                                                goPremiumButton.setVisibility(View.VISIBLE);
                                                            }
                                                            if (goPremiumButton != null) {
                                                                goPremiumButton.setOnClickListener(new DialogClickListener(this, 0));
                                                            }
                                                        }
                                                    }
                                                    DrawerLayout drawerLayout2 = binding.drawerLayout;
                                                    NavigationView navigationView2 = binding.navView;
                                                    // Finds the NavController of the nav host fragment
                                                    // in the content view just set;
                                                    // Navigation.findNavController throws if no
                                                    // controller is found.
                                                    NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
                                                    // Looked up by id again rather than taken from the
                                                    // binding; both refer to the bottom_navigation_view
                                                    // id.
                                                    View bottomNavView = findViewById(R.id.bottom_navigation_view);
                                                    BottomNavigationView bottomNav = (BottomNavigationView) bottomNavView;
                                                    // Four destinations are removed from the bottom menu
                                                    // and the view is hidden before it is bound to the
                                                    // controller, so only the remaining items can be
                                                    // selected through it.
                                                    bottomNav.getMenu().removeItem(R.id.nav_home);
                                                    bottomNav.getMenu().removeItem(R.id.nav_questions);
                                                    bottomNav.getMenu().removeItem(R.id.nav_journey_list_fragment);
                                                    bottomNav.getMenu().removeItem(R.id.nav_someday_tasks);
                                                    bottomNav.setVisibility(View.GONE);
                                                    NavigationUI.setupWithNavController(bottomNav, navController);
                                                    // The destination listener gets the bottom view and
                                                    // the saved state and runs on each destination
                                                    // change, whichever bound widget caused it.
                                                    navController.addOnDestinationChangedListener(new NavigationUiUpdater(this, bottomNav, savedInstanceState));
                                                    // The ids go into an insertion-ordered set sized
                                                    // with mapCapacity(3) and then into a HashSet, so
                                                    // duplicates would collapse and order is lost; the
                                                    // Builder only checks membership.
                                                    Integer[] topLevelIds = {R.id.nav_affirmations, R.id.nav_settings, R.id.nav_theme};
                                                    Collection<Integer> topLevelIdCollection = new LinkedHashSet<>(MapsKt.mapCapacity(3));
                                                    for (int index = 0; index < 3; index++) {
                                                        topLevelIdCollection.add(topLevelIds[index]);
                                                    }
                                                    Set<Integer> topLevelDestinations = new HashSet<>();
                                                    topLevelDestinations.addAll(topLevelIdCollection);
                                                    // With the drawer as openable layout, NavigationUI
                                                    // shows the drawer icon instead of an up arrow at
                                                    // these three destinations; StateObserver is called
                                                    // when navigateUp has nothing to pop.
                                                    appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout2).setFallbackOnNavigateUpListener(new StateObserver()).build();
                                                    NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
                                                    NavigationUI.setupWithNavController(navigationView2, navController);
                                                    // Defaults to true when the key was never written.
                                                    this.firstStart = ApplicationSettingsKt.getPreferences(this).getBoolean("PREFERENCES_FIRST_START", true);
                                                    // A null intent counts as not opened from a push
                                                    // notification.
                                                    boolean openedFromPushNotification = getIntent() != null ? getIntent().getBooleanExtra("INTENT_EXTRA_PUSH_NOTIFICATION", false) : false;
                                                    if (openedFromPushNotification) {
                                                        ApplicationSettingsKt.setPushInfoDialogShown(this);
                                                    }
                                                    // The first-start defaults are written here, before
                                                    // the flag is cleared at the end of onCreate.
                                                    if (this.firstStart) {
                                                        ApplicationSettingsKt.saveBoolean(this, "USE_OLD_LOCKED_BACKGROUND", false);
                                                        ApplicationSettingsKt.saveBoolean(this, "SHOW_NEW_THEME_REWARDS", true);
                                                        ApplicationSettingsKt.saveBoolean(this, "SHOW_PRESELECTED_THEME_ICONS", true);
                                                        ApplicationSettingsKt.saveBoolean(this, "PREFERENCES_USE_RANDOM_BACKGROUND", true);
                                                        ApplicationSettingsKt.setPushInfoDialogShown(this);
                                                        ApplicationSettingsKt.saveBoolean(this, "SHOW_WHATS_NEW_1_1_0", false);
                                                        ApplicationSettingsKt.saveBoolean(this, "USE_OLD_LOCKING", false);
                                                        ApplicationSettingsKt.saveBoolean(this, "USE_SALE_LOCKING", true);
                                                        // Orientation 2 is landscape, so the activity locks
                                                        // to sensor landscape (6) or sensor portrait (7) to
                                                        // match the current one, and the next call sets it
                                                        // back to unspecified (-1).
                                                        setRequestedOrientation(getResources().getConfiguration().orientation == 2 ? 6 : 7);
                                                        setRequestedOrientation(-1);
                                                    }
                                                    // Runs before PREFERENCES_FIRST_START is cleared; it
                                                    // reads only the consent-form flag.
                                                    initConsent();
                                                    // Written on each creation, so later starts skip the
                                                    // first-start block; development content is turned
                                                    // off each time as well.
                                                    ApplicationSettingsKt.saveBoolean(this, "PREFERENCES_FIRST_START", false);
                                                    ApplicationSettingsKt.saveBoolean(this, "PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false);
                                                    return;
                                                }
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
                                        } else {
                                            missingChildId = R.id.toolbar;
                                        }
                                    } else {
                                        missingChildId = R.id.journalText;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(appBarMainView.getResources().getResourceName(missingChildId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
    }

    /**
     * Starts a consent request only while the consent form is not recorded as shown, then locks
     * orientation to the current one while that flag is unset, or releases it to unspecified once
     * it is set.
     */
    public final void initConsent() {
        if (!ApplicationSettingsKt.isConsentFormShown(this)) {
            // The request parameters come from a Builder whose value field is set to false.
            SomedayTask.Builder builder = new SomedayTask.Builder();
            builder.value = false;
            SomedayTask params = new SomedayTask(builder);
            // getConsentInformation is called twice; the first result is kept in consentForm and
            // the second one receives the request.
            this.consentForm = (zzk) ConsentPlatform.getConsentInformation(this);
            ConsentInfo consentInformation = ConsentPlatform.getConsentInformation(this);
            // A PremiumFragment and a LiveDataObserver built with this activity are passed as the
            // two callbacks after the parameters.
            PremiumFragment onConsentInfoUpdateSuccess = new PremiumFragment(this);
            LiveDataObserver onConsentInfoUpdateFailure = new LiveDataObserver(this, 4);
            ((zzk) consentInformation).c(this, params, onConsentInfoUpdateSuccess, onConsentInfoUpdateFailure);
        }
        // The flag is read again rather than reusing the result of the first check.
        if (ApplicationSettingsKt.isConsentFormShown(this)) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(getResources().getConfiguration().orientation == 2 ? 6 : 7);
        }
    }

    public final void requestConsentUpdate() {
        // Both listeners hold this activity and are passed together to the chained call below.
        final ConsentFormLoadListener onConsentInfoUpdateSuccess = new ConsentFormLoadListener(this);
        final NavigationCallback onConsentInfoUpdateFailure = new NavigationCallback(this);
        zzd.a(this).c().a(onConsentInfoUpdateSuccess, onConsentInfoUpdateFailure);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated main menu in the toolbar.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A changed theme index gives a different style id than the one applied, so the activity
        // is rebuilt; for example 1 to 2 changes Blue to Yellow, while 0 to 3 gives the same style
        // and does not recreate.
        if (resolveThemeStyle() != this.currentTheme) {
            recreate();
        }
        // Only a change from non-premium to premium triggers this; losing premium leaves the
        // activity as it is.
        if (!this.wasPremium && ApplicationSettingsKt.isPremium(this)) {
            recreate();
        }
    }

    /**
     * At the task root, when the primary fragment's child manager and the activity's manager both
     * report an empty back stack,
     * the activity finishes with its exit transition. With no primary fragment, the default
     * handling runs.
     */
    @Override
    public final void onBackPressed() {
        if (isTaskRoot()) {
            Fragment primaryFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
            boolean childBackStackEmpty = false;
            if (primaryFragment != null) {
                FragmentManager childManager = primaryFragment.getChildFragmentManager();
                // A null child manager leaves the flag false, so the default handling runs.
                if (childManager != null && childManager.getBackStackEntryCount() == 0) {
                    childBackStackEmpty = true;
                }
            }
            // The child back stack and the activity-level back stack must both be empty; otherwise
            // the default handling runs.
            if (childBackStackEmpty && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishAfterTransition();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Repeats the NavigationUI.navigateUp steps with the stored configuration.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Assigned in onCreate; if it were null, the next line would throw.
        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        Openable openableLayout = appBarConfiguration.getOpenableLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = appBarConfiguration.getTopLevelDestinations();
        boolean handled;
        // At a top-level destination the drawer opens instead of navigating up.
        if (openableLayout != null && currentDestination != null && topLevelDestinations.contains(currentDestination.getId())) {
            openableLayout.open();
            handled = true;
        } else if (!navController.navigateUp()) {
            AppBarConfiguration.OnNavigateUpListener fallbackListener = appBarConfiguration.getFallbackOnNavigateUpListener();
            handled = fallbackListener != null ? fallbackListener.onNavigateUp() : false;
        } else {
            handled = true;
        }
        // Up events not handled above go to the superclass.
        return handled || super.onSupportNavigateUp();
    }
}
