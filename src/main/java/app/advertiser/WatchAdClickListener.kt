/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * stores a target object and an integer type, and onClick casts the target to the class that type
 * expects before acting on it. Each branch stands alone and shares no state with the others. A
 * caller must therefore pair each type with a target of the matching class, or the cast throws
 * ClassCastException at click time. Several branches catch exceptions from launching activities or
 * touching views, so a failed action leaves the screen as it was.
 */
package app.advertiser

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.challenges.ChallengeReviewFragment
import app.challenges.ChallengeWeekdayFragment
import app.challenges.DismissDelegate
import app.challenges.SelectFrequencyFragment
import themes.ThemeGridAdapter
import app.journey.ui.TimePickerClickListener
import logging.Logger2
import app.model.ReminderSetupViewModel
import app.notification.NotificationBottomSheet
import android.os.Handler
import android.os.Looper
import app.reminders.ReminderUtils
import app.theme.NotificationChannelHelper
import app.tutorial.TutorialOverlay
import app.util2.setPushInfoDialogShown
import app.utils.ViewUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.ui.backup.BackupAndRestoreFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment
import com.syvonix.dailypositivefocus.ui.slideshow.SlideshowFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity
import java.util.Calendar

// Shared click handler for several screens; [type] selects which handler runs on [target].
public class WatchAdClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {
    /**
     * Types 0 through 17 each name one target class; any other value falls to the tutorial-overlay
     * branch, so an unknown type paired with some other target also fails on the cast.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as WatchAdOrGoPremiumDialog
                if (dialog.requireActivity() is WatchAdOrGoPremiumDialog.WatchAdOrGoPremiumDialogListener) {
                    (dialog.requireActivity() as WatchAdOrGoPremiumDialog.WatchAdOrGoPremiumDialogListener).onCloseRequested()
                }
                // The host hears onCloseRequested first; setting isDismissing before dismiss makes
                // the dialog's onDismiss skip its onDismissed callback, so the host is not
                // notified twice.
                dialog.isDismissing = true
                dialog.dismiss()
            }
            1 -> {
                val fragment = target as BackupAndRestoreFragment
                try {
                    val intent = Intent()
                    // Targets the Google Play services backup settings activity by explicit
                    // component; if that activity is absent, startActivity throws and the catch
                    // only prints the trace.
                    intent.component = ComponentName("com.google.android.gms", "com.google.android.gms.backup.component.BackupSettingsActivity")
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val activity = target as ChallengeActivity
                // When the reminder type needs premium, the dialog is created with that same type
                // so its layout can choose the matching title; otherwise the reminder setup flow
                // starts.
                if (ReminderUtils.shouldShowPremiumHint(activity.viewModel.reminderType)) {
                    val dialog = WatchAdOrGoPremiumDialog.newInstance(activity.viewModel.reminderType)
                    dialog.show(activity.supportFragmentManager, "ChallengePremiumDialog")
                } else {
                    // Observes the activity-scoped setup view model so that once its step reaches
                    // SAVED the activity finishes after 100 ms, posted on the main looper; every
                    // other step is ignored.
                    ViewModelProvider(activity).get(ReminderSetupViewModel::class.java).step.observe(activity) { if (it == ReminderSetupViewModel.SetupStep.SAVED) Handler(Looper.getMainLooper()).postDelayed({ activity.finish() }, 100L) }
                    ViewUtils.startReminderSetup(activity, activity.viewModel.reminderType)
                }
            }
            3 -> {
                val fragment = target as ChallengesFragment
                fragment.launchChallengesMain()
            }
            4 -> {
                val fragment = target as ChallengeReviewFragment
                try {
                    // When NotificationChannelHelper reports that a permission request is needed,
                    // the request is made with a DismissDelegate for the fragment instead of
                    // scheduling at once; any exception is swallowed, so nothing is scheduled.
                    if (NotificationChannelHelper.needsPermissionRequest(fragment.requireActivity())) {
                        NotificationChannelHelper.requestPermission(fragment, DismissDelegate(fragment))
                    } else {
                        fragment.scheduleReminder()
                    }
                } catch (e: Exception) {
                }
            }
            5 -> {
                val fragment = target as SelectFrequencyFragment
                // The count is set to 2 before advancing, so the next step already sees that
                // choice.
                fragment.getViewModel().selectedCount = 2
                fragment.getViewModel().moveToNextStep()
            }
            6 -> {
                val fragment = target as ChallengeWeekdayFragment
                // Assigning value directly, rather than posting it, requires the main thread,
                // which a click handler runs on.
                fragment.getModel().step.value = ReminderSetupViewModel.SetupStep.QUIT
            }
            7 -> {
                val fragment = target as GalleryFragment
                fragment.printStringArray(3006)
                fragment.printStringArray(3001)
                fragment.printStringArray(3007)
                fragment.printStringArray(3002)
                fragment.printStringArray(3004)
                fragment.printStringArray(3003)
            }
            8 -> {
                val activity = target as GoPremiumActivity
                try {
                    // Opens the terms page in whatever app handles VIEW intents; if none does, the
                    // failure is logged, not rethrown.
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.app-publisher.example/index.php/terms-and-conditions/")))
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            9 -> {
                val fragment = target as JourneyInfoFragment
                val builder = MaterialTimePicker.Builder()
                // The picker follows the device's 12- or 24-hour setting and starts at the
                // fragment's calendar time; for example, 18:30 in the calendar opens as 6:30 PM on
                // a 12-hour device.
                builder.setTimeFormat(if (DateFormat.is24HourFormat(fragment.requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                builder.setHour(fragment.calendar.get(Calendar.HOUR_OF_DAY))
                builder.setMinute(fragment.calendar.get(Calendar.MINUTE))
                val picker = builder.build()
                picker.addOnPositiveButtonClickListener(TimePickerClickListener(fragment, picker))
                // The class's canonical name serves as the tag in the child fragment manager.
                picker.show(fragment.childFragmentManager, MaterialTimePicker::class.java.canonicalName)
            }
            10 -> {
                val fragment = target as JourneyListFragment
                fragment.openAddJourneyItem()
            }
            11 -> {
                val fragment = target as DailyPositiveQuestionsFragment
                // The outcome arrives in whatever result callback the fragment registered with
                // this launcher.
                fragment.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
            12 -> {
                val fragment = target as NotificationBottomSheet
                fragment.dismiss()
            }
            13 -> {
                val fragment = target as SettingsFragment
                val packageName = fragment.requireActivity().packageName
                try {
                    // Tries the store app through the market scheme first; if no activity handles
                    // it, startActivity throws and the web page for the same package opens
                    // instead, and that second call is not guarded.
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName")))
                } catch (e: Exception) {
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            }
            14 -> {
                val fragment = target as SlideshowFragment
                try {
                    // The binding is forced non-null; a null binding throws here, and the empty
                    // catch below turns the click into a no-op.
                    val currentItem = fragment.binding!!.viewPager.currentItem
                    // On the last slide, leave the slideshow for the home screen
                    if (currentItem == fragment.adapter.count - 1) {
                        if (fragment.binding!!.viewPager.currentItem == fragment.adapter.count - 1) {
                            // Records that the push-info dialog was shown before navigating home.
                            setPushInfoDialogShown(fragment.requireContext())
                        }
                        val navHost = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                        (navHost as NavHostFragment).navController.navigate(R.id.actionSlideToHomeFragment, null)
                    } else {
                        // Advances one page; for example, with 4 slides a click on index 1 moves
                        // to 2, while index 3 takes the branch above.
                        if (fragment.binding!!.viewPager.currentItem < fragment.adapter.count) {
                            fragment.binding!!.viewPager.currentItem = fragment.binding!!.viewPager.currentItem + 1
                        }
                    }
                } catch (e: Exception) {
                }
            }
            15 -> {
                val fragment = target as SomedayTaskInfoFragment
                // Edit mode is entered only when savingState holds false; a null value skips it,
                // but the time picker opens in every case.
                if (fragment.viewModel.savingState.value == false) {
                    fragment.enterEditMode(false)
                }
                fragment.showTimePicker()
            }
            16 -> {
                val fragment = target as DailyPositiveThemesFragment
                // Both host checks run, so the theme change goes to whichever of MainActivity or
                // ThemesActivity hosts the fragment, and to neither otherwise.
                if (fragment.requireActivity() is MainActivity) {
                    val activity = fragment.requireActivity() as MainActivity
                    activity.onChangeBlueThemeClicked(view)
                }
                if (fragment.requireActivity() is ThemesActivity) {
                    val activity = fragment.requireActivity() as ThemesActivity
                    activity.onChangeBlueThemeClicked(view)
                }
            }
            17 -> {
                val adapter = target as ThemeGridAdapter
                adapter.viewModel.selectItem(0)
            }
            else -> {
                // For a tutorial step, the anchor's own click handler runs first when the anchor
                // has a view, and the overlay is dismissed afterwards either way.
                val listener = target as TutorialOverlay.StepClickListener
                val anchorView = listener.anchor.view
                if (anchorView != null) {
                    anchorView.callOnClick()
                }
                listener.overlay.dismiss()
            }
        }
    }
}
