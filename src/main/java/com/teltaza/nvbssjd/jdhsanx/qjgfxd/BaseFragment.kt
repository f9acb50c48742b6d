package com.teltaza.nvbssjd.jdhsanx.qjgfxd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the home tabs: inflates the layout, calls initView once the view exists, and runs the
 * lazy-load hooks the first time the tab is resumed while shown, once for each view.
 */
abstract class BaseFragment : Fragment() {
    private var lazyLoaded = false

    abstract fun getLayoutId(): Int

    open fun initView() {
    }

    open fun loadAd() {
    }

    open fun onLazyLoad() {
    }

    open fun onLazyLoadSuper() {
    }

    open fun clearViewCache() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
    }

    override fun onResume() {
        super.onResume()
        lazyLoadIfShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) lazyLoadIfShown()
    }

    private fun lazyLoadIfShown() {
        if (!lazyLoaded && !isHidden) {
            lazyLoaded = true
            onLazyLoadSuper()
            onLazyLoad()
            loadAd()
        }
    }
}
