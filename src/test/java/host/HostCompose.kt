package host

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose runs each window's recomposer and its snapshot notices on one dispatcher for the whole process
 * (AndroidUiDispatcher.Main). It posts its callback to the main looper and the Choreographer once and counts
 * it as scheduled until the callback runs. Robolectric empties both between tests, so a post left by one
 * test's teardown is lost while the dispatcher still counts it: nothing handed to it runs again, and every
 * later Compose screen of the JVM keeps its first frame. Before an activity starts, the host drops the frames
 * that the last test's windows still waited for and posts the dispatcher's callback again: it runs the rest
 * and clears the count.
 */
internal object HostCompose {
    fun resumeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        synchronized(field("lock")) { (field("toRunOnFrame") as MutableList<*>).clear() }
        Handler(Looper.getMainLooper()).post(field("dispatchCallback") as Runnable)
    }
}
