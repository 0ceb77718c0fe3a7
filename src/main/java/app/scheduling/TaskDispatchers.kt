package app.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The background dispatcher (kotlinx.coroutines.Dispatchers.IO) under the name NotificationsFragment uses.
 */
object TaskDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
