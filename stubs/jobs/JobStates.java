/*
 * Stand-in for kotlinx-coroutines internal (copied inline by app.util.AppHelpers.startUndispatched, which nothing calls; private in the served library) job state helpers; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package jobs;

public final class JobStates {
    public static final Object waitingChildren = new Object();

    private JobStates() {
    }

    public static Object unbox(Object state) {
        return state;
    }
}
