/*
 * Lets the user pick one of the app's colour themes and applies it to this screen. Each click
 * handler stores a theme number, and applyTheme maps that number to a style. The handler then
 * calls recreate so that onCreate runs again and styles the rebuilt views. Choosing a colour turns
 * night mode off if dark mode is on, while the dark choice forces night mode on. The screen hosts
 * a themes fragment in its container, and Up either returns from the font fragment to that
 * fragment or closes the activity.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.ui.binding.ToolbarContainer;

import app.util2.ApplicationSettingsKt;

import themes.HiltThemesActivity;

public final class ThemesActivity extends HiltThemesActivity {
    public ToolbarContainer binding;

    /**
     * Maps the stored number to a style: 1 gives blue and 2 gives yellow. Both 0 and any number
     * without a case, such as the 3 stored by the dark choice, give the base style.
     */
    public final void applyTheme() {
        int themeResId;
        switch (ApplicationSettingsKt.getThemeName(this)) {
            case 0:
                themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
                break;
            case 1:
                themeResId = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
                break;
            case 2:
                themeResId = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
                break;
            default:
                themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
                break;
        }
        setTheme(themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before setContentView so that the toolbar layout inflated next is drawn
        // with it.
        applyTheme();
        this.binding = ToolbarContainer.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.toolbar.setTitle(getString(R.string.menu_themes));
        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // This runs only on a fresh start. After a theme change, recreate passes saved state, so
        // the fragment manager restores the fragment that was showing instead of resetting to a
        // new themes fragment.
        if (savedInstanceState == null) {
            // A fragment already in the container is reused if one is found; otherwise a themes
            // fragment is created.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root_container);
            if (fragment == null) {
                fragment = new DailyPositiveThemesFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.root_container, fragment);
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up goes back one level: if the fragment tagged SetFontFragment exists, a new themes
            // fragment replaces it in the container; otherwise the activity finishes. Either way,
            // returning true consumes the event.
            if (getSupportFragmentManager().findFragmentByTag("SetFontFragment") != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.root_container, new DailyPositiveThemesFragment());
                transaction.commit();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every colour handler keeps the same order: mark the choice in the activity's view model,
     * leave night mode if dark mode is on, store the theme number, then apply it and recreate so
     * the rebuilt views pick up both the style and the night mode.
     */
    public final void onChangeBlueThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setBlueThemeSelected(true);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            // A light color theme is never shown in dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        ApplicationSettingsKt.setThemeName(this, 1);
        applyTheme();
        recreate();
    }

    public final void onChangeDarkThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setDarkThemeSelected(true);
        // Value 3 has no style case. The dark look comes only from MODE_NIGHT_YES.
        ApplicationSettingsKt.setThemeName(this, 3);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        applyTheme();
        recreate();
    }

    public final void onChangePurpleThemeClicked(View view) {
        // Purple stores 0, which maps to the same base style the default branch falls back to.
        new ViewModelProvider(this).get(ThemesViewModel.class).setPurpleThemeSelected(true);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        ApplicationSettingsKt.setThemeName(this, 0);
        applyTheme();
        recreate();
    }

    public final void onChangeYellowThemeClicked(View view) {
        new ViewModelProvider(this).get(ThemesViewModel.class).setYellowThemeSelected(true);
        if (ApplicationSettingsKt.isAppDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        ApplicationSettingsKt.setThemeName(this, 2);
        applyTheme();
        recreate();
    }
}
