/*
 * Runs queued tasks in FIFO order from a growable ring buffer that is created on the first
 * enqueue. It also counts the loop's users in one Long, with unconfined uses in the high 32 bits
 * and other uses in the low bits.
 */
package app.scheduling

import app.util.RingBuffer

abstract class TaskLoop : LoopBase() {
    var useCount = 0L // unconfined uses count in steps of 2^32, all other uses in steps of 1
    var shuttingDown = false // set by any use that is not unconfined

    var queue: RingBuffer? = null

    companion object {
        const val ZERO = 0
    }

    open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        val queue = queue ?: RingBuffer().also {
            this.queue = it
        }
        @Suppress("UNCHECKED_CAST")
        val elements = queue.elements as Array<Any?>
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps the index to zero and relies on the array size being a power of two,
        // which doubling keeps.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // Empty is head == tail, so a full buffer is grown at once; otherwise a full and an empty
        // buffer would look the same.
        if (queue.tail == head) {
            // Full: double the capacity and move the items to the start
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Example: with size 4 and head 2, old slots 2..3 move to 0..1 and slots 0..1 move to
            // 2..3, so the oldest task is at 0 and tail becomes 4.
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, destinationOffset = elements.size - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var task: Task<*>? = null
        if (head != queue.tail) {
            @Suppress("UNCHECKED_CAST")
            val elements = queue.elements as Array<Any?>
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as Task<*>
        }
        if (task == null) return false
        task.run()
        return true
    }


    /**
     * The shutdown hook runs only when the count drops to zero or below and a non-unconfined use
     * has been counted at some point.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shuttingDown) shutdown()
    }

    fun useCountDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L


    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shuttingDown = true
    }

    /**
     * Example: a useCount of 2^32 + 3 holds one unconfined use and three others, so this returns
     * true.
     */
    fun isUnconfinedLoopActive(): Boolean {
        return useCount >= useCountDelta(true)
    }

    open fun nextTime(): Long = if (!processNextTask()) Long.MAX_VALUE else 0L




}
