package scopes;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * The application-wide coroutine scope the start-up jobs are launched in.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static CoroutineScope getScope() {
        return GlobalScope.INSTANCE;
    }
}
