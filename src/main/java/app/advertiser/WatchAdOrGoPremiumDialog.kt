/*
 * Shows a prompt that offers premium before a gated action, choosing its title, image and visible
 * buttons from an integer type. newInstance stores the type in the arguments, onCreate reads it
 * back, and onCreateDialog then branches on that value. Button clicks go to shared listeners that
 * call back into the dialog or its host activity. The isDismissing flag, set by
 * WatchAdClickListener type 0, stops onDismiss from also sending onDismissed.
 */
package app.advertiser

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.listeners.MultiActionClickListener
import app.listeners3.SwitchClickListener
import app.model.BackgroundViewModel
import app.model.ChallengeReminderViewModel
import app.reminders.ReminderUtils
import app.theme.ThemeBackgrounds
import app.ui.binding.ReviewPromptBinding
import com.syvonix.dailypositiveaffirmations.R

public class WatchAdOrGoPremiumDialog : AppDialogFragment() {
    lateinit var advertisingManager: AdvertisingManager
    lateinit var binding: ReviewPromptBinding
    /**
     * Stays 0 when the fragment has no arguments.
     */
    var dialogType: Int = 0
    /**
     * Set to true just before dismissal by the watch-ad button's listener; it suppresses the
     * onDismissed callback.
     */
    var isDismissing: Boolean = false

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ReviewPromptBinding.inflate(requireActivity().layoutInflater)
        // Challenge types get the challenge icon and a restart message, with only premium offered;
        // other types get a title that describes the action being unlocked.
        if (!ReminderUtils.isChallengeType(dialogType)) {
            if (!ThemeBackgrounds.shouldShowNewThemeRewards()) {
                binding.challengeImage.visibility = View.GONE
                // Types 5001 and 5002 sit beside the small codes; any unlisted type falls back to
                // the add-reminder label.
                binding.title.text = when (dialogType) {
                    1, 2 -> getString(R.string.label_to_add_new_reminder)
                    3 -> getString(R.string.label_to_add_new_task)
                    5001 -> getString(R.string.label_to_set_own_background)
                    5002 -> getString(R.string.label_to_edit_font)
                    6, 7 -> getString(R.string.label_to_edit_reminder)
                    8 -> {
                        var hasEntries = true
                        try {
                            // Type 8 picks its label from activity-scoped view models: when
                            // neither a reminder id nor a challenge is present, or a lookup
                            // throws, the journey-entry label is used.
                            if (!ViewModelProvider(requireActivity()).get(ChallengeReminderViewModel::class.java).hasReminderId()
                                && !ViewModelProvider(requireActivity()).get(BackgroundViewModel::class.java).hasChallenge()) {
                                hasEntries = false
                            }
                        } catch (e: Exception) {
                            hasEntries = false
                        }
                        getString(if (hasEntries) R.string.label_to_add_new_entry else R.string.label_to_add_new_journey_entry)
                    }
                    9 -> getString(R.string.label_export_journal_reward)
                    10 -> getString(R.string.label_export_tasks_reward)
                    else -> getString(R.string.label_to_add_new_reminder)
                }
            } else {
                binding.challengeImage.visibility = View.GONE
                // Export types 9 and 10 keep their export label, while every other type shows the
                // unlock-themes title; both paths hide the watch-ad button.
                if (dialogType != 9 && dialogType != 10) {
                    // Reading the manager throws if it was never injected
                    advertisingManager
                    advertisingManager
                    binding.title.text = getString(R.string.unlock_themes)
                    binding.watchAdButton.visibility = View.GONE
                } else {
                    // Reading the manager throws if it was never injected
                    advertisingManager
                    advertisingManager
                    binding.watchAdButton.visibility = View.GONE
                    binding.title.text = getString(if (dialogType == 9) R.string.label_export_journal_reward else R.string.label_export_tasks_reward)
                }
            }
        } else {
            binding.themeButton.visibility = View.GONE
            binding.challengeImage.visibility = View.VISIBLE
            // The icon comes from ThemeBackgrounds for this challenge type.
            binding.challengeImage.setImageResource(ThemeBackgrounds.getIconResource(dialogType))
            binding.title.text = getString(R.string.label_go_premium_to_restart_the_challenge)
            binding.watchAdButton.visibility = View.GONE
        }
        val builder = AlertDialog.Builder(requireContext(), R.style.WatchAdOrPremiumAlertDialog)
        builder.setView(binding.root)
        // WatchAdClickListener type 0 calls the host's onCloseRequested and dismisses with
        // isDismissing set.
        binding.watchAdButton.setOnClickListener(WatchAdClickListener(this, 0))
        binding.goPremiumButton.setOnClickListener(MultiActionClickListener(this, 3))
        binding.closeButton.setOnClickListener(SwitchClickListener(this, 2))
        return builder.create()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            dialogType = args.getInt("type")
        }
    }

    public override fun onPause() {
        super.onPause()
        // Any pause dismisses the dialog, so it never stays open across a pause.
        dismiss()
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // context is the host activity; a host that does not implement the listener gets no
        // callback.
        if (!isDismissing && context is WatchAdOrGoPremiumDialogListener) {
            (context as WatchAdOrGoPremiumDialogListener).onDismissed()
        }
    }

    public interface WatchAdOrGoPremiumDialogListener {
        fun onPremiumRequested()

        fun onCloseRequested()

        /**
         * Sent when the dialog closes by any path that did not set isDismissing.
         */
        fun onDismissed()

        /** The go-premium button's request (MultiActionClickListener 3): asks the host for premium. */
        fun onWatchAdRequested() = onPremiumRequested()
    }

    /** Closes the dialog after a button has answered; the flags are not used here. */
    fun closeDialog(notifyHost: Boolean, allowStateLoss: Boolean) {
        dismiss()
    }

    public companion object {
        /**
         * The type travels in the arguments bundle under "type", which the fragment framework
         * keeps when it recreates the dialog, unlike a plain field.
         */
        public fun newInstance(type: Int): WatchAdOrGoPremiumDialog {
            val dialog = WatchAdOrGoPremiumDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
