/*
 * Screen listing saved speed tests: it pads its top bar for the status bar, closes on the back
 * icon and loads the list from SpeedHistoryStore once, when initView runs.
 */
package com.dalvetix.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appkit.history.core.data.db.SpeedHistoryStore
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R
import common.app.core.util.StatusBarHelper

/** The saved speed tests, newest first. */
class HistoryActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_history

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this, findViewById<View>(R.id.rl_history_top))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        val adapter = HistoryAdapter()
        val list = findViewById<RecyclerView>(R.id.rcv_history)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Read only here, so tests saved while this screen is open do not appear until it is
        // opened again; an empty store gives an empty list.
        adapter.setList(SpeedHistoryStore.list())
    }
}
