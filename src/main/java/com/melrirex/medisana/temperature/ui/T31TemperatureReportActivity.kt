package com.melrirex.medisana.temperature.ui

import android.webkit.WebSettings
import com.melrirex.medisana.databinding.ActivityT31TemperatureReportBinding
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.qualatia.wldlibrary.base.BaseActivity

/**
 * Shows the long-term temperature page whose address the caller passes as the "url" extra: the
 * report (with the user token and familyId in its query) or the usage notes.
 */
class T31TemperatureReportActivity :
    BaseActivity<ActivityT31TemperatureReportBinding, TemperatureViewModel>() {

    override fun ActivityT31TemperatureReportBinding.initView() {
        // The pages are script-driven hash routes, so JavaScript and DOM storage are on, as for
        // the year report.
        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview.settings.defaultTextEncodingName = "UTF-8"
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true
        webview.loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }
}
