/*
 * An activity with no view setup, observers or requests; its onDestroy only calls the base
 * version, so every behaviour comes from BaseActivity.
 */
package com.melrirex.medisana.test.ui

import com.melrirex.medisana.databinding.ActivityTestUniappBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity

class TestUniAppActivity : BaseActivity<ActivityTestUniappBinding, TestViewModel>() {
    override fun ActivityTestUniappBinding.initView() {

    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
