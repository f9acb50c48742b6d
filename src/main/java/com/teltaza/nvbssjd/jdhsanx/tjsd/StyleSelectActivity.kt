/*
 * Lets the user pick one of four styles from a fixed two-column grid and returns the chosen style
 * id to the caller. initView builds the list from the incoming "style" extra and binds it to
 * StyleAdapter. Taps keep selectedPosition and the selected flags in step, and the save button
 * reads that index to set result code 103 with a "selectStyle" extra.
 */
package com.teltaza.nvbssjd.jdhsanx.tjsd

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.ys.battery.sinkenergy.R

import common.app.core.util.StatusBarHelper
import common.data.core.core.bean.StyleItem
import common.ext.core.core.checkAgreement

class StyleSelectActivity:BaseActivity() {
    var adapter:StyleAdapter ?= null
    var styleList:ArrayList<StyleItem> = ArrayList()

    /**
     * Index into styleList, not a style id. Save reads styleList[selectedPosition].id, so index 2
     * returns id 3. It starts at the incoming style's index, or 0 when no item is selected.
     */
    var selectedPosition:Int = 0


    override fun getLayoutId(): Int {
        return R.layout.activity_style_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTopPadding(this@StyleSelectActivity, findViewById<RelativeLayout>(R.id.rl_style_top))

        StatusBarHelper.fullScreen(this)

        val intExtra = intent.getIntExtra("style",0)
        // Ids 1 to 4 map to style_1 to style_4, and an item starts selected only when its id
        // equals the extra. A missing extra (default 0) marks none, yet saving without a tap still
        // returns id 1.
        styleList= arrayListOf(StyleItem(1,R.mipmap.style_1,intExtra==1),
                StyleItem(2,R.mipmap.style_2,intExtra==2),
                StyleItem(3,R.mipmap.style_3,intExtra==3),
                StyleItem(4,R.mipmap.style_4,intExtra==4))
        if (intExtra in 1..4) selectedPosition = intExtra - 1

        // Two columns put the four items in two rows, and vertical scrolling is off so the grid
        // stays fixed.
        val layoutManager = object : GridLayoutManager(this,2, RecyclerView.VERTICAL,false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rcv_style).layoutManager = layoutManager
        adapter = StyleAdapter()
        findViewById<RecyclerView>(R.id.rcv_style).adapter=adapter
        adapter?.setList(styleList)
        adapter?.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // Every flag is cleared first, so the toggle below always ends true and exactly one
            // item is selected after a tap.
            styleList.forEach {
                it.selected = false
            }
            styleList[position].selected = !styleList[position].selected
            adapter?.notifyDataSetChanged()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // The result is set only inside the checkAgreement block and carries the style id, not
            // the index.
            checkAgreement {
                val intent = Intent()
                intent.putExtra("selectStyle", styleList[selectedPosition].id)
                setResult(103, intent)
                finish()
            }
        }
    }

    override fun onReleaseResources() {

    }
}
