/*
 * Handles the positive button of a delete confirmation dialog. Type TYPE_REMOVE_JOURNEY hands the
 * journey host over to its own saveEntry. Any other type removes the selected someday task: its
 * images and database rows, both keyed by the task's creation timestamp, and its scheduled
 * reminder, keyed by its id. It then shows a toast and leaves the screen.
 */
package app.journey.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment
import app.data.PositiveDatabaseHelper
import app.reminders.ReminderUtils
import reminder.ReminderScheduler

class DeleteTaskClickListener(val host: Fragment, val type: Int) : DialogInterface.OnClickListener {

    companion object {
        /**
         * Only this value selects the journey path; every other value expects a
         * SomedayTaskInfoFragment host and takes the task-removal path.
         */
        val TYPE_REMOVE_JOURNEY: Int = 0
    }

    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (type) {
            TYPE_REMOVE_JOURNEY -> {
                (host as JourneyInfoFragment).saveEntry()
            }
            else -> {
                val taskFragment = host as SomedayTaskInfoFragment
                val data = taskFragment.viewModel.selectedChallenge
                if (data != null) {
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database =
                            PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
                    }
                    ReminderUtils.database!!.deleteImages(
                        2,
                        data.created, emptyList()
                    )
                }

                // With no selected task the key falls back to 0, so the deletes below run against
                // created value 0 and the reminder call uses id 0.
                val taskId = data?.created ?: 0L

                if (ReminderUtils.database == null) {
                    ReminderUtils.database =
                        PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
                }
                ReminderUtils.database!!.deleteImages(
                    2,
                    taskId, emptyList()
                )

                if (ReminderUtils.database == null) {
                    ReminderUtils.database =
                        PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
                }

                ReminderUtils.database!!.deleteSomedayTasksByCreated(taskId)
                // The reminder id is the task's Long id narrowed with toInt, which keeps only its
                // low 32 bits.
                ReminderScheduler.removeReminder(taskFragment.requireActivity(), (data?.id ?: 0L).toInt())
                Toast.makeText(
                        taskFragment.requireActivity().applicationContext,
                        R.string.label_task_removed, Toast.LENGTH_LONG
                    )
                    .show()
                // A task screen opened as its own activity is finished; otherwise the main
                // navigation graph pops back, and the !! throws if no nav host fragment is found.
                if (taskFragment.activity is SomedayInfoActivity) {
                    (taskFragment.activity as SomedayInfoActivity).finish()
                } else {
                    val navHostFragment = taskFragment.requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment?
                    navHostFragment!!.navController.navigateUp()
                }
            }
        }
    }

}
