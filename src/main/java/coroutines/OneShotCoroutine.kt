package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Starts the receiver block on the first resume and hands back its result on the second
class OneShotCoroutine<R>(
    completion: Continuation<Any?>,
    val block: suspend R.() -> Any?,
    val receiver: R
) : RestrictedContinuationImpl(completion) {
    private var state = 0

    /**
     * State 0 starts the block with this object as its completion, so the block's own result comes
     * back here in state 1 and is passed on. A third call throws.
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
