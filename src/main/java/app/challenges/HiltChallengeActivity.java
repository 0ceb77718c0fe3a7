/*
 * Base for the challenge activity that injects its fields once, either from a context-available
 * listener registered in the constructor or from an explicit inject call, whichever comes first.
 * The injected flag, shared with InjectionContextListener, guards both paths.
 */
package app.challenges;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import themes.PhotoPickerActivity;

public abstract class HiltChallengeActivity extends PhotoPickerActivity {
    public boolean injected = false;

    public HiltChallengeActivity() {
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ChallengeEntryPoint entryPoint = (ChallengeEntryPoint) this.generatedComponent();
            ChallengeActivity activity = (ChallengeActivity) this;
            entryPoint.injectChallengeActivity();
        }
    }
}
