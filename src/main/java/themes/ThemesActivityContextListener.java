/*
 * Forwards the themes activity's context-available callback to its inject method, so injection
 * starts once a context exists.
 */
package themes;

public final class ThemesActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltThemesActivity activity;

    public ThemesActivityContextListener(HiltThemesActivity activity) {
        this.activity = activity;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        this.activity.inject();
    }
}
