/*
 * Runs a feedback screen: the user picks a feedback type, enters a description and an 11-digit
 * phone number, and commit() checks both before building a FeedbackRequest for the view model. The
 * result comes back through the LiveData watched in observeViewModel(), which shows it as a toast
 * and closes the screen. The feedbackType field links the radio group to the request, and the
 * contact dialog, held in the dialog field, copies a fixed number to the clipboard.
 */
package com.app.core.ui.settings

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.gfhsbd.hassjdj.psdojks.FeedbackRequest
import com.feature.settings.viewmodel.FeedbackViewModel
import com.app.core.ui.base.BaseVmActivity
import com.ys.battery.sinkenergy.R

import android.text.TextUtils
import app.data.store.core.isValidMobile
import common.util.core.support.ToastUtil
import common.util.core.support.AppInfo
import common.basic.util.core.DeviceInfo
import app.util.store.core.KeyValueStore
import common.app.core.util.StatusBarHelper
import lib.view.ext.setTint
import lib.injection.android.viewmodel.ext.owner.getViewModel

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>(){

    /**
     * Created on the first showContactDialog() call and reused after that. dismissDialog() relies
     * on it already being set.
     */
    private var dialog: Dialog? = null
    /**
     * Starts at 1, the same value the rb_jy case sets. onFeedbackTypeChanged() changes it to 1, 2,
     * 3 or 99, and commit() copies it into the request.
     */
    private var feedbackType: Int = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initExtras() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Stores true under "isMineNative" each time the view is set up. Nothing in this class
        // reads it back.
        KeyValueStore.put("isMineNative", true)
        StatusBarHelper.applyTopPadding(this,findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarHelper.fullScreen(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Checks the field's current length rather than s, and fires on every change while
                // the length is 200 or more. It only warns and never trims the text, so typing at
                // 200 characters shows the toast again each time.
                if (findViewById<EditText>(R.id.et_idea).length() >= 200) {
                    ToastUtil.show("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable) {

            }
        })
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { group,checkId ->
            onFeedbackTypeChanged(group,checkId)
        }
        // This replaces the iv_back listener set above, since a view holds only one click
        // listener. A back tap therefore goes to onBackClick(), which also finishes the screen.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            commit(it)
        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            onContactClick(it)
        }
    }

    private fun commit(view: View?) {
        // The phone must be exactly 11 characters before trimming and must pass isValidMobile. For
        // example, "1380013800" has 10 characters, so it shows the phone error and nothing is
        // sent.
        if (findViewById<EditText>(R.id.et_phone).text.toString().length ==11 && isValidMobile(findViewById<EditText>(R.id.et_phone).text.toString())){
            // Once the phone has passed, only the content check can fail here. Trimming with it <=
            // ' ' strips spaces and control characters at both ends, so a description of "   "
            // counts as empty and shows the empty-content toast.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' })
                && !TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' })&&
                findViewById<EditText>(R.id.et_phone).text.toString().length == 11) {
                val feedbackRequest = FeedbackRequest()
                feedbackRequest.appSource = "hnsdw"
                feedbackRequest.appVersion = AppInfo.currentVersion()
                feedbackRequest.deviceId = DeviceInfo.deviceId()
                feedbackRequest.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                feedbackRequest.contactInformation =findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                feedbackRequest.feedbackType = feedbackType
                // Nothing happens here after submitting. The outcome arrives later through
                // feedbackResult() in observeViewModel().
                viewModel.submit(feedbackRequest)
            } else {
                ToastUtil.show("反馈内容或者联系人不能为空")
            }
        }else{
            ToastUtil.show("请输入正确的手机号码")
            return
        }
    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel(FeedbackViewModel::class, null, null)
    }

    override fun observeViewModel() {
        // Every emitted string goes to onSubmitFailed(), which toasts it and finishes the
        // activity, so a success message also closes the screen.
        viewModel.feedbackResult().observe(this){
            onSubmitFailed(it)
        }
    }
    private fun onBackClick(v: View) {
        finish()
    }

    private fun showContactDialog() {
        if (dialog == null){
            dialog = Dialog(this, R.style.Dialog)
        }
        // Setting the content view again builds fresh child views each time, so the click
        // listeners below must be attached again on every call.
        dialog!!.setContentView(R.layout.layout_dialog_feedback_contract)
        dialog!!.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismissDialog(it)
        }
        dialog!!.findViewById<View>(R.id.ll_wechat).setOnClickListener {
            copyGroupNumber(it)
        }
        //点击灰色透明区域关闭弹框
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.show()

    }

    private fun dismissDialog(it: View) {
        // The !! holds because this is only reached from the dialog's own close button, which
        // exists only after showContactDialog() has created the dialog.
        dialog!!.dismiss()
    }

    /**
     * The checked button is tinted colorBorder and the other three colorDivider. The types are:
     * rb_jy is 1, rb_ts is 2, rb_gz is 3 and rb_qt is 99. An id that matches none of these leaves
     * both the type and the tints unchanged.
     */
    private fun onFeedbackTypeChanged(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.rb_qt -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_jy).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_ts).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_gz).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_qt).setTint(resources.getColor(R.color.colorBorder))
            }

            R.id.rb_jy -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy).setTint(resources.getColor(R.color.colorBorder))
                findViewById<RadioButton>(R.id.rb_ts).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_gz).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_qt).setTint(resources.getColor(R.color.colorDivider))
            }

            R.id.rb_ts -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_jy).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_ts).setTint(resources.getColor(R.color.colorBorder))
                findViewById<RadioButton>(R.id.rb_gz).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_qt).setTint(resources.getColor(R.color.colorDivider))
            }

            R.id.rb_gz -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_jy).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_ts).setTint(resources.getColor(R.color.colorDivider))
                findViewById<RadioButton>(R.id.rb_gz).setTint(resources.getColor(R.color.colorBorder))
                findViewById<RadioButton>(R.id.rb_qt).setTint(resources.getColor(R.color.colorDivider))
            }
        }
    }


    private fun onSubmitFailed(msg: String) {
        ToastUtil.show(msg)
        finish()
    }


    private fun copyGroupNumber(it: View) {
        //获取剪贴板管理器：
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", "123456789")
        // 将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(mClipData)
        // Uses the application context, so the toast does not depend on this activity's lifecycle.
        Toast.makeText(this.application,"复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun onContactClick(it: View) {
        showContactDialog()
    }


    private fun onCloseClick(it: View){

        finish()
    }
}
