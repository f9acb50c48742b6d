package com.app.core.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity

/**
 * A screen with one ViewModel: extras, then the ViewModel, then the layout and initView, then
 * observeViewModel.
 */
abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {
    lateinit var viewModel: VM

    abstract fun initExtras()

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        initExtras()
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
        observeViewModel()
    }
}
