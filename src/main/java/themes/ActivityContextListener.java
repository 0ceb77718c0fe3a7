/*
 * Forwards the activity's context-available callback to its inject method, so injection starts
 * once a context exists for the activity.
 */
package themes;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltAppCompatActivityBase activity;

    public ActivityContextListener(HiltAppCompatActivityBase activity) {
        this.activity = activity;
    }

    @Override // OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        this.activity.inject();
    }
}
