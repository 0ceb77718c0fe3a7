package app.challenges

import android.view.View
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import app.reminders.ReminderUtils

/**
 * If the signal is no longer active, it is awaited with the progress view hidden. Otherwise the
 * view shows while it is awaited.
 */
suspend fun exportStartCoroutine(signal: kotlinx.coroutines.Deferred<Unit>, activity: ChallengeActivity) {
    if (!signal.isActive) {
        signal.await()
        val fragmentChallengeBinding = activity.binding
        if (fragmentChallengeBinding != null) {
            fragmentChallengeBinding.progressView.setVisibility(View.GONE)
        }
    } else {
        // The progress view stays visible only while waiting for the signal
        try {
            val fragmentChallengeBinding = activity.binding
            if (fragmentChallengeBinding != null) {
                fragmentChallengeBinding.progressView.setVisibility(View.VISIBLE)
                signal.await()
            }
        } finally {
            // Hides the view again even if the export throws or the coroutine is cancelled.
            val fragmentChallengeBinding = activity.binding
            if (fragmentChallengeBinding != null) {
                fragmentChallengeBinding.progressView.setVisibility(View.GONE)
            }
        }
    }
}
