/*
 * Holds small extension helpers. The agreement helpers only run the action they are given. The key
 * fetch first checks KeyValueStore and calls back with the cached value. Otherwise it requests a
 * value through KeyInfro and caches any non-empty reply before calling back.
 */
package app.data.store.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.store.core.KeyValueStore
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 验证手机号码（1 开头，第二位为 3-9，共 11 位数字）
 * @param mobile 待验证的号码，为空或异常时返回 false
 **/
fun isValidMobile(mobile: String?): Boolean {
    return try {
        // Example: "13812345678" matches; "12812345678" fails on its second digit. A null input
        // makes matcher throw, and the catch turns that into false.
        val compile =
            Pattern.compile("^1[3-9]\\d{9}\$")
        val m: Matcher = compile.matcher(mobile)
        return m.matches()
    } catch (ignore: Exception) {
        false
    }
}

fun Activity.notifyAgreed(action: (() -> Unit)?) {
    action?.invoke()// 把活儿交给外部
}

fun Activity.dismissAgreement(action: (() -> Unit)?) {
    action?.invoke()// 把活儿交给外部
}

fun Activity.agreementDone(action: (() -> Unit)?) {
    action?.invoke()// 把活儿交给外部
}

// 空实现，参数未使用
fun Activity.showAgreement(view: ViewGroup, titleResId: Int = 0, agreementPolicy: (() -> Unit)? = null) {
}

/**
 * 设置点击事件
 * @param block 点击回调，参数为被点击的控件
 */
fun <T : View> T.click(block: (T) -> Unit) {
    // The unchecked cast holds because the listener is set on this view, so it receives this same
    // view.
    setOnClickListener { block(it as T) }
}

/**
 * 获取 jisu_ak 密钥，本地已缓存时直接回调，否则请求后缓存再回调
 */
fun <T : Any> T.fetchAccount(action: ((api: String) -> Unit)?) {
    // A null or empty cached value both lead to a fresh request.
    if (KeyValueStore.getString("jisu_ak").isNullOrEmpty()) {
        KeyInfro.getAcccount("YOUR_APP_NAME",
            false,
            "YOUR_ACCOUNT_ID",
            object : AccountCallBack {
                override fun jishuInfro(api: String) {
                    // An empty reply is neither cached nor passed on, so action never runs in that
                    // case.
                    if (!api.isNullOrEmpty()) {
                        KeyValueStore.putString("jisu_ak", api)
                        action?.invoke(api)
                    }
                }
            })
    } else {
        action?.invoke(KeyValueStore.getString("jisu_ak"))
    }
}
