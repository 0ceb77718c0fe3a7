@file:JvmName("ChallengeInfoDialog")

package dialogs

import app.reminders.ReminderUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity

/**
 * The challenge's info dialog (challenge screen menu "info", and once after the challenge is
 * completed). A completed challenge shows its result text (getChallengeFinishedInfo) and, when the
 * dialog is closed, the prompt on the restart button; otherwise the challenge's description.
 */
fun showChallengeInfoDialog(activity: ChallengeActivity, type: Int) {
    val reminder = activity.viewModel.getReminder()
    val completed = reminder != null && ReminderUtils.isChallengeCompleted(reminder)
    val message = if (completed) activity.getChallengeFinishedInfo()
        else activity.getString(ReminderUtils.getChallengeInfoText(type, false))
    MaterialAlertDialogBuilder(activity)
        .setTitle(ReminderUtils.getChallengeTitle(type))
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> if (completed) activity.showStartAgainPrompt() }
        .show()
}
