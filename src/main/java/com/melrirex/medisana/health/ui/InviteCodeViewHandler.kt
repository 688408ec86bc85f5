/*
 * Fills a dialog with the invite bean's title and hint text. When the next button is pressed, it
 * reads the trimmed code, rejects an empty entry with a toast, and otherwise stores a family id on
 * the fragment and passes the code and id to the fragment's view model for checking.
 */
package com.melrirex.medisana.health.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.AIInviteDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * 描述：邀请码验证
 */
class InviteCodeViewHandler(
    private val bean: AIInviteDataBean,
    private val fragment: DeepSeekChartFragment
) : ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = bean.title
        val tvhint = holder.getView<TextView>(R.id.tvHint)
        tvhint.text = bean.content
        val etCode = holder.getView<EditText>(R.id.etInvite)
        holder.setOnClickListener(R.id.btnNext, View.OnClickListener {
            val code = etCode.text.toString().trim()
            // This focus listener only logs, and it is reattached on every button press.
            etCode.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> Log.d("ccc", "EditText focus: $hasFocus") }
            // A blank or all-whitespace entry shows a prompt and sends no request.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(fragment.mActivity, "请输入邀请码")
                return@OnClickListener
            }
            // Uses the stored family member value, with "0" as the default. A stored empty value
            // also falls back to "0".
            fragment.familyId =
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
            // familyId was assigned just above, so it holds either the stored id or "0".
            fragment.mViewModel.checkAIInviteCode(fragment.mActivity, code, fragment.familyId!!)
        })
    }
}
