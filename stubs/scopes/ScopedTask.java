/*
 * Stand-in for kotlinx-coroutines internal (copied inline by app.util.AppHelpers.startUndispatched, which nothing calls; private in the served library) ScopeCoroutine; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package scopes;

public class ScopedTask {
    public Object completeOnce(Object result) {
        return result;
    }
}
