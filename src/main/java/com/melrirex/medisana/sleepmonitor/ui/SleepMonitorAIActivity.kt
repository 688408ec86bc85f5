package com.melrirex.medisana.sleepmonitor.ui

import com.melrirex.medisana.databinding.ActivitySleepmonitorAiBinding
import com.melrirex.medisana.sleepmonitor.viewmodel.SleepMonitorViewModel
import com.qualatia.wldlibrary.base.BaseActivity

/**
 * The sleep AI chat page. SleepMonitorReportFragment starts it with the page address (token,
 * familyId and deviceId already in its query) as the "url" extra, and the page runs in the
 * WebView.
 */
class SleepMonitorAIActivity : BaseActivity<ActivitySleepmonitorAiBinding, SleepMonitorViewModel>() {
    override fun ActivitySleepmonitorAiBinding.initView() {
        mBinding.webview.settings.defaultTextEncodingName = "UTF-8"
        mBinding.webview.settings.javaScriptEnabled = true //支持js
        mBinding.webview.settings.domStorageEnabled = true
        mBinding.webview.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }
}
