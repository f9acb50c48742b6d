/*
 * Fetches the update configuration for the given request and parses its configValue JSON into a
 * VersionInfo. When the response is enabled and the remote version is newer than the installed
 * one, it stores an UpdateDialog on the activity and shows it. Otherwise it tells the user the app
 * is current. Any exception from the network call, the parsing or the dialog setup is caught and
 * turned into a failure toast.
 */
package com.app.settings

import com.gfhsbd.hassjdj.psdojks.ConfigRequest
import com.base.data.bean.VersionInfo
import com.google.gson.Gson
import common.dialog.core.support.UpdateDialog
import app.util.ApiClient
import common.util.core.support.AppInfo
import common.util.core.support.ToastUtil
import common.util.core.support.VersionUtil

class VersionCheckCoroutine(
    private val request: ConfigRequest,
    private val activity: SettingsActivity
) {
    suspend fun invoke() {
        try {
            val resp = ApiClient(2).createService()
                .getUpdateStatu(request)

            // A non-200 code, missing data or an empty configValue all lead to the up-to-date
            // toast, not the failure toast.
            if (resp.code == 200 && resp.data != null && !resp.data.configValue.isNullOrEmpty()) {
                val vd = Gson().fromJson(resp.data.configValue, VersionInfo::class.java)
                // Any status other than 1 is treated as no update being available.
                if (resp.data.status == 1) {
                    // Without a version id nothing is shown
                    if (vd?.versionId != null) {
                        if (VersionUtil.shouldUpdate(AppInfo.currentVersion(), vd.versionId)) {
                            // The null assertions throw if a field is absent; the catch below then
                            // shows the failure toast.
                            val dialog = UpdateDialog(
                                activity, vd.versionId, vd.versionBody!!, vd.downloadUrl!!, vd.mustUpdate!!
                            )
                            SettingsActivity.setUpdateDialog(activity, dialog)
                            SettingsActivity.getUpdateDialog(activity)!!.show()
                        } else {
                            ToastUtil.show("您已是最新版本")
                        }
                    }
                } else {
                    ToastUtil.show("您已是最新版本")
                }
            } else {
                ToastUtil.show("您已是最新版本")
            }
        } catch (e: Exception) {
            ToastUtil.show("检查更新失败，请检查网络")
        }
    }
}
