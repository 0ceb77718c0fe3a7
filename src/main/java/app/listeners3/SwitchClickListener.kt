/*
 * Routes a click to one of twenty actions chosen by an integer fixed when the listener is built,
 * so one listener class serves many screens, dialogs and list rows. Each branch casts the stored
 * target to the type that flag expects and then mostly hands off to that target: dismissing it,
 * navigating, launching an activity or permission request, or forwarding a long click. A flag
 * paired with a target of another type fails with a ClassCastException only when the view is
 * clicked, not at construction. Flag 7 alone does more work: it writes a reminder record through
 * the lazily created database held in ReminderUtils and reschedules alarms.
 */
package app.listeners3

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment
import com.syvonix.dailypositivefocus.ui.home.HomeFragment
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity

import app.alarms.ReminderAlarms
import androidx.appcompat.app.AppCompatActivity as BackActivity
import app.challenges.ChallengeQuestionItem
import app.challenges.SelectDaysFragment
import app.challenges.SelectOwnAffirmationsFragment
import app.question.QuestionListItem
import app.question.QuestionTypeListItem
import app.advertiser.WatchAdOrGoPremiumDialog
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.helpers.CommonUtils
import app.info.InfoDialogFragment
import app.logging.ErrorLogger
import app.model.JourneyViewModel
import app.model.ReviewPromptViewModel
import app.notification.NotificationBottomSheet
import app.observers.SwitchObserver
import androidx.core.app.ActivityCompat as PermissionUtils
import app.reminders.ReminderUtils
import app.someday.SomedayTasksFragment
import app.theme.NotificationChannelHelper
import reminder.ActiveAlarm
import themes.PhotoPickerActivity
import themes.ThemeGridAdapter
import themes.ThemeReviewDialogFragment

import java.util.Calendar
import java.util.Random

/**
 * Shared click listener; [flag] selects the action that is performed on [target].
 */
class SwitchClickListener(val target: Any, val flag: Int) : View.OnClickListener {

    /**
     * Each click re-reads flag and re-casts target, so one instance always performs the same
     * action; any flag outside 0 to 18 falls through to the final branch.
     */
    override fun onClick(view: View) {
        when (flag) {
            0 -> {
                val r0 = target as ReminderViewModel
                // The review view model comes from the activity's provider, so it is shared with
                // other fragments of that activity rather than owned by this one.
                val reviewViewModel: ReviewPromptViewModel = ViewModelProvider(r0.requireActivity())[ReviewPromptViewModel::class.java]
                reviewViewModel.usersChoice.value = ReviewPromptViewModel.ReviewState.WOULD_YOU_LIKE_TO_REVIEW
                r0.binding.reviewPromptLayout.visibility = View.GONE
                // The observer is tied to the fragment's view lifecycle, so it stops receiving
                // updates when the view is destroyed; the prompt layout is hidden before the rate
                // dialog opens.
                reviewViewModel.isReviewShown.observe(r0.viewLifecycleOwner, SwitchObserver(r0, 7))
                CommonUtils.showRateAppDialog(r0.requireActivity())
            }
            1 -> {
                val r0 = target as SlideshowFragment2
                r0.startActivity(ChallengeActivity.createIntent(r0.requireContext(), r0.viewModel.challengeId))
            }
            2 -> {
                val r0 = this.target as WatchAdOrGoPremiumDialog
                r0.dismiss()
            }
            3 -> {
                val r0 = target as DailyPositiveAffirmationsFragment
                // The launcher must already be registered by the fragment; its result callback,
                // not this listener, handles the user's answer.
                val launcher = r0.requestPermissionLauncher
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            4 -> {
                val r0 = target as ChallengeQuestionItem.ChallengeQuestionViewHolder
                // Row clicks are turned into a long click on the content view, so tap and long
                // press run the same handler.
                r0.contentView.performLongClick()
            }
            5 -> {
                val r0 = target as SelectDaysFragment
                // The default hour depends on the reminder type, for example type 3007 gives 4 and
                // any other type gives 14, and it is set before the step advances so the next step
                // reads it.
                if (r0.getViewModel().reminderType == 3007) {
                    r0.getViewModel().defaultHour = 4
                } else r0.getViewModel().defaultHour = 14
                r0.getViewModel().moveToNextStep()
            }
            6 -> {
                val r0 = target as SelectOwnAffirmationsFragment
                val selectedQuestions = r0.selectedQuestionIds
                // Nothing happens when no questions are selected, so the flow cannot advance with
                // an empty list.
                if (selectedQuestions.isNotEmpty()) {
                    try {
                        r0.getQuestionViewModel().ids = selectedQuestions
                        // A changed challenge is saved first; an unchanged one just moves to the
                        // next step.
                        if (r0.getChallengeViewModel().dirty) {
                            r0.saveChallengeUpdate()
                        } else {
                            r0.getChallengeViewModel().moveToNextStep()
                        }
                    } catch (ex: Exception) {
                        // Failures here are ignored
                    }
                }
            }
            7 -> {
                val r0 = target as GalleryFragment
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.WEEK_OF_YEAR, 0)

                val hour = calendar[Calendar.HOUR_OF_DAY] + 0

                val minute = calendar[Calendar.MINUTE]

                // The shared database is created on first use from the application context; the
                // same check guards each later access.
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                val db = ReminderUtils.database!!
                // An existing reminder of this type keeps its id and timestamp, so saving replaces
                // it instead of adding a second one.
                val reminder = db.getItemByType(3007)

                // With no stored reminder, a fresh id is drawn from 0 up to Integer.MAX_VALUE
                // minus 1, so it is never negative.
                val id = reminder?.id ?: Random().nextInt(Integer.MAX_VALUE)
                val time = calendar.getTimeInMillis()
                val timestamp = reminder?.timeStamp ?: System.currentTimeMillis()

                // Hour, minute and the time in milliseconds all come from the same calendar
                // reading taken at the click.
                val galleryReminder = ReminderData(
                    3007,
                    10004,
                    id,
                    emptyList(),
                    ReminderUtils.singletonListOf(100),
                    hour,
                    minute,
                    "",
                    4,
                    timestamp, 1, 0, 0, time
                )

                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                val db1 = ReminderUtils.database!!
                db1.saveItem(galleryReminder)

                // The alarm is updated only after the record is saved, so it is scheduled from the
                // stored values under the same id.
                ReminderAlarms.updateAlarm(r0.requireContext(), id)
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                val db2 = ReminderUtils.database!!
                val activeAlarmList: List<ActiveAlarm> = db2.activeAlarms
                // Every active alarm of type 3007 gets a notification, which includes the one just
                // updated.
                for (alarm in activeAlarmList) {
                    if (alarm.alarmType == 3007) {
                        showAlarmNotification(r0.requireContext(), alarm.alarmId.toInt(), false, 0L)
                    }
                }
            }
            8 -> {
                val r0 = target as HomeFragment
                // Clearing the activity-scoped journey model first means the add-entry screen
                // opens without data left from an earlier entry.
                ViewModelProvider(r0.requireActivity())[JourneyViewModel::class.java].clear()

                // The navigation controller is looked up through the activity's host fragment by
                // id; if that fragment is missing or of another type, the cast throws.
                val navController = (r0.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                    .navController
                navController.navigate(R.id.actionHomeToAddJourneyEntry, null)
            }
            9 -> {
                val r0 = this.target as InfoDialogFragment
                r0.dismiss()
            }
            10 -> {
                val r0 = target as QuestionListItem.QuestionViewHolder
                r0.contentView.performLongClick()
            }
            11 -> {
                val r0 = target as QuestionTypeListItem
                // Only the row's type is passed on; the registered info listener decides what to
                // show.
                r0.infoClickListener.onInfoClick(r0.type)
            }
            12 -> {
                val r0 = target as BackActivity
                // Defers to the activity's normal back handling rather than finishing it directly.
                r0.onBackPressed()
            }
            13 -> {
                val r0 = target as NotificationBottomSheet
                try {
                    // The permission named in the string is requested with request code 1, then
                    // the channel settings open right away without waiting for the result; any
                    // exception from either call is logged and the click does nothing more.
                    PermissionUtils.requestPermissions(
                        r0.requireActivity(),
                        arrayOf("com.huawei.permission.external_app_settings.USE_COMPONENT"),
                        1
                    )
                    NotificationChannelHelper.openChannelSettings(r0)
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex)
                }
            }
            14 -> {
                val r0 = target as SettingsFragment

                val emailIntent = Intent(Intent.ACTION_SEND)
                // This MIME type narrows the chooser to apps that handle email messages.
                emailIntent.type = "message/rfc822"
                // EXTRA_EMAIL expects a String array, so the single address is wrapped in a
                // one-element array.
                val arr = arrayOfNulls<String>(1)
                arr[0] = r0.getString(R.string.own_email_address)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arr)
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    r0.getString(R.string.label_feedback_email_subject)
                )
                // If no app can take the intent, the exception is caught and a long toast, built
                // from the application context, reports the error instead.
                try {
                    r0.startActivity(
                        Intent.createChooser(
                            emailIntent,
                            r0.getString(R.string.label_email_chooser_title)
                        )
                    )
                } catch (ex: Exception) {
                    Toast.makeText(
                        r0.requireContext().applicationContext,
                        r0.getString(R.string.label_email_chooser_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            15 -> {
                val r0 = target as ModifySomedayTaskFragment
                // Storage permission is requested only when the hosting activity is a
                // PhotoPickerActivity; in any other host the click is ignored.
                if (r0.requireActivity() is PhotoPickerActivity)
                    (r0.requireActivity() as PhotoPickerActivity).requestStoragePermission()
            }
            16 -> {
                val r0 = target as SomedayTasksFragment
                r0.openNewTaskEdit()
            }
            17 -> {
                val r0 = target as DailyPositiveThemesFragment
                // Both host checks run independently, so the dark-theme handler of whichever
                // activity type hosts the fragment receives the clicked view.
                if (r0.requireActivity() is MainActivity)
                    (r0.requireActivity() as MainActivity).onChangeDarkThemeClicked(view)
                if (r0.requireActivity() is ThemesActivity)
                    (r0.requireActivity() as ThemesActivity).onChangeDarkThemeClicked(view)
            }
            18 -> {
                val r0 = target as ThemeGridAdapter
                // The grid advances its view model to step 1 rather than acting on the clicked
                // item.
                r0.viewModel.onStepChanged(1)
            }
            else -> {
                // Every flag not matched above ends here, so the target must be a
                // ThemeReviewDialogFragment.
                val r0 = this.target as ThemeReviewDialogFragment
                r0.dismiss()
            }
        }

    }
}
