/*
 * Routes clicks from many screens through one listener class: the constructor stores a target
 * object and an action id, and onClick switches on the id, casts the target to the type that
 * branch expects and calls into it. Ids 0 to 13 each have their own branch and target type, and
 * any other id treats the target as a themes fragment. The caller must pair each id with a
 * matching target, because a mismatch throws ClassCastException only when the view is clicked. The
 * reminder branches share the static database field on ReminderUtils, creating it from the
 * application context on first use.
 */
package app.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.challenges.ChallengeWeekdayFragment;
import app.challenges.SelectFrequencyFragment;
import app.content.ChallengeStrings;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.helpers.CommonUtils;
import app.journey.ui.DatePickerSelectionListener;
import app.model.ReminderSetupViewModel;
import app.model.ReviewPromptViewModel;
import app.progress.ChallengeProgress;
import logging.Logger2;
import androidx.fragment.app.Fragment;
import app.reminders.ReminderUtils;
import app.review.ReviewPromptFragment;
import reminder.ReminderScheduler;
import app.slideshow.SlideshowItemFragment;
import app.utils.ViewUtils;
import gopro.PurchaseClickCoroutine;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesGridFragment;
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int actionId;

    /**
     * Object the chosen branch casts and acts on; its runtime type must be the one that branch
     * expects for actionId.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                NotificationActivity notificationActivity = (NotificationActivity) target;
                notificationActivity.finishAndRemoveTask();
                break;
            }
            case 1: {
                NotificationsFragment notificationsFragment = (NotificationsFragment) target;
                try {
                    // Below API 24 nothing is started and the click has no effect; the package URI
                    // limits the request to this app, and 1230 is the request code that comes back
                    // to the fragment's onActivityResult.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.fromParts("package", notificationsFragment.requireContext().getPackageName(), null));
                        notificationsFragment.startActivityForResult(intent, 1230);
                    }
                } catch (Exception e) {
                    // battery optimization settings are not available on this device
                }
                break;
            }
            case 2: {
                DailyPositiveAffirmationsFragment affirmationsFragment = (DailyPositiveAffirmationsFragment) target;
                affirmationsFragment.addClicked();
                break;
            }
            case 3: {
                ChallengesGridFragment challengesGridFragment = (ChallengesGridFragment) target;
                challengesGridFragment.requireActivity().finish();
                break;
            }
            case 4: {
                SelectFrequencyFragment selectFrequencyFragment = (SelectFrequencyFragment) target;
                // The count is set to 1 before advancing so the next step reads a single
                // selection.
                selectFrequencyFragment.getViewModel().selectedCount = 1;
                selectFrequencyFragment.getViewModel().goToNextStep();
                break;
            }
            case 5: {
                ChallengeWeekdayFragment challengeWeekdayFragment = (ChallengeWeekdayFragment) target;
                // A dirty model means an existing reminder was edited: the change is saved and
                // setup ends; otherwise the click only moves to the next setup step.
                if (challengeWeekdayFragment.getModel().dirty) {
                    // Creates the shared database on first use so later calls reuse the same
                    // helper.
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                    }
                    PositiveDatabaseHelper database = ReminderUtils.database;
                    // Looks up the stored reminder by the model's start time; if none matches,
                    // nothing is saved, no alarm is set and no toast is shown, but setup still
                    // quits.
                    ReminderData reminder = database.getItemByTime(challengeWeekdayFragment.getModel().startMillis);
                    if (reminder != null) {
                        // The rebuilt record keeps the stored type, id, challenge length,
                        // timestamp, secondary time and start, and takes the selected days, hour
                        // and minute from the model.
                        ReminderData updatedReminder = new ReminderData(reminder.type, 10004, reminder.id,
                                java.util.Collections.emptyList(), challengeWeekdayFragment.getModel().getSelectedDays(),
                                challengeWeekdayFragment.getModel().hourOfDay, challengeWeekdayFragment.getModel().minuteOfHour,
                                "", reminder.challengeLength, reminder.timeStamp, 1, reminder.secondaryHour,
                                reminder.secondaryMinute, reminder.challengeStart);
                        if (ReminderUtils.database == null) {
                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                        }
                        database = ReminderUtils.database;
                        database.saveItem(updatedReminder);
                        // The alarm is rescheduled for the reminder id at the new hour and minute,
                        // and the time it returns is formatted for the log.
                        Logger2.log("new reminder time: %s",
                                ReminderUtils.formatDateTime(ReminderScheduler.setRescheduleAlarm(challengeWeekdayFragment.requireContext(),
                                        reminder.id, false, challengeWeekdayFragment.getModel().hourOfDay,
                                        challengeWeekdayFragment.getModel().minuteOfHour)));
                        Toast.makeText(challengeWeekdayFragment.requireActivity().getApplicationContext(),
                                R.string.label_reminder_time_updated, Toast.LENGTH_LONG).show();
                    }
                    // Reached whether or not a reminder was found, so the setup flow always ends
                    // after a dirty save attempt.
                    challengeWeekdayFragment.getModel().step.setValue(ReminderSetupViewModel.SetupStep.QUIT);
                } else {
                    challengeWeekdayFragment.getModel().goToNextStep();
                }
                break;
            }
            case 6: {
                // debug routine: simulates 100 challenge days and checks the daily strings
                GalleryFragment galleryFragment = (GalleryFragment) target;
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // nextInt(Integer.MAX_VALUE) yields an id from 0 to MAX_VALUE minus 1, so it is
                // never negative.
                int reminderId = new Random().nextInt(Integer.MAX_VALUE);
                calendar.getTimeInMillis();
                ViewUtils.setReminderMode(galleryFragment.requireContext(), 12, 100, 5);
                // The reminder uses the current hour and minute and starts now; it is saved before
                // the loop because advanceDay and getTodayStrings look it up by reminderId.
                ReminderData reminder = new ReminderData(12, 10000, reminderId, java.util.Collections.emptyList(), ReminderUtils.singletonListOf(100),
                        hour, minute, "", 0, System.currentTimeMillis(), 1, 0, 0, calendar.getTimeInMillis());
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                }
                PositiveDatabaseHelper database = ReminderUtils.database;
                database.saveItem(reminder);
                ArrayList<String> listStrings = new ArrayList<>();
                kotlin.collections.ArraysKt.toList(ReminderUtils.getQuestionsForType(galleryFragment.requireContext(), 12));
                // Each pass advances the challenge by one day and then reads that day's strings;
                // the first day that does not return exactly 5 strings logs an error and ends the
                // whole run.
                for (int day = 0; day < 100; day++) {
                    ChallengeProgress.advanceDay(galleryFragment.requireContext(), reminderId);
                    List<String> todayStrings = ChallengeStrings.getTodayStrings(galleryFragment.requireContext(), reminderId, -1);
                    Logger2.log("TESTING " + day + " ongoing " + todayStrings);
                    if (todayStrings.size() != 5) {
                        Logger2.error("TYPE TESTING todayStrings.size != 5 " + todayStrings);
                        return;
                    }
                    // A repeated string is only logged; the loop goes on and the repeat is still
                    // added below.
                    for (String todayString : todayStrings) {
                        if (listStrings.contains(todayString)) {
                            Logger2.error("TYPE TESTING listStrings.contains " + todayString);
                        }
                    }
                    listStrings.addAll(todayStrings);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.getTimeInMillis();
                }
                // 100 days at 5 strings each gives the 500 checked here.
                if (listStrings.size() != 500) {
                    Logger2.error("listStrings.size != challengeDays * 5: current size: %d", listStrings.size());
                } else {
                    Logger2.log("TESTING PASSED!!! !!!! !!!! " + listStrings);
                }
                break;
            }
            case 7: {
                GoPremiumActivity goPremiumActivity = (GoPremiumActivity) target;
                // The purchase coroutine runs on the main dispatcher in GlobalScope, so it is not
                // cancelled when the activity is destroyed.
                ReminderUtils.launchCoroutine(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), new PurchaseClickCoroutine(goPremiumActivity, null), 2);
                break;
            }
            case 8: {
                JourneyInfoFragment journeyInfoFragment = (JourneyInfoFragment) target;
                // The picker opens on the fragment's current calendar date, converted by
                // localDateToPicked; the confirm button passes the chosen value to
                // DatePickerSelectionListener together with the fragment.
                long timeInMillis = journeyInfoFragment.getCalendar().getTimeInMillis();
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setSelection(ReminderUtils.localDateToPicked(timeInMillis));
                MaterialDatePicker<Long> datePicker = builder.build();
                datePicker.addOnPositiveButtonClickListener(new DatePickerSelectionListener(journeyInfoFragment));
                datePicker.show(journeyInfoFragment.getChildFragmentManager(), MaterialDatePicker.class.getCanonicalName());
                break;
            }
            case 9: {
                DailyPositiveQuestionsFragment questionsFragment = (DailyPositiveQuestionsFragment) target;
                questionsFragment.requireActivity();
                Logger2.log("addClicked adHasBeenShown:false");
                questionsFragment.openSelectType();
                break;
            }
            case 10: {
                ReviewPromptFragment reviewPromptFragment = (ReviewPromptFragment) target;

                // Advances the review prompt one state: DO_YOU_LIKE goes to
                // WOULD_YOU_LIKE_TO_REVIEW, WOULD_YOU_LIKE_TO_REVIEW goes to GOOGLE_REVIEW, and
                // any other state goes to SHOW_EMAIL.
                if (reviewPromptFragment.getViewModel().isDoYouLike()) {
                    reviewPromptFragment.getViewModel().reviewState.setValue(ReviewPromptViewModel.ReviewState.WOULD_YOU_LIKE_TO_REVIEW);
                } else {
                    if (reviewPromptFragment.getViewModel().isWouldYouLikeToReview()) {
                        reviewPromptFragment.getViewModel().reviewState.setValue(ReviewPromptViewModel.ReviewState.GOOGLE_REVIEW);
                    } else {
                        reviewPromptFragment.getViewModel().reviewState.setValue(ReviewPromptViewModel.ReviewState.SHOW_EMAIL);
                    }
                }
                break;
            }
            case 11: {
                Fragment promoDialogFragment = (Fragment) target;
                try {
                    // startActivity throws when no app handles the market scheme, which sends
                    // control to the catch below.
                    promoDialogFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.example.todoapp")));
                } catch (Exception e) {
                    // no store app installed, open the store page in the browser
                    promoDialogFragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.todoapp")));
                }
                break;
            }
            case 12: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.startExport(2);
                break;
            }
            case 13: {
                SlideshowItemFragment slideshowItemFragment = (SlideshowItemFragment) target;
                FragmentActivity activity = slideshowItemFragment.requireActivity();
                // maps the slide type to the reminder type that gets set up
                int reminderType;
                // For example, slideType 2 sets up reminder type 12, while 0, 7 or any value
                // outside 1 to 6 falls back to 10000.
                switch (slideshowItemFragment.slideType) {
                    case 1:
                        reminderType = 2001;
                        break;
                    case 2:
                        reminderType = 12;
                        break;
                    case 3:
                        reminderType = 13;
                        break;
                    case 4:
                        reminderType = 2002;
                        break;
                    case 5:
                        reminderType = 10001;
                        break;
                    case 6:
                        reminderType = 10002;
                        break;
                    default:
                        reminderType = 10000;
                        break;
                }
                // The setup is started from the hosting activity, not the fragment.
                ViewUtils.startReminderSetup(activity, reminderType);
                break;
            }
            default: {
                DailyPositiveThemesFragment themesFragment = (DailyPositiveThemesFragment) target;
                // The two checks are independent: whichever activity hosts the fragment gets the
                // click with the original view, and a host of any other type ignores it.
                if (themesFragment.requireActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) themesFragment.requireActivity();
                    mainActivity.onChangeBlueThemeClicked(view);
                }
                if (themesFragment.requireActivity() instanceof ThemesActivity) {
                    ThemesActivity themesActivity = (ThemesActivity) themesFragment.requireActivity();
                    themesActivity.onChangeBlueThemeClicked(view);
                }
                break;
            }
        }
    }
}
