/*
 * Reacts to each NavController destination change by reconfiguring MainActivity's shared chrome in
 * a fixed order: bottom navigation visibility, app bar image and expansion, header views and
 * header icon, collapsing toolbar title, then the subtitle. Every decision is keyed on
 * destination.getId() together with the theme settings; the navigation arguments are not read.
 * State is shared through the activity's view binding and the statically imported database helper,
 * which is created on first need. The listener must only receive callbacks after activity.binding
 * has been inflated, because every callback dereferences it.
 */
package app.hilt.component;

import static app.reminders.ReminderUtils.database;
import static app.theme.ThemeBackgrounds.isDarkMode;
import static app.theme.ThemeBackgrounds.setAppBarImage;
import static app.util2.ApplicationSettingsKt.getThemeName;
import static app.util2.ApplicationSettingsKt.isAppDarkThemeEnabled;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.data.PositiveDatabaseHelper;
import app.journey.ui.JourneyItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Updates the bottom navigation visibility and the app bar (image, header, title and subtitle)
 * whenever the navigation destination changes.
 */
public final class NavigationUiUpdater implements NavController.OnDestinationChangedListener {
    /**
     * Source of the view binding, string resources and theme settings read on every destination
     * change.
     */
    public final MainActivity activity;
    /**
     * Shown only for the six top-level destinations tested in onDestinationChanged and hidden for
     * every other one.
     */
    public final BottomNavigationView bottomNav;

    /**
     * Stores the two references without touching either view, so constructing the listener has no
     * UI side effects.
     */
    public NavigationUiUpdater(MainActivity activity, BottomNavigationView bottomNav,
                        Bundle savedInstanceState) {
        this.activity = activity;
        this.bottomNav = bottomNav;
    }

    /**
     * Each concern (bottom bar, expansion, header, title, subtitle) is decided by its own chain of
     * id comparisons, so a new destination has to be added to every chain it should affect.
     */
    @Override
    public void onDestinationChanged(@NonNull NavController controller,
                                     @NonNull NavDestination destination,
                                     @Nullable Bundle arguments) {
        // The six top-level screens keep the bottom bar.
        if (destination.getId() == R.id.nav_home ||
                destination.getId() == R.id.nav_questions ||
                destination.getId() == R.id.nav_journey_list_fragment ||
                destination.getId() == R.id.nav_affirmations ||
                destination.getId() == R.id.nav_challenges ||
                destination.getId() == R.id.nav_someday_tasks
        ) {
            bottomNav.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE lets the content take the bar's space on detail screens.
            bottomNav.setVisibility(View.GONE);
        }

        // Apply the visual configuration of the app bar based on the current destination
        ImageView toolbarImage = activity.binding.appBarMain.collapsingToolbarImage;
        // Refreshes the collapsing toolbar image on every change, passing false as the flag,
        // before the expansion state below is applied.
        setAppBarImage(activity, false, toolbarImage);

        // Only affirmations and challenges open with the app bar expanded so their header shows;
        // every other destination collapses it.
        if (destination.getId() == R.id.nav_affirmations ||
                destination.getId() == R.id.nav_challenges) {
            activity.binding.appBarMain.appBarLayout.setExpanded(true);
        } else {
            activity.binding.appBarMain.appBarLayout.setExpanded(false);
        }

        // Assigned in every leaf of the chain below and read only inside the backgroundIcon block,
        // which satisfies Java's definite-assignment rule.
        int resId;

        // Show the header views and the themed header image only on the affirmations and challenges screens
        if (destination.getId() == R.id.nav_affirmations ||
                destination.getId() == R.id.nav_challenges
        ) {
            activity.binding.appBarMain.headerView.setVisibility(View.VISIBLE);
            // The binding can leave headerExtra and backgroundIcon null, so both are checked
            // before use.
            if (activity.binding.appBarMain.headerExtra != null) {
                activity.binding.appBarMain.headerExtra.setVisibility(View.VISIBLE);
            }

            // Inside this block the destination is always affirmations or challenges, so resId
            // comes from the nav_challenges branch or the nav_affirmations branch.
            if (activity.binding.appBarMain.backgroundIcon != null) {
                if (destination.getId() == R.id.nav_questions) {
                    if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3)
                            || (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                        resId = R.drawable.header_questions_dark;
                    } else if (getThemeName(activity) == 0) {
                        resId = R.drawable.header_questions_purple;
                    } else if (getThemeName(activity) == 1) {
                        resId = R.drawable.header_questions_blue;
                    } else if (getThemeName(activity) == 2) {
                        resId = R.drawable.header_questions_yellow;
                    } else {
                        resId = R.drawable.header_questions_dark;
                    }
                } else if (destination.getId() == R.id.nav_journey_list_fragment) {
                    if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3)
                            || (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                        resId = R.drawable.header_journal_dark;
                    } else if (getThemeName(activity) == 0 ||
                            getThemeName(activity) == 1 ||
                            getThemeName(activity) == 2) {
                        resId = R.drawable.journal_ylavalikko;
                    } else {
                        resId = R.drawable.header_journal_dark;
                    }
                } else if (destination.getId() == R.id.nav_challenges) {
                    // The dark header is chosen when the app dark theme is on with theme value 3,
                    // or when it is off and isDarkMode reports dark. Example: dark theme on with
                    // theme value 0 matches neither case and gets challenges_ylavalikko; dark
                    // theme off, isDarkMode false, theme 1 also gets challenges_ylavalikko; any
                    // value outside 0 to 2 falls back to the dark drawable.
                    if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3)
                            || (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                        resId = R.drawable.header_challenges_dark;
                    } else if (getThemeName(activity) == 0 ||
                            getThemeName(activity) == 1 ||
                            getThemeName(activity) == 2) {
                        resId = R.drawable.challenges_ylavalikko;
                    } else {
                        resId = R.drawable.header_challenges_dark;
                    }
                } else {
                    if (destination.getId() == R.id.nav_affirmations) {
                        // Same dark rule as challenges; theme values 0, 1 and 2 all share
                        // affirmations_ylavalikko.
                        if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3)
                                || (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                            resId = R.drawable.header_affirmations_dark;
                        } else if (getThemeName(activity) == 0 ||
                                getThemeName(activity) == 1 ||
                                getThemeName(activity) == 2) {
                            resId = R.drawable.affirmations_ylavalikko;
                        } else {
                            resId = R.drawable.header_affirmations_dark;
                        }
                    } else if (destination.getId() == R.id.nav_someday_tasks) {
                        if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3)
                                || (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                            resId = R.drawable.header_someday_dark;
                        } else if (getThemeName(activity) == 0) {
                            resId = R.drawable.header_someday_purple;
                        } else if (getThemeName(activity) == 1) {
                            resId = R.drawable.header_someday_blue;
                        } else if (getThemeName(activity) == 2) {
                            resId = R.drawable.header_someday_yellow;
                        } else {
                            resId = R.drawable.header_someday_dark;
                        }
                    } else {
                        if ((isAppDarkThemeEnabled(activity) && getThemeName(activity) == 3) ||
                                (!isAppDarkThemeEnabled(activity) && isDarkMode(activity))) {
                            resId = R.drawable.header_other_dark;
                        } else if (getThemeName(activity) == 0) {
                            resId = R.drawable.header_other_purple;
                        } else if (getThemeName(activity) == 1) {
                            resId = R.drawable.header_other_blue;
                        } else if (getThemeName(activity) == 2) {
                            resId = R.drawable.header_other_yellow;
                        } else {
                            resId = R.drawable.header_other_dark;
                        }
                    }

                }

                // Reached only when backgroundIcon exists, so resId is never read unassigned.
                activity.binding.appBarMain.backgroundIcon.setImageResource(resId);
            }
        } else {
            // Leaving affirmations or challenges hides both header views; backgroundIcon keeps
            // whatever image it last had.
            activity.binding.appBarMain.headerView.setVisibility(View.GONE);
            if (activity.binding.appBarMain.headerExtra != null) {
                activity.binding.appBarMain.headerExtra.setVisibility(View.GONE);
            }
        }

        // Every branch sets a title, including empty ones, so a previous screen's title never
        // carries over to the next destination.
        if (destination.getId() == R.id.nav_home) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.title_be_happy));
        } else if (destination.getId() == R.id.nav_questions) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.positive_questions));
        } else if (destination.getId() == R.id.nav_journey_list_fragment) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_my_journey));
        } else if (destination.getId() == R.id.nav_theme) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.menu_themes));
        } else if (destination.getId() == R.id.nav_settings) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_settings));
        } else if (destination.getId() == R.id.nav_notifications) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_notifications));
        } else if (destination.getId() == R.id.nav_terms) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_terms_and_conditions));
        } else if (destination.getId() == R.id.nav_set_font) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_change_font));
        } else if (destination.getId() == R.id.nav_affirmations) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.active_affirmations));
        } else if (destination.getId() == R.id.nav_select_affirmations_type) {
            // Several category-selection screens share select_question_category as their title.
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.select_question_category));
        } else if (destination.getId() == R.id.nav_affirmations_selection) {
            // Selection screens show no toolbar title.
            activity.binding.appBarMain.collapsingToolbar.setTitle("");
        } else if (destination.getId() == R.id.nav_questions_selection) {
            activity.binding.appBarMain.collapsingToolbar.setTitle("");
        } else if (destination.getId() == R.id.nav_select_question_type) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.select_question_category));
        } else if (destination.getId() == R.id.nav_select_items) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_select_questions));
        } else if (destination.getId() == R.id.nav_select_affirmation_items) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_select_affirmations));
        } else if (destination.getId() == R.id.nav_select_affirmation_type) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.select_question_category));
        } else if (destination.getId() == R.id.nav_select_affirmation_type_to_see) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.select_question_category));
        } else if (destination.getId() == R.id.nav_time_picker) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_set_time));
        } else if (destination.getId() == R.id.nav_time_repeat_picker) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_repeat));
        } else if (destination.getId() == R.id.nav_someday_tasks) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.someday_tasks_title));
        } else if (destination.getId() == R.id.nav_someday_task_reminder) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_set_time));
        } else if (destination.getId() == R.id.nav_someday_task_info) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_task));
        } else if (destination.getId() == R.id.nav_someday_task_modify) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_add_new_task));
        } else if (destination.getId() == R.id.nav_edit_someday_task_info) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_edit_task));
        } else if (destination.getId() == R.id.nav_someday_task_reminder_select_week_day) {
            activity.binding.appBarMain.collapsingToolbar.setTitle("");
        } else if (destination.getId() == R.id.nav_journey_info_fragment) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_add_journal_entry));
        } else if (destination.getId() == R.id.nav_edit_journey_info_fragment) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_edit_journal_entry));
        } else if (destination.getId() == R.id.nav_add_journey_item) {
            activity.binding.appBarMain.collapsingToolbar.setTitle(activity.getString(R.string.label_new_journal_entry));
        } else {
            // Unlisted destinations clear the title with an empty string.
            activity.binding.appBarMain.collapsingToolbar.setTitle("");
        }

        // The journey list subtitle shows the entry count and the days since the start date taken
        // from getJourneys(0L).
        if (destination.getId() == R.id.nav_journey_list_fragment) {
            // database is a static field that may not be set yet, so it is created here from the
            // application context.
            if (database == null)
                database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
            // The returned list has to be an ArrayList for this cast to succeed.
            ArrayList<JourneyItem> mjourneyItems = (ArrayList<JourneyItem>) database.getJourneys(0L);
            int daysPassed = 0;
            int countDays = 0;
            long firstEntryDate = 0;
            // An empty list keeps both numbers at 0, which selects the plural string below.
            if (!mjourneyItems.isEmpty()) {
                countDays = mjourneyItems.size();
                // The date of the last element in the list, in milliseconds, is used as the start
                // of the journey.
                firstEntryDate = mjourneyItems.get(mjourneyItems.size() - 1).date;
                Calendar c = Calendar.getInstance();
                long now = c.getTimeInMillis();
                // A start time not earlier than now leaves daysPassed at 0.
                if (firstEntryDate < c.getTimeInMillis()) {
                    long dif = now - firstEntryDate;
                    // toDays truncates and +1 counts the starting day: an entry 36 hours old gives
                    // 1 + 1 = 2, one 5 minutes old gives 0 + 1 = 1.
                    daysPassed = (int) TimeUnit.MILLISECONDS.toDays(dif) + 1;
                }
            }
            activity.binding.appBarMain.subtitleText.setVisibility(View.VISIBLE);
            // Exactly one entry takes the singular string; 0 or 2 and more use the plural, both
            // formatted with the count and then the days.
            if (countDays == 1) {
                activity.binding.appBarMain.subtitleText.setText(activity.getString(R.string.you_have_journey_entry_in_days, countDays, daysPassed));
            } else {
                activity.binding.appBarMain.subtitleText.setText(activity.getString(R.string.you_have_journey_entries_in_days, countDays, daysPassed));
            }

        } else if (destination.getId() == R.id.nav_someday_tasks) {
            if (database == null)
                database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
            // Unfinished tasks are those with done flag 0 and finished ones have flag 1; each
            // result is cast to ArrayList only to read its size.
            int nUnfinished = ((ArrayList<?>) database.getSomedayTasksByDone(0)).size();
            if (database == null)
                database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
            int nFinished = ((ArrayList<?>) database.getSomedayTasksByDone(1)).size();
            activity.binding.appBarMain.subtitleText.setVisibility(View.VISIBLE);
            // The format string receives the unfinished count first, then the finished count.
            activity.binding.appBarMain.subtitleText.setText(activity.getString(R.string.someday_tasks_active_done, nUnfinished, nFinished));
        } else {
            // All other destinations hide the subtitle so journey or task counts do not linger.
            activity.binding.appBarMain.subtitleText.setVisibility(View.GONE);
        }
    }
}
