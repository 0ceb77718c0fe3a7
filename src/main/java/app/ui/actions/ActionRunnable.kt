package app.ui.actions

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.TooltipCallback
import colors.ColorUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.c0_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.h0_2
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment
import intents.IntentCallback
import java.util.Date
import resources.MaterialStrings
import texts.ChallengeTexts
import tooltips.Tooltip
import tutorial.FragmentAnchor
import tutorial.TutorialOverlay

/**
 * Runs one of several deferred UI actions chosen by kind. first and second are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException only when run.
 */
class ActionRunnable(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) :
    Runnable {
    /**
     * The String comes second here but is stored as first.
     */
    constructor(second: Any?, first: String, kind: Int) : this(first, second, kind)

    override fun run() {
        when (this.kind) {
            0 -> {
                val location = this.first as String
                val violation = this.second as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation)
                // Logging comes before throwing so the location is recorded, and the rethrow then
                // propagates out of run.
                throw violation
            }
            1 -> {
                val watcher = this.second as d_2
                val pattern = this.first as String
                val textInputLayout = watcher.q
                val dateFormat = watcher.r
                val context = textInputLayout.context
                // Non-breaking spaces keep the expected pattern on one line inside the three-line
                // error.
                textInputLayout.setError(
                    context.getString(MaterialStrings.mtrl_picker_invalid_format) + "\n" +
                        String.format(
                            context.getString(MaterialStrings.mtrl_picker_invalid_format_use),
                            pattern.replace(' ', '\u00a0')
                        ) + "\n" +
                        String.format(
                            context.getString(MaterialStrings.mtrl_picker_invalid_format_example),
                            watcher.b(dateFormat.format(Date(h0_2.f().timeInMillis)))
                        )
                )
                (watcher as c0_2).w.a()
            }
            2 -> (this.first as IntentCallback).onIntent(this.second as Intent)
            3 -> {
                // Restores the saved scroll position of the list
                val fragment = this.first as AffirmationChallengeFragment
                val state = this.second as Parcelable
                // binding!! throws if the fragment's view is gone before this runs.
                val layoutManager = (fragment.binding!!.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
                layoutManager.onRestoreInstanceState(state)
            }
            else -> {
                val fragment = this.second as ChallengeInfoFragment
                val endsSoon = this.first as String
                val tooltip: Tooltip = TutorialOverlay.Builder(FragmentAnchor(fragment))
                tooltip.setTargetView(fragment.requireBinding().actionButton as MaterialButton)
                tooltip.primaryText = ChallengeTexts.infoTitle(fragment.o0())
                // 17 is Gravity.CENTER, the union of horizontal and vertical centring.
                tooltip.primaryTextGravity = 17
                tooltip.secondaryTextGravity = 17
                tooltip.backgroundColor = ColorUtils.getColor(fragment.o0(), R.color.purple_500_first_time_info_bubble)
                tooltip.callback = TooltipCallback()
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                tooltip.focalColor = -1
                tooltip.primaryTextColor = -1
                tooltip.secondaryTextColor = -1
                tooltip.autoDismiss = true
                tooltip.autoFinish = true
                tooltip.captureTouchOutside = false
                // An empty string leaves the tooltip with its title only.
                if (endsSoon.length > 0) {
                    tooltip.secondaryText = endsSoon
                }
                tooltip.show()
            }
        }
    }
}
