/*
 * Runs one of two tasks on whichever thread executes it, chosen by kind. Kind 0 tells a
 * JobInfoSchedulerService that its job is finished. Any other kind restores the saved scroll state
 * of the journey list in JourneyListFragment.
 */
package app.ui.dispatch

import android.app.job.JobParameters
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment

class DispatchRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) :
    Runnable {

    override fun run() {
        when (this.kind) {
            // Passing false to jobFinished tells the JobScheduler not to reschedule this job.
            0 -> (this.first as JobInfoSchedulerService).jobFinished(
                this.second as JobParameters,
                false
            )
            else -> {
                // Restores the saved scroll position of the list
                val fragment = this.first as JourneyListFragment
                val state = this.second as Parcelable
                // The binding is forced non-null, so this throws if it runs after the fragment's
                // view is destroyed.
                val layoutManager = (fragment.binding!!.journeyList as RecyclerView).layoutManager as LinearLayoutManager
                layoutManager.onRestoreInstanceState(state)
            }
        }
    }
}
