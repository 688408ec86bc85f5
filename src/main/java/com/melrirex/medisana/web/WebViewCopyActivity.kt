package com.melrirex.medisana.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.melrirex.medisana.databinding.ActivityWebviewCopyBinding
import com.qualatia.wldlibrary.base.BaseFrameNotMVVMActivity
import com.qualatia.wldlibrary.utils.ToastUtil

/**
 * Shows an exported diary page ("url") and lets the user copy the link of its PDF ("path") to
 * the clipboard. An optional "title" names the page.
 */
class WebViewCopyActivity : BaseFrameNotMVVMActivity<ActivityWebviewCopyBinding>() {

    override fun ActivityWebviewCopyBinding.initView() {
        val extras = intent.extras
        val url = extras?.getString("url") ?: ""
        val path = extras?.getString("path") ?: ""
        val isRich = extras?.getBoolean("isRich", false) ?: false
        extras?.getString("title")?.let { title.text = it }
        tpocBackLlayout.setOnClickListener { finish() }
        copy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("path", path))
            ToastUtil.showToast(this@WebViewCopyActivity, "链接已复制")
        }

        webview.show(url, isRich)
    }
}
