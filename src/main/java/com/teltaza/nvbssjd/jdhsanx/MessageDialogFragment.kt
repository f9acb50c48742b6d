/*
 * Dialog fragment that inflates dialog_message and shows one string resource in its tvMessage
 * view, falling back to str_perm_info when messageResId is null. Views are found through a cache
 * that onDestroyView empties, so a recreated view never gets references from the old one.
 */
package com.teltaza.nvbssjd.jdhsanx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ys.battery.sinkenergy.R

class MessageDialogFragment : DialogFragment() {

    /**
     * Read only in onViewCreated, so it must be set before the view is created; later changes do
     * not update the text.
     */
    var messageResId: Int? = null
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = findCachedView(R.id.tvMessage) as TextView
        tvMessage.text = getString(messageResId ?: R.string.str_perm_info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清空控件缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
