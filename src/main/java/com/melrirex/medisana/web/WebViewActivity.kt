package com.melrirex.medisana.web

import android.webkit.WebViewClient
import com.melrirex.medisana.databinding.ActivityWebviewBinding
import com.qualatia.wldlibrary.base.BaseFrameNotMVVMActivity

/**
 * Shows one page in a web view. Extras: "url" (the address, or the HTML text itself when "isRich"
 * is true) and an optional "title" for the title bar.
 */
class WebViewActivity : BaseFrameNotMVVMActivity<ActivityWebviewBinding>() {

    override fun ActivityWebviewBinding.initView() {
        val extras = intent.extras
        val url = extras?.getString("url") ?: ""
        val isRich = extras?.getBoolean("isRich", false) ?: false
        topLL.tvTitle.text = extras?.getString("title") ?: ""
        topLL.tpocBackLlayout.setOnClickListener { finish() }

        val webSettings = webview.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webview.webViewClient = WebViewClient()
        if (isRich) {
            webview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
        } else {
            webview.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
