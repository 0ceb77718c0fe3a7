/*
 * Runs the challenge activity's one-time injection as soon as its context becomes available. It
 * shares the injected flag with HiltChallengeActivity.inject, so whichever runs first does the
 * work.
 */
package app.challenges;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionContextListener implements OnContextAvailableListener {
    public final HiltChallengeActivity activity;

    @Override
    public final void onContextAvailable(android.content.Context context) {
        HiltChallengeActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ChallengeEntryPoint entryPoint = (ChallengeEntryPoint) activity.generatedComponent();
            // The cast requires the activity to be a ChallengeActivity.
            ChallengeActivity challengeActivity = (ChallengeActivity) activity;
            entryPoint.injectChallengeActivity();
        }
    }

    public InjectionContextListener(HiltChallengeActivity hiltActivity) {
        activity = hiltActivity;
    }
}
