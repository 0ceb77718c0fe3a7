/*
 * Handles a click by picking one action from a fixed integer given at construction and casting the
 * untyped host to the screen class that action expects. Actions start an activity, go back or
 * navigate within the current activity, dismiss a sheet, or write into a view model, most often
 * setting the reminder setup step to QUIT. The listener stores nothing itself; its only writes go
 * into the hosts' view models or an intent extra.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import app.challenges.SelectDaysFragment
import app.challenges.SelectOwnAffirmationsFragment
import app.challenges.AffirmationSelectionSheet
import app.listeners3.NotificationAdSliderFragment
import app.listeners3.SlideshowFragment2
import app.logging.Logger2
import app.model.ReminderSetupViewModel
import app.notification.MoreAppsBottomSheet
import app.notification.NotificationBottomSheet
import app.question.QuestionListItem
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import com.syvonix.dailypositivefocus.ui.home.HomeFragment
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment

/**
 * Click listener shared by several screens; [caseId] selects which action runs for [host].
 */
class NavigationClickListener(
    val host: Any,
    val caseId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; host must be the class the chosen branch casts to, or the click
     * throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val fragment = host as PremiumFragment
                fragment.refreshPremium()
            }
            1 -> {
                val fragment = host as NotificationAdSliderFragment
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        GoPremiumActivity::class.java
                    ).apply {
                        // The extra is true when the view model has a challenge or an install
                        // reminder is due, and false only when neither holds.
                        putExtra(
                            "SHOW_JUST_REMOVE_ADS",
                            fragment.viewModel.hasChallenge() || fragment.viewModel.installReminderDue
                        )
                    }
                )
            }
            2 -> {
                val fragment = host as SlideshowFragment2
                // The counted flag is set before the journey info screen is opened.
                fragment.viewModel.hasNotificationCounted = true
                fragment.openJourneyInfo()
            }
            3 -> {
                val fragment = host as ChallengeInfoFragment
                // Hands the click to the activity's back handling, the same path as a system back
                // press.
                fragment.requireActivity().onBackPressed()
            }
            4 -> {
                val bottomSheet = host as AffirmationSelectionSheet
                // Setting QUIT leaves closing the setup flow to whatever observes the step.
                bottomSheet.getReminderViewModel().step.value =
                    ReminderSetupViewModel.SetupStep.QUIT
            }
            5 -> {
                val fragment = host as ChallengesFragment
                fragment.launchChallengesMain()
            }
            6 -> {
                val fragment = host as SelectDaysFragment
                val viewModel = fragment.getViewModel()
                // Reminder type 3007 gets a default of 12, e.g. any other type such as 3001 gets
                // 30.
                viewModel.defaultHour = if (viewModel.getReminderType() == 3007) {
                    12
                } else {
                    30
                }
                // The default is written first so it is already in the view model when the next
                // step runs.
                fragment.getViewModel().moveToNextStep()
            }
            7 -> {
                val bottomSheet = host as SelectOwnAffirmationsFragment
                bottomSheet.getChallengeViewModel().step.value =
                    ReminderSetupViewModel.SetupStep.QUIT
            }
            8 -> {
                val fragment = host as HomeFragment
                val navHostFragment = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                navHostFragment.navController.navigate(R.id.actionHomeToSelectAffirmationType)
            }
            9 -> {
                val item = host as QuestionListItem
                // The item passes its own type back to its info handler.
                item.onInfoClick(item.type)
            }
            10 -> {
                val fragment = host as MoreAppsBottomSheet
                val packageName = "com.example.friendyouremotionsandtrackmoods"
                try {
                    // Tries the store app link first; if starting it throws, the same package page
                    // is opened on the web store instead.
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
                } catch (e: Exception) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri()))
                }
            }
            11 -> {
                val bottomSheet = host as NotificationBottomSheet
                // Closes the sheet without any other action.
                bottomSheet.dismiss()
            }
            else -> {
                // Any caseId other than 0 to 11 opens the privacy page from settings.
                val fragment = host as SettingsFragment
                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://www.app-maker.example/index.php/privacy-policy/".toUri()
                        )
                    )
                } catch (e: Exception) {
                    // A failure to open the page is logged and the click otherwise does nothing.
                    Logger2.logError(e)
                }
            }
        }
    }
}
