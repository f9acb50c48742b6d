/*
 * Shows a consent dialog whose text names the app and embeds two blue, underlined tappable links,
 * each logging an analytics event and opening a web page for the privacy policy or user agreement.
 * The companion show builds the dialog only when an activity is given, stores the listener and
 * owner activity, then shows it, after which onCreate sets up the window and calls initView. Agree
 * notifies the listener and dismisses, while cancel only notifies, so closing is left to the
 * listener. Back finishes the owner activity and every key is consumed.
 */
package app.battery.ui.main.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.host.sdk.core.SdkManager
import com.base.util.span.TextSpanBuilder
import com.umeng.analytics.MobclickAgent
import com.ys.battery.sinkenergy.R
import com.ys.battery.sinkenergy.R.id
import app.battery.ui.main.web.WebPageLauncher

class AgreementDialog(context: Context) : Dialog(context) {
    /**
     * Both button handlers dereference this with !!, so a dialog shown without a listener throws
     * when either button is tapped.
     */
    var listener: AgreementListener? = null

    companion object {
        fun show(activity: Activity?, listener: AgreementListener?) {
            activity?.let { safeActivity ->
                AgreementDialog(safeActivity).apply {
                    this.listener = listener
                    // onKeyDown finishes this activity on back, so a dialog with no owner just
                    // swallows back.
                    ownerActivity = safeActivity
                    show()
                }
            }
        }
    }

    interface AgreementListener {
        fun onAgree()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置对话框样式
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agreement)
        // Outside taps are ignored and back is intercepted below, so the buttons and back key are
        // the only ways out.
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
            return true   //拦截
        }
        // Returning true for every key, not just back, means no key reaches the default Dialog
        // handling, so the dialog never cancels itself.
        return true
    }

    fun initView() {
        val tv = findViewById<TextView>(id.tv_agreement)
        // A transparent highlight keeps a tapped link from flashing a background colour.
        tv!!.highlightColor = Color.TRANSPARENT

        TextSpanBuilder.of(findViewById<TextView>(id.tv_agreement)).apply {
            append("   尊敬的用户，感谢您使用" + SdkManager.instance.context.getString(R.string.app_name) + "，" + "在使用前请您务必审阅")
            append("《隐私政策》")
            setColor(Color.parseColor("#00AAFF"))
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MobclickAgent.onEvent(this@AgreementDialog.context, "ysxy")
                    AgreementNavigator.showPrivacyAgreement(this@AgreementDialog.context)
                }

                // Overriding the paint keeps this link blue and underlined regardless of the
                // TextView's default link styling.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =Color.parseColor("#00AAFF")
                    ds.isUnderlineText = true
                }
            })
            append("和")
            append("《用户协议》")
            setColor(Color.parseColor("#00AAFF"))
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MobclickAgent.onEvent(this@AgreementDialog.context, "xhys")
                    AgreementNavigator.showUserAgreement(this@AgreementDialog.context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00AAFF")
                    ds.isUnderlineText = true
                }
            })
            append("内的所有条款，我们会在协议允许的范围内合理安全地使用您的信息。")
            build()
        }

        // Cancel does not dismiss; the dialog stays until the listener acts.
        findViewById<TextView>(id.tv_cancel).setOnClickListener {
            listener!!.onCancel()
        }

        findViewById<TextView>(id.tv_agree).setOnClickListener {
            listener!!.onAgree()
            dismiss()
        }
    }

    object AgreementNavigator {
        /**
         * 跳转到用户协议
         */
        fun showUserAgreement(context: Context) {
            // Both agreements use the same final argument; only the page key and title differ.
            WebPageLauncher.open(
                context,
                "user_agreement",
                "用户协议",
                1
            )
        }

        /**
         * 跳转到隐私协议
         */
        fun showPrivacyAgreement(context: Context) {
            WebPageLauncher.open(
                context,
                "privacy_agreement",
                "隐私协议",
                1
            )
        }
    }

}
