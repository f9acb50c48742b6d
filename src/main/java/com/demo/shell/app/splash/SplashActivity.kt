/*
 * Shows the splash screen, makes sure the user has accepted the agreements, then opens
 * HomeActivity after 3 seconds and closes itself. initView first stores the agreement URLs in
 * KeyValueStore: fixed ones for channels containing "baidu", otherwise ones fetched from the API.
 * If consent was given before, the countdown starts at once; otherwise AgreementDialog decides
 * whether to initialize the SDK and count down, or to finish. The shared handler holds the delayed
 * jump until it fires or onDestroy clears it.
 */
package com.demo.shell.app.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.teltaza.nvbssjd.jdhsanx.HomeActivity
import com.ys.battery.sinkenergy.R
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.host.sdk.core.SdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.base.core.util.ChannelUtils
import lib.base.core.util.SdkLog
import app.util.store.core.KeyValueStore
import app.config.store.core.PrivacyManager
import app.util.ApiClient
import app.battery.ui.main.dialog.AgreementDialog
import app.battery.ui.main.dialog.AgreementDialog.AgreementListener

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity() {

	private val handler = Handler()
	/**
	 * Read from this activity's own intent (default 0) and passed unchanged to HomeActivity, so
	 * launching with index 2 opens it with index 2.
	 */
	private var splashIndex = 0

	override fun initData() {

	}

	override fun onDestroy() {
		super.onDestroy()
		// A null token removes every pending callback, so leaving during the 3-second wait never
		// starts HomeActivity afterwards.
		handler.removeCallbacksAndMessages(null)
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_splash
	}

	override fun initView(savedInstanceState: Bundle?) {
		// Runs before the consent check, so the URLs are stored whichever path follows.
		getAgreementList()

		if (PrivacyManager.agreementStatus) {
			onAgreed()
		} else {
			AgreementDialog.show(this, object : AgreementListener {
				override fun onAgree() {
					// Saved before initSdk, so the next launch skips the dialog and goes straight
					// to onAgreed.
					PrivacyManager.agreementStatus = true
					initSdk()
					onAgreed()
				}

				override fun onCancel() {
					finish()
				}
			})
		}
	}

	/**
	 * 直接跳转主页面
	 */
	private fun startMainActivity(index: Int) {
		val intent = Intent(this, HomeActivity::class.java)
		intent.putExtra("tag", "splash")
		intent.putExtra("index", index)
		intent.putExtra("fromTag", 1)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		startActivity(intent)
		// Finishing keeps Back from returning to the splash.
		finish()
	}

	@SuppressLint("CheckResult")
	private fun onAgreed() {
		startCountdown()
	}

	/**
	 * 获取协议列表
	 */
	private fun getAgreementList() {
		val channel = ChannelUtils.getChannel(this)
		// 百度渠道直接使用固定的协议地址
		if (channel.contains("baidu")) {
			KeyValueStore.putString("privacy_agreement", "https://h5.agreement-host.example/protocol-config/app/f5b5a3b78e374e1ea17da801687486c9.html")
			KeyValueStore.putString("user_agreement", "https://h5.agreement-host.example/protocol-config/app/b724666b7de140f3b53af15b25c93193.html")
			KeyValueStore.putString("sdk_list_agreement", "https://h5.agreement-host.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
			KeyValueStore.putString("detailed_list_agreement", "https://h5.agreement-host.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
			return
		}
		// The request is not tied to the activity, and any exception is caught and ignored, which
		// leaves previously stored URLs in place.
		CoroutineScope(Dispatchers.IO).launch {
			try {
				val response = ApiClient(2).createService().getAgreementList()
				// Entries of any other type are skipped; a later entry of the same type overwrites
				// an earlier one.
				if (response.code == 200 && response.data != null) {
					// 按协议类型保存地址：1 隐私政策，2 用户协议，7 SDK清单，8 详细清单
					for (bean in response.data) {
						if (bean?.protocolType == 1) {
							KeyValueStore.putString("privacy_agreement", bean.protocolUrl)
						}
						if (bean?.protocolType == 2) {
							KeyValueStore.putString("user_agreement", bean.protocolUrl)
						}
						if (bean?.protocolType == 7) {
							KeyValueStore.putString("sdk_list_agreement", bean.protocolUrl)
						}
						if (bean?.protocolType == 8) {
							KeyValueStore.putString("detailed_list_agreement", bean.protocolUrl)
						}
					}
				}
			} catch (e: Exception) {
			}
		}
	}

	private fun initSdk() {
		SdkManager.instance.initSdk()
	}

	private fun startCountdown() {
		splashIndex = intent.getIntExtra("index", 0)
		handler.postDelayed(goMainRunnable, 3000)
	}


	/**
	 * Initialized during construction, so it already exists when initView schedules it.
	 */
	private val goMainRunnable = Runnable {
		SdkLog.d("splash", "goMain")
		startMainActivity(splashIndex)
	}
}
