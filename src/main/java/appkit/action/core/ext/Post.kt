/*
 * Runs a block on the activity's main thread from any thread.
 */
package appkit.action.core.ext

import android.app.Activity

fun Activity.postToUi(block: () -> Unit) {
    runOnUiThread(block)
}
