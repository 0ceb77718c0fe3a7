/*
 * Adds a second injection layer. The constructor registers its own listener, and inject is
 * overridden to cast the component to ThemesCallback and inject the themes activity. Both
 * listeners reach this override, so the flag keeps it to one run.
 */
package themes;

import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

public abstract class HiltThemesActivity extends PhotoPickerActivity {
    public boolean themesInjected = false;

    public HiltThemesActivity() {
        addOnContextAvailableListener(new ThemesActivityContextListener(this));
    }

    @Override
    public final void inject() {
        if (!this.themesInjected) {
            this.themesInjected = true;
            ThemesCallback injector = (ThemesCallback) generatedComponent();
            ThemesActivity activity = (ThemesActivity) this;
            injector.injectThemesActivity();
        }
    }
}
