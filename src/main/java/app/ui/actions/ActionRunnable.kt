/*
 * Runs one of several UI tasks on whatever thread executes this Runnable, chosen by the integer
 * kind, and casts the two untyped payloads to the types that kind expects. Kind 0 logs a
 * strict-mode violation and rethrows it. Kind 2 hands an Intent to a callback. Kind 3 restores a
 * saved list scroll state in AffirmationChallengeFragment. Every other kind builds and shows a
 * tap-target prompt on ChallengeInfoFragment. If a payload does not match its kind, the cast fails
 * with ClassCastException when run() is called.
 */
package app.ui.actions

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.TooltipCallback
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment
import intents.IntentCallback
import texts.ChallengeTexts
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class ActionRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) :
    Runnable {
    /**
     * Takes its arguments with the String in the second position and swaps them, so that first
     * holds the String, which kind 0 and the prompt branch both read from first.
     */
    constructor(second: Any?, first: String, kind: Int) : this(first, second, kind)

    override fun run() {
        when (this.kind) {
            0 -> {
                val location = this.first as String
                val violation = this.second as RuntimeException
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation)
                // Rethrowing makes the violation fatal on the thread that runs this Runnable,
                // after it has been logged.
                throw violation
            }
            2 -> (this.first as IntentCallback).onIntent(this.second as Intent)
            3 -> {
                // Restores the saved scroll position of the list
                val fragment = this.first as AffirmationChallengeFragment
                val state = this.second as Parcelable
                // The binding is forced non-null, so running this after the fragment's view
                // binding is cleared throws NullPointerException.
                val layoutManager = (fragment.binding!!.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
                layoutManager.onRestoreInstanceState(state)
            }
            else -> {
                val fragment = this.second as ChallengeInfoFragment
                val endsSoon = this.first as String
                val tooltip = MaterialTapTargetPrompt.Builder(fragment)
                tooltip.setTarget(fragment.getBinding().infoText as MaterialButton)
                tooltip.setPrimaryText(ChallengeTexts.infoTitle(fragment.requireContext()))
                tooltip.setPrimaryTextGravity(17)
                tooltip.setSecondaryTextGravity(17)
                tooltip.setBackgroundColour(ContextCompat.getColor(fragment.requireContext(), R.color.purple_500_first_time_info_bubble))
                tooltip.setPromptStateChangeListener(TooltipCallback())
                tooltip.setFocalColour(-1)
                tooltip.setPrimaryTextColour(-1)
                tooltip.setSecondaryTextColour(-1)
                tooltip.setAutoDismiss(true)
                tooltip.setAutoFinish(true)
                tooltip.setCaptureTouchEventOutsidePrompt(false)
                // An empty string leaves the prompt with only its title, and any non-empty text
                // becomes the secondary line.
                if (endsSoon.length > 0) {
                    tooltip.setSecondaryText(endsSoon)
                }
                tooltip.show()
            }
        }
    }
}
