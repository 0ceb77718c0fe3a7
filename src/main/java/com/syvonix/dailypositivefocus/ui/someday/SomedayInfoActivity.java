/*
 * Hosts the details of a single someday task in a themed activity with a toolbar. onCreate applies
 * the stored theme and binds the app bar, the container and the toolbar. It then sets up the up
 * arrow and the task title, and adds a SomedayTaskInfoFragment to root_container carrying the task
 * id from the intent. If INTENT_EXTRA_TASK_ID is absent, the activity finishes straight away.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import app.util.SomedayInfoActivityBinding;

import app.util2.ApplicationSettingsKt;

import themes.PhotoPickerActivity;

public final class SomedayInfoActivity extends PhotoPickerActivity {
    public SomedayInfoActivityBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 gives blue and 2 gives yellow; 0 or any other value keeps the default theme.
        int themeName = ApplicationSettingsKt.getThemeName(this);
        int themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
        if (themeName != 0) {
            if (themeName == 1) {
                themeResId = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
            } else if (themeName == 2) {
                themeResId = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
            }
        }
        setTheme(themeResId);
        View inflate = getLayoutInflater().inflate(R.layout.someday_info_activity, null, false);
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was not found.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.root_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.root_container);
            if (frameLayout != null) {
                missingId = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (materialToolbar != null) {
                    this.binding = new SomedayInfoActivityBinding((LinearLayout) inflate, appBarLayout, frameLayout, materialToolbar, 4);
                    setContentView(this.binding.getRoot());
                    // Any exception from setSupportActionBar is swallowed so the screen still
                    // opens; both getSupportActionBar results below are null-checked for that
                    // reason.
                    try {
                        setSupportActionBar(this.binding.toolbar);
                    } catch (Exception ignored) {
                    }
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    ActionBar actionBar2 = getSupportActionBar();
                    if (actionBar2 != null) {
                        actionBar2.setTitle(getString(R.string.label_task));
                    }
                    // hasExtra checks only the key; a value stored under it with another type
                    // would be read as 0.
                    if (getIntent().hasExtra("INTENT_EXTRA_TASK_ID")) {
                        // A null bundle means the first creation; on recreation the fragment
                        // manager restores the fragment it already holds, so adding it again would
                        // stack a second copy in the container.
                        if (bundle == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            long taskId = getIntent().getLongExtra("INTENT_EXTRA_TASK_ID", 0L);
                            SomedayTaskInfoFragment somedayTaskInfoFragment = new SomedayTaskInfoFragment();
                            // The id moves from the intent key INTENT_EXTRA_TASK_ID to the
                            // argument key EXTRA_TASK_ID, so the fragment reads it from its own
                            // arguments.
                            Bundle args = new Bundle(1);
                            args.putLong("EXTRA_TASK_ID", taskId);
                            somedayTaskInfoFragment.setArguments(args);
                            transaction.add(R.id.root_container, somedayTaskInfoFragment);
                            transaction.commit();
                            return;
                        }
                        return;
                    }
                    // Without a task id there is nothing to show, so the activity closes.
                    finish();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
