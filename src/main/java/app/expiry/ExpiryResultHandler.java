/*
 * Turns a cache entry into a string result: handleResult passes the entry's value to the callback
 * and returns true when the entry has status 3, is pending or has failed, and handleError always
 * declines with false.
 */
package app.expiry;

import cache.CacheEntry;
import tasks.ResultCallback;

public final class ExpiryResultHandler implements ResultListener {

    public final ResultCallback<String> callback;

    /**
     * Initializes with a result callback.
     *
     * @param callback The callback
     */
    public ExpiryResultHandler(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean handleError(Exception exception) {
        return false;
    }

    @Override
    public final boolean handleResult(CacheEntry cacheEntry) {
        boolean status = cacheEntry.getStatus() == 3;
        if (status || cacheEntry.isPending() || cacheEntry.isFailed()) {
            callback.onResult(cacheEntry.getValue());
            return true;
        }
        return false;
    }
}
