package app.battery.ui.main.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.store.core.KeyValueStore

object WebPageLauncher {
    /**
     * Opens WebActivity on the URL stored under key, titled title. Type 1, the only one callers
     * pass, is such a stored page; the type is not read.
     */
    fun open(context: Context, key: String, title: String, type: Int) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", KeyValueStore.getString(key))
        intent.putExtra("title", title)
        // A dialog's or the application's context is not an activity, so the page needs a task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
