/*
 * Settings tab for the charging screen's style and duration. Each row opens a picker activity with
 * the stored value passed as an extra. onActivityResult writes the picked value back to
 * KeyValueStore, and showChoices then reads the store again, so the labels show what was saved.
 */
package com.teltaza.nvbssjd.jdhsanx.tjsd

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseFragment
import com.ys.battery.sinkenergy.R

import app.data.store.core.click
import app.util.store.core.KeyValueStore
import common.app.core.util.StatusBarHelper

/**
 * Style/time tab. The chosen style is stored as "power_style" and its image, as an
 * android.resource URI, as "power_wallpaper" (ChargingActivity2's wallpaper); the chosen time as
 * "power_time".
 */
class OrderTabFragment : BaseFragment() {
    /**
     * Images for styles 1 to 4; a style id maps to index id − 1.
     */
    private val styleImages = intArrayOf(R.mipmap.style_1, R.mipmap.style_2, R.mipmap.style_3, R.mipmap.style_4)

    override fun getLayoutId(): Int = R.layout.fragment_order_tab

    override fun initView() {
        StatusBarHelper.applyTopPadding(requireActivity(), requireView())
        requireView().findViewById<View>(R.id.ll_style).click {
            // onActivityResult compares the picker's result code, not this request code, against
            // 103 and 102.
            startActivityForResult(Intent(requireActivity(), StyleSelectActivity::class.java)
                .putExtra("style", KeyValueStore.getInt("power_style")), 103)
        }
        requireView().findViewById<View>(R.id.ll_time).click {
            startActivityForResult(Intent(requireActivity(), TimeSelectActivity::class.java)
                .putExtra("time", KeyValueStore.getInt("power_time")), 102)
        }
        showChoices()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 103 && data != null) {
            // Defaults to 1 when the extra is absent. An id outside 1..4 makes the styleImages
            // lookup throw. For example, style 3 stores the URI of R.mipmap.style_3.
            val style = data.getIntExtra("selectStyle", 1)
            KeyValueStore.put("power_style", style)
            KeyValueStore.put("power_wallpaper", "android.resource://${requireContext().packageName}/${styleImages[style - 1]}")
        } else if (resultCode == 102 && data != null) {
            KeyValueStore.put("power_time", data.getIntExtra("selectTime", 0))
        }
        showChoices()
    }

    private fun showChoices() {
        val style = KeyValueStore.getInt("power_style")
        val time = KeyValueStore.getInt("power_time")
        // A stored 0 counts as not set (未设置). Otherwise style 2 shows 样式2 and time 15 shows 15分钟.
        requireView().findViewById<TextView>(R.id.tv_style_value).text = if (style == 0) "未设置" else "样式$style"
        requireView().findViewById<TextView>(R.id.tv_time_value).text = if (time == 0) "未设置" else "${time}分钟"
    }
}
