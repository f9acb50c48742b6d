/*
 * Callback that shows the fragment's week panel, then a banner ad in fl_a_container.
 */
package com.calvetec.app.ui.home

import android.widget.FrameLayout

import com.ys.battery.sinkenergy.R

import ads.core.banner.util.showBannerAd

class ShowPanelThreeAction(val homeFragment: StarSignFragment): () -> Unit {
    override fun invoke() {
        showPanel()
    }
    fun showPanel() {
        homeFragment.showWeekPanel()
        // Throws unless the fragment is attached and its view exists.
        homeFragment.requireActivity().showBannerAd(homeFragment.requireView().findViewById<FrameLayout>(R.id.fl_a_container))
    }
}
