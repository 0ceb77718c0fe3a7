package topics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger2;

/**
 * Logs the result of the subscription to the "notifications" push topic.
 */
public final class AppNotificationChannels implements OnCompleteListener<Void> {
    public static final AppNotificationChannels NOTIFICATIONS = new AppNotificationChannels();

    @Override
    public final void onComplete(Task<Void> task) {
        Logger2.log("subscribeToTopic notifications: %s", task.isSuccessful() ? "ok" : "failed");
    }
}
