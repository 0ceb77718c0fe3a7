package suspending;

import kotlin.coroutines.Continuation;

/**
 * Base of the app's hand-written two-argument suspend lambdas (CoroutineScope receiver and
 * continuation): Kotlin's SuspendLambda with arity 2.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    @SuppressWarnings("unchecked")
    protected SuspendLambda(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }
}
