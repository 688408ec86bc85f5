package com.melrirex.medisana.web

import android.webkit.WebView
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

        webview.show(url, isRich)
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

/** Loads the page with JavaScript and DOM storage on, fitted to the width: [url] is the HTML itself when [isRich]. */
internal fun WebView.show(url: String, isRich: Boolean) {
    settings.defaultTextEncodingName = "UTF-8"
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
    webViewClient = WebViewClient()
    if (isRich) {
        loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
    } else {
        loadUrl(url)
    }
}
