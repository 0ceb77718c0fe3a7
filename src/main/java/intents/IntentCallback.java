package intents;

import android.content.Intent;

/**
 * Receives an Intent posted through ActionRunnable (kind 2).
 */
public interface IntentCallback {
    void onIntent(Intent intent);
}
