/*
 * Stand-in for kotlinx-coroutines internal (copied inline by app.util.AppHelpers.startUndispatched, which nothing calls; private in the served library) CompletedExceptionally; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package jobs;

public class FailedResult {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        this.cause = cause;
    }
}
