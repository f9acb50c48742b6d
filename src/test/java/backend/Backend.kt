/*
 * Test helpers for the stub backend: startBackend writes a temporary JSON file listing agreement
 * pages of types 1, 2, 3, 7 and 8 plus the given version reply, starts StubServer on a free port
 * and stores its address as server_url, so that screens fetching from the server reach it.
 */
package backend

import stubserver.StubServer
import android.content.Intent
import android.os.Looper
import app.util.store.core.KeyValueStore
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** Pages of types 1, 2, 3, 7, 8 at http://h/<type>. */
fun startBackend(version: String = "{}") = Files.createTempDirectory("stub").resolve("data.json").let { data ->
    val pages = listOf(1, 2, 3, 7, 8).joinToString(",") { "{\"protocolType\":$it,\"protocolUrl\":\"http://h/$it\"}" }
    Files.write(data, "{\"agreements\":[$pages],\"version\":$version}".toByteArray())
    StubServer.start(0, data).also { KeyValueStore.put("server_url", "http://127.0.0.1:${it.address.port}/") }
}

/** Replies come on other threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

fun Intent.page() = listOf(component!!.className, getStringExtra("url"), getStringExtra("title"))
