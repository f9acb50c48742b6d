/*
 * Fragment whose rows each start a different activity when tapped.
 */
package com.calvetec.app.ui.activity

import android.content.Intent
import android.view.View
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseFragment
import com.ys.battery.sinkenergy.R

/**
 * The battery tab: one row for each battery screen.
 */
class BatteryHomeFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_battery_home

    override fun initView() {
        openOnClick(R.id.tv_detect, DetectEntryActivity::class.java)
        openOnClick(R.id.tv_charging, ChargingActivity::class.java)
        openOnClick(R.id.tv_charging2, ChargingActivity2::class.java)
    }

    /**
     * requireView throws until the fragment's view exists, so this may only run once the view has
     * been created, as from initView.
     */
    private fun openOnClick(rowId: Int, screen: Class<*>) {
        requireView().findViewById<View>(rowId).setOnClickListener {
            // The intent carries no extras, so each screen starts with nothing from this tab.
            startActivity(Intent(requireContext(), screen))
        }
    }
}
