package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as OneShotCoroutine, but bound to an explicit coroutine context
class CoroutineWithContext<R>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: suspend R.() -> Any?,
    val receiver: R
) : ContinuationImpl(completion, context) {
    private var state = 0

    /**
     * Same two-step state machine as OneShotCoroutine, but the given context is the one the block
     * sees, rather than the empty context of the restricted variant.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (state) {
        0 -> {
            state = 1
            result.getOrThrow() // support exceptions being thrown
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        }
        1 -> {
            state = 2
            result.getOrThrow() // just return result if no exception
        }
        else -> error("This coroutine had already completed")
    }
}
