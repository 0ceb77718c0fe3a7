package app.scheduling;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * The process-wide coroutine scope (GlobalScope) for work that outlives any screen.
 */
public final class GlobalScopes {
    public static final CoroutineScope global = GlobalScope.INSTANCE;
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private GlobalScopes() {
    }
}
