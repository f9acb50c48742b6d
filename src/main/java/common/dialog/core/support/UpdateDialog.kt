/*
 * Prompt for a new version, built from the caller's version name, release notes and link. onCreate
 * inflates dialog_update, and mustUpdate controls three things together: whether the dialog can be
 * cancelled, whether the cancel button is visible, and whether tapping update dismisses it.
 */
package common.dialog.core.support

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ys.battery.sinkenergy.R

/**
 * 新版本提示：更新打开下载地址；强制更新时没有取消，也不能返回关闭
 */
class UpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val body: String,
    private val url: String,
    private val mustUpdate: Boolean
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.tv_update_title).text = "发现新版本 $versionId"
        findViewById<TextView>(R.id.tv_update_body).text = body
        findViewById<TextView>(R.id.tv_update_cancel).visibility = if (mustUpdate) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_update_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // Opens the link through ACTION_VIEW; if no app can handle it, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            if (!mustUpdate) {
                // In a forced update the dialog stays open, so returning to the app shows it
                // again.
                dismiss()
            }
        }
    }
}
