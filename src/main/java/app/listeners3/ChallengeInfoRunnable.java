/*
 * Shows a tap-target prompt that highlights the owning fragment's challenge button, with a fixed
 * title and the message resource passed in. run reads the fragment's binding at the moment it
 * executes, so it must be posted after the view exists; if the binding is still null it throws
 * instead of showing anything.
 */
package app.listeners3;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.syvonix.dailypositiveaffirmations.R;

import app.ui.binding.NotificationSlideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeInfoRunnable implements Runnable {
    /**
     * String resource id used as the prompt's secondary text; the primary text is always the
     * challenge-completed title.
     */
    public final int messageRes;
    public final SlideshowFragment2 fragment;

    public ChallengeInfoRunnable(SlideshowFragment2 fragment, int messageRes) {
        this.fragment = fragment;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        SlideshowFragment2 fragment = this.fragment;
        int messageRes = this.messageRes;
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(fragment.requireActivity());
        NotificationSlideBinding binding = fragment.binding;
        if (binding != null) {
            builder.setTarget(binding.challengeButton);
            builder.setPrimaryText(R.string.label_challenge_completed_info_title);
            builder.setSecondaryText(messageRes);
            builder.setBackgroundColour(ContextCompat.getColor(fragment.requireActivity(), R.color.purple_500_first_time_info_bubble));
            builder.setFocalColour(Color.WHITE);
            builder.setPrimaryTextColour(Color.WHITE);
            builder.setSecondaryTextColour(Color.WHITE);
            // Tapping the target finishes the prompt, tapping elsewhere dismisses it, and touches
            // outside the prompt are consumed rather than passed on.
            builder.setAutoFinish(true);
            builder.setCaptureTouchEventOutsidePrompt(true);
            builder.setAutoDismiss(true);
            builder.show();
            return;
        }
        // This Kotlin helper always throws, so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
