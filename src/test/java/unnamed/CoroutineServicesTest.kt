/*
 * Checks that CoroutineServices' first dispatcher factory yields a main dispatcher that moves work
 * onto Android's main looper, and that its first exception-handler service is a
 * CoroutineExceptionHandler. The coroutine is launched from a separate thread, so a pass proves
 * that the dispatch switched threads.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.MainDispatcherFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(InternalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CoroutineServicesTest {
    @Test
    fun mainDispatcherRunsOnTheMainLooperAndThePreHandlerIsGiven() {
        // Only the first service is used, and the cast throws if that service is not a
        // MainDispatcherFactory.
        val factory = CoroutineServices.dispatcherFactories().next() as MainDispatcherFactory
        var ranOn: Thread? = null
        Thread {
            CoroutineScope(factory.createDispatcher(emptyList())).launch { ranOn = Thread.currentThread() }
        }.apply { start(); join() }
        // The posted block runs only when the main looper is idled here, so ranOn is still null
        // before this line.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
        assertTrue(CoroutineServices.exceptionHandlers().next() is CoroutineExceptionHandler)
    }
}
