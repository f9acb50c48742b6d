/*
 * Reads the saved theme style id from default MMKV, falling back to BottomSheetDialogTheme.
 */
package app.data.store.core

import com.tencent.mmkv.MMKV
import com.ys.battery.sinkenergy.R

val theme: Int
    get() = MMKV.defaultMMKV().getInt("theme", R.style.BottomSheetDialogTheme)
