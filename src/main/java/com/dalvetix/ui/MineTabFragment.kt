/*
 * Profile tab with three rows, each opening its own screen: the speed test, the feedback form and
 * the settings. BaseFragment calls initView from onViewCreated, so the lookups here always find
 * the inflated layout.
 */
package com.dalvetix.ui

import android.content.Intent
import android.view.View
import com.app.core.ui.settings.FeedbackActivity
import com.app.settings.SettingsActivity
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseFragment
import com.ys.battery.sinkenergy.R

/**
 * 我的：网络测速、意见反馈、设置
 */
class MineTabFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_tab
    }

    override fun initView() {
        requireView().findViewById<View>(R.id.tv_speed_test).setOnClickListener { open(SpeedTestActivity::class.java) }
        requireView().findViewById<View>(R.id.tv_feedback).setOnClickListener { open(FeedbackActivity::class.java) }
        requireView().findViewById<View>(R.id.tv_settings).setOnClickListener { open(SettingsActivity::class.java) }
    }

    /**
     * Starts the given screen as a new activity with no extras.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }
}
