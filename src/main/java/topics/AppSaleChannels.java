package topics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger2;

/**
 * Logs the result of the subscription to the "sale" push topic.
 */
public final class AppSaleChannels implements OnCompleteListener<Void> {
    public static final AppSaleChannels SALE = new AppSaleChannels();

    @Override
    public final void onComplete(Task<Void> task) {
        Logger2.log("subscribeToTopic sale: %s", task.isSuccessful() ? "ok" : "failed");
    }
}
