/*
 * Shows a yearly temperature report as a web page. initView configures the WebView and loads a URL
 * carrying the stored user token, familyId and deviceId=25 as query parameters. The page can call
 * a script bridge named "Android", whose two methods only write log lines. The live-data and
 * request hooks are empty, so no view-model data is used.
 */
package com.melrirex.medisana.temperature.ui

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.melrirex.medisana.databinding.ActivityT31TemperatureYearReportBinding
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils

class T31TemperatureYearReportActivity :
    BaseActivity<ActivityT31TemperatureYearReportBinding, TemperatureViewModel>() {

    /**
     * Null until initView sets it from the stored family member, or "0" if that value is empty.
     */
    var familyId: String? = null

    override fun ActivityT31TemperatureYearReportBinding.initView() {
        mBinding.topLL.tvTitle.text = "年度报告"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        // The bridge is registered before loadUrl so the loaded page already sees window.Android.
        mBinding.webview.addJavascriptInterface(
            WebAppInterface(),
            "Android"
        )
        mBinding.webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mBinding.webview.settings.defaultTextEncodingName = "UTF-8"
        // Required both for the report page's scripts and for calls into the bridge.
        mBinding.webview.settings.javaScriptEnabled = true
        mBinding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        mBinding.webview.settings.setSupportZoom(true)
        mBinding.webview.settings.domStorageEnabled = true
        mBinding.webview.settings.allowFileAccess = true
        mBinding.webview.settings.useWideViewPort = true
        mBinding.webview.settings.displayZoomControls = false
        mBinding.webview.settings.loadWithOverviewMode = true
        mBinding.webview.settings.builtInZoomControls = true

        // 体温画像（年度报告）页面
        val url = "https://www.temp-report.example/report/#/pages/longTemp/yearReport?token=${SpUtils.getString(Constants.USER_TOKEN, "")}&familyId=${familyId}&deviceId=25"
        // Because initView is an extension on the binding, webview resolves to the binding's view,
        // the same one as mBinding.webview.
        webview.loadUrl(url)
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    inner class WebAppInterface {
        @JavascriptInterface
        fun postMessage(jsonMessage: String) {
            Log.i("ccc", "postMessage")
        }

        @JavascriptInterface
        fun goClose() {
            // Posted to the UI thread, so any view work added here later is run on the main
            // thread.
            runOnUiThread {
                Log.i("ccc", "goClose")
            }
        }
    }
}
