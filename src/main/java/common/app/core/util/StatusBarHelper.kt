package common.app.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {
    /**
     * Gives the view the status bar's height as top padding, so a top bar drawn under a
     * transparent status bar keeps its content below it.
     */
    fun applyTopPadding(activity: Activity, view: View) {
        view.setPadding(view.paddingLeft, ImmersionBar.getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
    }

    /**
     * Transparent status bar with dark icons.
     */
    fun fullScreen(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }
}
