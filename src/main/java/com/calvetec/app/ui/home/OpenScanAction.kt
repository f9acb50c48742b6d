/*
 * No-argument callback that launches ScanActivity from the fragment.
 */
package com.calvetec.app.ui.home

import android.content.Intent

class OpenScanAction(val homeFragment: StarSignFragment): () -> Unit {
    override fun invoke() {
        openScan()
    }
    fun openScan() {
        // The fragment receives the result under request code 999.
        homeFragment.startActivityForResult(Intent(homeFragment.requireContext(),
            ScanActivity::class.java),999)
    }
}
