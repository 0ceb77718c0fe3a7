/*
 * Injects a HiltActivityBase once its context becomes available. The activity registers this
 * listener in its constructor, and the first callback sets the activity's injected flag and asks
 * its component, cast to ActivityInjector, to inject.
 */
package app.challenges;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public ActivityContextListener(HiltActivityBase hiltActivityBase) {
        this.activity = hiltActivityBase;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        HiltActivityBase hiltActivityBase = this.activity;
        // Later context callbacks find the flag set and do nothing, so injection runs at most once
        // per activity.
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            ActivityInjector injector = (ActivityInjector) hiltActivityBase.generatedComponent();
            // Throws ClassCastException if the activity is not a ChallengesMainActivity.
            ChallengesMainActivity mainActivity = (ChallengesMainActivity) hiltActivityBase;
            injector.inject();
        }
    }
}
