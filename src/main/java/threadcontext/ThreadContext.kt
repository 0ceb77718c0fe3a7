/*
 * Installs the ThreadContextElement values of a coroutine context on the current thread and later
 * puts the previous values back. threadContextElements folds the context into 0, the lone element,
 * or a count of elements. updateThreadContext turns that into NO_THREAD_ELEMENTS, the single
 * element's replaced value, or a ThreadState that pairs each element with its replaced value.
 * restoreThreadContext must receive that same return value, after the matching update call, to
 * undo the changes.
 */
package threadcontext

import app.context.CoroutineContext
import app.scheduling.ThreadContextElement
import symbols.Symbol

public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val initialState = oldState ?: threadContextElements(context)
    // A result of 0 means no element needs updating, so the marker is returned and restore later
    // exits at once.
    if (initialState === 0) return NO_THREAD_ELEMENTS
    @Suppress("UNCHECKED_CAST")
    when (initialState) {
        is Int -> return context.fold(ThreadState(context, initialState)) { state, element ->
            if (element is ThreadContextElement<*>) {
                // update installs the element's value for this thread and returns the value it
                // replaced, which is kept at the same index as the element so restore can put it
                // back.
                val oldValue = element.update(state.context)
                state.values[state.index] = oldValue
                state.index++
                state.elements[state.index - 1] = element as ThreadContextElement<Any?>
            }
            state
        }
        else -> return (initialState as ThreadContextElement<Any?>).update(context)
    }
}

public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    @Suppress("UNCHECKED_CAST")
    if (oldState === NO_THREAD_ELEMENTS) return
    when (oldState) {
        is ThreadState -> {
            // Restoring runs in reverse order of updating, so the element updated last is undone
            // first.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restore(oldState.values[i])
            }
        }
        else -> {
            // First thread context element of the context
            val element = context.fold<ThreadContextElement<Any?>?>(null) { found, it ->
                found ?: (it as? ThreadContextElement<Any?>)
            }!!
            // With a single element, oldState is that element's own replaced value and is passed
            // back unchanged.
            element.restore(oldState)
        }
    }
}

// Yields the single element itself when there is exactly one, else the element count
public fun threadContextElements(context: CoroutineContext): Any = context.fold<Any?>(0) { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // Example with elements A, B and C: after A the accumulator is A itself, B treats that
        // non-Int as 1 and yields 2, and C yields 3, while a context holding only A returns A.
        val count = (countOrElement as? Int) ?: 1
        if (count == 0) element else count + 1
    } else countOrElement
}!!


/**
 * This distinct symbol is returned when nothing was updated and is compared by identity in
 * restoreThreadContext.
 */
@JvmField
public val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 5)
