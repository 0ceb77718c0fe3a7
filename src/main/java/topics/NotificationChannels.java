package topics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger2;

/**
 * Logs the result of the subscription to the "notifications" push topic (boot receiver).
 */
public final class NotificationChannels implements OnCompleteListener<Void> {
    public static final NotificationChannels NOTIFICATIONS = new NotificationChannels();

    @Override
    public final void onComplete(Task<Void> task) {
        Logger2.log("subscribeToTopic notifications: %s", task.isSuccessful() ? "ok" : "failed");
    }
}
