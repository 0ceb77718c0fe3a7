package app.challenges;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity;

import callbacks.ContextReadyListener;

/**
 * Runs a HiltActivityBase's one-time injection when its context is ready. The cast requires a
 * ChallengesMainActivity.
 */
public final class ActivityContextListener implements ContextReadyListener {
    public final HiltActivityBase activity;

    public ActivityContextListener(HiltActivityBase hiltActivityBase) {
        this.activity = hiltActivityBase;
    }

    @Override
    public final void onContextReady() {
        HiltActivityBase hiltActivityBase = this.activity;
        // The flag prevents a second injection if the callback fires again.
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            ActivityInjector injector = (ActivityInjector) hiltActivityBase.generatedComponent();
            ChallengesMainActivity mainActivity = (ChallengesMainActivity) hiltActivityBase;
            injector.inject();
        }
    }
}
