/*
 * A Runnable that, while holding the lock on the worker's w field, calls the worker's b() if x is
 * set and otherwise passes the stored callback to y.m.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import async.WorkConstraintsCallback;

public final class ConstraintTrackingRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final WorkConstraintsCallback callback;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker, WorkConstraintsCallback callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Holding this lock makes the read of x and the call it selects happen together, relative
        // to any other code that synchronizes on the same object.
        synchronized (worker.w) {
            if (worker.x) {
                worker.b();
            } else {
                worker.y.m(callback);
            }
        }
    }
}
