/*
 * Activity base that injects the main activity once. This happens either when its context becomes
 * available, through MainActivityBackCallback, or when inject() is called first. The shared
 * injected flag stops the other path from repeating the work.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.MainActivity;

import themes.PhotoPickerActivity;

public abstract class HiltMainActivityBase extends PhotoPickerActivity {

    public boolean injected = false;

    public HiltMainActivityBase() {
        this.addOnContextAvailableListener(new MainActivityBackCallback(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            Refreshable component = (Refreshable) generatedComponent();
            // Fails fast when this is not a MainActivity
            MainActivity mainActivity = (MainActivity) this;
            component.injectMainActivity();
        }
    }

}
