/*
 * Shows a fixed https page in a WebView with JavaScript, DOM storage, file access and built-in
 * zoom turned on, and hides one page element after each load. When a page finishes, a small script
 * adds a style rule that sets display:none on elements of class bottom_bar_interaction. onCreate
 * turns on whole-document drawing before the base class runs.
 */
package com.melrirex.medisana.test.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melrirex.medisana.databinding.ActivityTestWebviewBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity

class TestWebViewActivity : BaseActivity<ActivityTestWebviewBinding, TestViewModel>() {
    override fun ActivityTestWebviewBinding.initView() {
        val webSettings = mBinding.webview.settings
        webSettings.defaultTextEncodingName = "UTF-8" //设置默认为utf-8
        webSettings.javaScriptEnabled = true //启用js
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        // Wide viewport plus overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webSettings.useWideViewPort = true
        // Built-in pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true //启用内置缩放
        mBinding.webview.loadUrl("https://mp.weixin.qq.com/s/hd-kiv2FgY6-TdvLX5E0Yg")
        mBinding.webview.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 注入javascript代码
                val css = (("var style = document.createElement('style'); style.innerHTML = '"
                        + ".bottom_bar_interaction{display:none !important;}")
                        + "'; document.head.appendChild(style);")
                // Runs the style script in the finished page and logs the result string that the
                // WebView returns.
                view?.evaluateJavascript(css,object : ValueCallback<String?>{
                    override fun onReceiveValue(value: String?) {
                        Log.i("ccc", value!!)
                    }

                })
            }
        }
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableSlowWholeDocumentDraw exists from API 21 and must run before any WebView is
        // created, so it comes before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState)
    }

}
