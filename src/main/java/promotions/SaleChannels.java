package promotions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger2;

/**
 * Logs the result of the subscription to the "sale" push topic (boot receiver).
 */
public final class SaleChannels implements OnCompleteListener<Void> {
    public static final SaleChannels SALE = new SaleChannels();

    @Override
    public final void onComplete(Task<Void> task) {
        Logger2.log("subscribeToTopic sale: %s", task.isSuccessful() ? "ok" : "failed");
    }
}
