/*
 * Stand-in for firebase-iid / cloud-messaging internal Rpc task continuation; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package tasks;

public interface ResultContinuation {
    Object transform(PendingResult task) throws java.io.IOException;
}
