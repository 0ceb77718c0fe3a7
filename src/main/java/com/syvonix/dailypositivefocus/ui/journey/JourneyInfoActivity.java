/*
 * Opens a screen that shows one question in a fragment under a toolbar. onCreate runs its steps in
 * a fixed order: it picks and applies a theme, ties a view model to the challenge-group id from
 * the intent, inflates the layout and checks for three required views, titles the action bar, and
 * finally adds the question fragment. The fragment gets the question, the affirmation flag and the
 * challenge group as arguments. The fragment is added only on a fresh start and only when the
 * intent carries a question. Without a question the activity finishes at once. onCreateOptionsMenu
 * adds the main menu.
 */
package com.syvonix.dailypositivefocus.ui.journey;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ToolbarContainer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import themes.PhotoPickerActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ApplicationSettingsKt;

import app.model.ChallengeReminderViewModel;

import androidx.viewbinding.ViewBindings;

public final class JourneyInfoActivity extends PhotoPickerActivity {
    public static final Companion Companion = new Companion();
    /**
     * Holds the root layout, the fragment container and the toolbar; it is assigned in onCreate
     * before setContentView and before the toolbar becomes the action bar.
     */
    public ToolbarContainer binding;
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes;
     * onCreate overwrites its reminderId every time.
     */
    public ChallengeReminderViewModel journalListViewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int themeResId;
        super.onCreate(savedInstanceState);
        // Theme codes 0, 1 and 2 pick the default, blue and yellow styles; any other code falls
        // back to the default style, the same as 0.
        int themeName = ApplicationSettingsKt.getThemeName(this);
        if (themeName == 0) {
            themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
        } else if (themeName == 1) {
            themeResId = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
        } else if (themeName == 2) {
            themeResId = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
        } else {
            themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
        }
        // The theme is set after super.onCreate but before any view is inflated, because views
        // inflated earlier would not pick it up.
        setTheme(themeResId);
        this.journalListViewModel = (ChallengeReminderViewModel) new ViewModelProvider(this).get(ChallengeReminderViewModel.class);
        ChallengeReminderViewModel challengeReminderViewModel = this.journalListViewModel;
        if (challengeReminderViewModel != null) {
            // A missing extra leaves the id at 0.
            challengeReminderViewModel.reminderId = getIntent().getLongExtra("EXTRA_CHALLENGE_GROUP", 0L);
            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated with no parent, so the returned view is the layout's own root, which is
            // cast to LinearLayout below.
            View view = layoutInflater.inflate(R.layout.journey_info_activity, null, false);
            // Records which required view was not found; it starts as the app bar and becomes the
            // toolbar or the container as later lookups fail, and the message at the end names it.
            int missingId = R.id.appBarLayout;
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout) != null) {
                FrameLayout rootContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.root_container);
                if (rootContainer != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new ToolbarContainer(root, rootContainer, toolbar, 0);
                        setContentView(root);
                        // An exception thrown while setting up the action bar is swallowed, so the
                        // title or up button may stay unset, but the fragment step below still
                        // runs.
                        try {
                            ToolbarContainer toolbarContainer = this.binding;
                            if (toolbarContainer != null) {
                                setSupportActionBar(toolbarContainer.toolbar);
                                ChallengeReminderViewModel challengeReminderViewModel2 = this.journalListViewModel;
                                if (challengeReminderViewModel2 != null) {
                                    // With a reminder id the title comes from the view model;
                                    // otherwise the generic new-entry label is used.
                                    if (challengeReminderViewModel2.hasReminderId()) {
                                        ActionBar supportActionBar = getSupportActionBar();
                                        if (supportActionBar != null) {
                                            ChallengeReminderViewModel challengeReminderViewModel3 = this.journalListViewModel;
                                            if (challengeReminderViewModel3 != null) {
                                                supportActionBar.setTitle(challengeReminderViewModel3.getActivityTitle(this));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("journalListViewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        ActionBar supportActionBar2 = getSupportActionBar();
                                        if (supportActionBar2 != null) {
                                            supportActionBar2.setTitle(getString(R.string.label_new_journal_entry));
                                        }
                                    }
                                    ActionBar supportActionBar3 = getSupportActionBar();
                                    if (supportActionBar3 != null) {
                                        // The up arrow is enabled in both title branches.
                                        supportActionBar3.setDisplayHomeAsUpEnabled(true);
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("journalListViewModel");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } catch (Exception unused) {
                        }
                        if (getIntent().hasExtra("EXTRA_QUESTION")) {
                            // After recreation the FragmentManager restores the fragment itself,
                            // so adding it again here would stack a second copy in the container.
                            if (savedInstanceState == null) {
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                                Intent intent = getIntent();
                                String question = "";
                                // A null intent and a missing extra both yield an empty question.
                                if (intent == null || (question = intent.getStringExtra("EXTRA_QUESTION")) == null) {
                                    question = "";
                                }
                                Intent intent2 = getIntent();
                                boolean isAffirmation = false;
                                if (intent2 != null) {
                                    isAffirmation = intent2.getBooleanExtra("EXTRA_IS_AFFIRMATION", false);
                                }
                                Intent intent3 = getIntent();
                                long challengeGroup = 0;
                                if (intent3 != null) {
                                    challengeGroup = intent3.getLongExtra("EXTRA_CHALLENGE_GROUP", 0L);
                                }
                                JourneyInfoFragment journeyInfoFragment = new JourneyInfoFragment();
                                // The capacity is only a hint, and the bundle grows to hold the
                                // three arguments.
                                Bundle bundle = new Bundle(1);
                                bundle.putString("EXTRA_QUESTION", question);
                                bundle.putBoolean("EXTRA_IS_AFFIRMATION", isAffirmation);
                                bundle.putLong("EXTRA_CHALLENGE_GROUP", challengeGroup);
                                journeyInfoFragment.setArguments(bundle);
                                // The fragment goes into the container that was checked for above.
                                beginTransaction.add(R.id.root_container, journeyInfoFragment);
                                beginTransaction.commit();
                                return;
                            }
                            return;
                        }
                        // Reached only when the intent has no question, so the screen closes right
                        // after its content is set.
                        finish();
                        return;
                    }
                    missingId = R.id.toolbar;
                } else {
                    missingId = R.id.root_container;
                }
            }
            // Reached when the app bar, the container or the toolbar is absent from the layout;
            // the thrown message names the missing resource.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Intrinsics.throwUninitializedPropertyAccessException("journalListViewModel");
        throw null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A null menu throws here before anything is inflated.
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public static final class Companion {
    }
}
