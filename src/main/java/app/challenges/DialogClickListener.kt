/*
 * Runs a dialog's action chosen by an integer kind fixed at construction, casting the untyped
 * target to the screen that kind expects. Kind 0 removes a challenge with its reminder and stored
 * rows. Kind 1 deletes a journey entry. Kind 2 deletes a someday task's images that are not stored
 * for it. Any other kind runs the target as a plain callback. After its work, each screen branch
 * leaves the current screen, either by finishing the activity or by popping the navigation back
 * stack. The button that was pressed is not checked.
 */
package app.challenges

import android.content.DialogInterface
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment
import app.data.PositiveDatabaseHelper
import logging.Logger2
import app.reminders.ReminderUtils
import reminder.ReminderScheduler

class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {

            0 -> {
                val activity = target as ChallengeActivity
                val companion = ChallengeActivity.Companion
                // An id of 0 skips cancelling, so only a stored alarm is removed from the
                // scheduler. The lookup comes before the deletions below.
                val alarmId = ReminderUtils.getDatabase().getAlarmId(activity.getViewModel().getChallengeType())
                if (alarmId != 0) {
                    ReminderScheduler.removeReminder(activity, alarmId)
                }
                ReminderUtils.getDatabase().deleteItemsByType(activity.getViewModel().getChallengeType())
                if (activity.getViewModel().isAffirmationChallenge()) {
                    ReminderUtils.getDatabase().deleteAffirmationChallenges(activity.getViewModel().getChallengeType())
                }
                Toast.makeText(activity.applicationContext, R.string.challenge_removed_info, Toast.LENGTH_LONG).show()
                activity.finish()
            }

            1 -> {
                val fragment = target as JourneyInfoFragment
                val companion = JourneyInfoFragment.Companion
                val journeyViewModel = fragment.viewModel
                val journey = journeyViewModel.getJourney()
                if (journey != null) {
                    // Creates the shared database helper with the application context on first
                    // use, so the !! below cannot fail.
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext())
                    }
                    val database = ReminderUtils.database!!
                    val defaultGroup = PositiveDatabaseHelper.DEFAULT_GROUP
                    database.deleteJourneyEntry(journey, emptyList())
                }
                Toast.makeText(fragment.requireActivity().applicationContext, R.string.label_journey_removed, Toast.LENGTH_LONG).show()
                val navHostFragment = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                val navController = (navHostFragment as NavHostFragment).navController
                navController.popBackStack()
            }

            2 -> {
                val fragment = target as SomedayTaskInfoFragment
                val companion = SomedayTaskInfoFragment.Companion
                // Collects the image files already stored for the task, keyed by its creation
                // time. These files must survive the cleanup.
                val list = ArrayList<Any>()
                val taskViewModel = fragment.viewModel
                val task = taskViewModel.selectedChallenge
                if (task != null) {
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext())
                    }
                    val database = ReminderUtils.database!!
                    list.addAll(database.getImageFiles(2, task.created))
                }
                // Any exception while deleting is dropped, so the screen is still closed
                // afterwards.
                try {
                    val currentViewModel = fragment.viewModel
                    val images = currentViewModel.getImages()
                    if (images != null) {
                        for (image in images) {
                            // Only images absent from the stored list are deleted, so the files of
                            // a saved task stay on disk. With no selected task the list is empty,
                            // and every image is deleted.
                            if (!list.contains(image)) {
                                if (app.media.FileHelper.deleteFiles(image)) {
                                    Logger2.log("onRemoveImage deleted: %s", image)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // When the fragment is hosted in SomedayInfoActivity, the whole activity closes.
                // Otherwise the keyboard is hidden and the fragment is popped from the main nav
                // host.
                if (fragment.requireActivity() is SomedayInfoActivity) {
                    fragment.requireActivity().finish()
                } else {
                    views.ViewUtils.hideKeyboard(fragment)
                    val navHostFragment = fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                    val navController = (navHostFragment as NavHostFragment).navController
                    navController.popBackStack()
                }
            }

            else -> {
                // Any kind other than 0, 1 or 2, including negatives, treats the target as a
                // no-argument function.
                val listener = target as Function0<*>
                listener.invoke()
            }
        }
    }
}
