/*
 * Subclasses must supply a layout id and initView. initData, onLazyLoad and onReleaseResources are
 * optional hooks, and onReleaseResources runs from onDestroy after the framework's own teardown.
 */
package com.teltaza.nvbssjd.jdhsanx.qjgfxd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: sets the layout, then initView, then initData.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Belongs to each instance, so a recreated activity runs onLazyLoad again.
     */
    private var lazyLoaded = false

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {
    }

    /**
     * Runs once, on the first onResume.
     */
    open fun onLazyLoad() {
    }

    open fun onReleaseResources() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, which looks views up in it.
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onReleaseResources()
    }
}
