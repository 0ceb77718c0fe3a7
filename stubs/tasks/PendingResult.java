/*
 * Stand-in for firebase-iid / cloud-messaging internal Rpc task; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package tasks;

public class PendingResult {
    public boolean isSuccessful() {
        return false;
    }

    public Object result() {
        return null;
    }

    public Exception exception() {
        return null;
    }
}
