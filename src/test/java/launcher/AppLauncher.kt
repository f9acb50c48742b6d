/*
 * Runs the app end to end under Robolectric against a local stub backend and prints where it
 * lands. A stub HTTP server is started from a JSON file, and its URL is written to KeyValueStore
 * before any activity is built. The launch activity is then created, any agreement dialog is
 * accepted, and the main looper is advanced. Finally the activity that was started next is built
 * and the text of its visible TextViews is printed.
 */
package launcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.store.core.KeyValueStore
import com.ys.battery.sinkenergy.R
import org.junit.Test
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would: the manifest's launcher activity, agree, wait out the splash,
 * then prints the screen it reaches. Run: mvn -B -ntp test -Dtest=AppLauncher -Dtest.output.toFile=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        // The port is read back from server.address on the next line, so the stored URL matches
        // whatever port the server actually bound.
        val server = StubServer.start(0, Paths.get("stubs/server/backend.json"))
        KeyValueStore.put("server_url", "http://127.0.0.1:${server.address.port}/")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Throws NullPointerException if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("Started " + splash.javaClass.simpleName)
        // Null when no dialog was shown, and then the agree click is skipped.
        ShadowDialog.getLatestDialog()?.let { dialog ->
            println("Dialog: " + dialog.findViewById<TextView>(R.id.tv_agreement).text)
            dialog.findViewById<View>(R.id.tv_agree).performClick()
            println("Agreed")
        }
        // Advances the main looper's clock by three seconds, so runnables the splash posted with a
        // delay run now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // If the splash started nothing, this is null and the next line throws.
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        ShadowLooper.idleMainLooper()
        println("Screen: " + screen.javaClass.simpleName)
        printTexts(screen.window.decorView)
        // Reached only when nothing above threw, so a failed run leaves the server running.
        server.stop(0)
    }

    /**
     * Walks the tree depth first, printing every shown TextView with non-empty text, subclasses
     * such as Button included, with the same two-space indent at every depth.
     */
    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
