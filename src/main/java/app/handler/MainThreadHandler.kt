/*
 * Creates Handlers whose messages are asynchronous, so they are not held back by synchronous
 * barriers in the looper's queue. On API 28 and later this goes through Handler.createAsync, and
 * before that through the hidden (Looper, Callback, Boolean) constructor with async set to true.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Built once on load; the result is discarded and failures are swallowed
        val mainDispatcher: LooperDispatcherBase? = runCatching {
            LooperDispatcher(createMainHandler(Looper.getMainLooper()), null, false)
        }.getOrNull()
    }


    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val handlerConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // When that constructor is absent, a plain synchronous Handler on the same looper is
            // returned instead.
            return Handler(looper)
        }
        return handlerConstructor.newInstance(looper, null, true) as Handler

    }
}
