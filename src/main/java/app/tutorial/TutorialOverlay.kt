package app.tutorial

import android.view.View

/**
 * A tutorial overlay over a screen. The click listener of one of its steps (WatchAdClickListener's
 * default kind) runs the click of the step's anchor view, when it has one, then dismisses the overlay.
 */
class TutorialOverlay(private val onDismiss: () -> Unit) {

    fun dismiss() = onDismiss()

    class Anchor(@JvmField val view: View?)

    class StepClickListener(@JvmField val anchor: Anchor, @JvmField val overlay: TutorialOverlay)
}
