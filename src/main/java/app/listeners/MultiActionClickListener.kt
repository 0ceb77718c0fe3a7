/*
 * Dispatches a click to one branch chosen by a fixed integer set at construction. The branch casts
 * the untyped host to the class it expects and then calls into it. Most branches only open a
 * screen, dialog or sheet, or write a step value into a view model that other code observes. The
 * longest branch writes a reminder row through the lazily created database held by ReminderUtils,
 * cancels that reminder's alarm and then posts a notification for each active alarm of the same
 * type. The listener keeps no state between clicks; all state lives in the host, its view models
 * or the database.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.advertiser.WatchAdOrGoPremiumDialog
import app.alarms.AlarmCanceller
import app.challenges.ChallengeReviewFragment
import app.challenges.SelectFrequencyFragment
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.helpers.CommonUtils
import app.listeners3.NotificationAdSliderFragment
import app.listeners3.showAlarmNotification
import app.logging.Logger2
import app.model.ReminderSetupViewModel
import app.model.ReviewPromptViewModel
import app.notification.MoreAppsBottomSheet
import app.notification.NotificationBottomSheet
import app.observers.MultiActionObserver
import app.reminders.ReminderUtils
import app.someday.SomedayTasksFragment
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment
import themes.ThemeGridAdapter
import java.util.Calendar
import java.util.Random

/**
 * Click listener shared by several screens; [caseId] selects which action runs for [host].
 */
class MultiActionClickListener(
    val host: Any,
    val caseId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. Each branch casts host without a check, so a listener built
     * with a caseId whose branch expects a different host class throws ClassCastException on its
     * first click.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val adapter = host as ItemClickListener
                val editText = adapter.editText
                // The text is cleared and the adapter told only when the adapter has an edit
                // field; with no field the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    adapter.clearText()
                }
            }
            1 -> {
                val activity = host as NotificationActivity
                activity.startActivity(
                    Intent(
                        activity,
                        GoPremiumActivity::class.java
                    )
                )
            }
            2 -> {
                val fragment = host as NotificationAdSliderFragment
                // The view model is scoped to the activity, so the review state written here is
                // shared with every fragment of that activity that asks for ReviewPromptViewModel.
                val reviewViewModel = ViewModelProvider(fragment.requireActivity())[ReviewPromptViewModel::class.java]
                reviewViewModel.reviewState.value =
                    ReviewPromptViewModel.ReviewState.WOULD_YOU_LIKE_TO_GIVE_FEEDBACK
                fragment.binding.rateUsLayout.visibility = View.GONE
                // Observing with viewLifecycleOwner ties the observer to the fragment's view, so
                // it stops receiving updates once that view is destroyed; it is registered before
                // the rate dialog is shown.
                ViewModelProvider(fragment.requireActivity())[ReviewPromptViewModel::class.java].isReviewShown.observe(
                    fragment.viewLifecycleOwner,
                    MultiActionObserver(fragment, 7)
                )
                CommonUtils.showRateAppDialog(fragment.requireActivity())
            }
            3 -> {
                val dialog = host as WatchAdOrGoPremiumDialog
                val listener =
                    dialog.requireActivity() as? WatchAdOrGoPremiumDialog.WatchAdOrGoPremiumDialogListener
                listener?.onWatchAdRequested()
                dialog.isDismissing = true
                dialog.closeDialog(false, false)
            }
            4 -> {
                val fragment = host as DailyPositiveAffirmationsFragment
                fragment.openSelectType()
            }
            5 -> {
                val fragment = host as ChallengeReviewFragment
                // Any exception from getting the view model or setting the step is caught and
                // ignored, so the click then has no effect.
                try {
                    fragment.getViewModel().step.value =
                        ReminderSetupViewModel.SetupStep.QUIT
                } catch (e: Exception) {
                }
            }
            6 -> {
                val bottomSheet = host as SelectFrequencyFragment
                // Same QUIT step as the branch above, but without a catch, so an exception here
                // reaches the caller.
                bottomSheet.getViewModel().step.value = ReminderSetupViewModel.SetupStep.QUIT
            }
            7 -> {
                val fragment = host as GalleryFragment
                // The date moves back one day and hour and minute are then read, e.g. a click at
                // 10:15 gives hour 10, minute 15 and an action time of yesterday at 10:15.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                // The helper is created on first use from the application context and kept in
                // ReminderUtils.database, so the later checks in this branch reuse the same
                // instance.
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(
                        DailyPositiveFocusApplication.appContext()
                    )
                }
                val db = ReminderUtils.database!!

                val challengeId = 3002
                val oldReminder = db.getItemByType(challengeId)
                // An existing reminder of this type keeps its alarm id and original timestamp;
                // otherwise a random id from 0 to Int.MAX_VALUE - 1 and the current time are used.
                val newAlarmId = oldReminder?.id ?: Random().nextInt(Int.MAX_VALUE)
                val actionTimeMillis = calendar.timeInMillis
                val newTimeStamp = oldReminder?.timeStamp ?: System.currentTimeMillis()
                // Selects indexes 0 through 99, one hundred entries.
                val affirmationIndexes = (0 until 100).toList()

                val newReminderData = ReminderData(
                    challengeId,
                    10004,
                    newAlarmId,
                    emptyList(),
                    affirmationIndexes,
                    hour,
                    minute,
                    "",
                    2,
                    newTimeStamp,
                    1,
                    0,
                    0,
                    actionTimeMillis
                )

                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(
                        DailyPositiveFocusApplication.appContext()
                    )
                }
                ReminderUtils.database!!.saveItem(newReminderData)

                // The alarm is cancelled by the same id that was just saved with the reminder.
                AlarmCanceller.cancel(fragment.requireContext(), newAlarmId)
                val nowMillis = System.currentTimeMillis()
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(
                        DailyPositiveFocusApplication.appContext()
                    )
                }
                // Only active alarms whose alarmType equals challengeId get a notification, posted
                // immediately; toInt keeps just the low 32 bits of alarmId.
                ReminderUtils.database!!.getActiveAlarms().forEach { alarm ->
                    if (alarm.alarmType == challengeId) {
                        showAlarmNotification(
                            fragment.requireContext(),
                            alarm.alarmId.toInt(),
                            false,
                            0L
                        )
                    }
                }
            }
            8 -> {
                val activity = host as GoPremiumActivity
                try {
                    // If no app can open the page, startActivity throws and the error is logged
                    // instead of crashing the click.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://www.app-maker.example/index.php/privacy-policy/".toUri()
                        )
                    )
                } catch (e: Exception) {
                    Logger2.logError(e)
                }
            }
            9 -> {
                val fragment = host as JourneyListFragment
                fragment.openAddJourneyItem()
            }
            10 -> {
                val bottomSheet = host as NotificationBottomSheet
                // The battery-optimisation request exists only from API 23 on; on older versions
                // this branch only dismisses the sheet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.fromParts("package", bottomSheet.requireContext().packageName, null)
                    // The result comes back to the sheet's onActivityResult under request code
                    // 1230.
                    bottomSheet.startActivityForResult(intent, 1230)
                }
                // Runs on every version, right after the request is launched.
                bottomSheet.dismiss()
            }
            11 -> {
                val fragment = host as SettingsFragment
                // Shown through the child fragment manager, so the sheet is owned by the settings
                // fragment.
                val moreAppsBottomSheet = MoreAppsBottomSheet()
                moreAppsBottomSheet.show(fragment.childFragmentManager, "MoreAppsBottomSheet")
            }
            12 -> {
                val fragment = host as SomedayTasksFragment
                fragment.openNewTaskEdit()
            }
            13 -> {
                val fragment = host as DailyPositiveThemesFragment
                // Inside MainActivity the font screen is reached through the navigation graph; any
                // exception from the lookup, cast or navigate call is ignored.
                if (fragment.requireActivity() is MainActivity) {
                    try {
                        val navHostFragment = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                        navHostFragment.navController.navigate(R.id.actionThemeToFont)
                    } catch (e: Exception) {
                    }
                } else {
                    val manager = fragment.requireActivity().supportFragmentManager
                    val transaction = manager.beginTransaction()
                    // Outside MainActivity a new SetFontFragment replaces whatever is in
                    // root_container; the transaction is not added to the back stack.
                    transaction.replace(R.id.root_container, SetFontFragment(), "SetFontFragment")
                    transaction.commit()
                }
            }
            else -> {
                // Any caseId outside 0 to 13 lands here and moves the adapter's view model to step
                // 1.
                val adapter = host as ThemeGridAdapter
                adapter.viewModel.onStepChanged(1)
            }
        }
    }
}
