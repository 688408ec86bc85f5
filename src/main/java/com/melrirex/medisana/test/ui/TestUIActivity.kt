/*
 * Test screen that shows an invite-code dialog built with WLDDialog as soon as its views are set
 * up. The dialog's next button only checks that the trimmed field is not empty, and shows a toast
 * when it is.
 */
package com.melrirex.medisana.test.ui

import android.text.TextUtils
import android.view.Gravity

import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestUiBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

import android.widget.EditText

class TestUIActivity : BaseActivity<ActivityTestUiBinding, TestViewModel>() {

    override fun ActivityTestUiBinding.initView() {
        testDatePicker()
        showDialogF()
    }

    private fun showDialogF() {
        val fragmentManager = supportFragmentManager
        // Outside taps do not cancel the dialog, and etInvite is the field named for the keyboard.
        WLDDialog.init(fragmentManager)
            .setAllowBackgroundInteraction(true)
            .setLayoutRes(R.layout.dialog_deepseek_invite)
            .setNeedKeyboardEditTextId(R.id.etInvite)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val et:EditText = holder.getView(R.id.etInvite)
                    // A field of only spaces counts as empty and shows the toast; with text
                    // entered, the click does nothing and the dialog stays open.
                    holder.setOnClickListener(R.id.btnNext) { v ->
                        if (TextUtils.isEmpty(et.text.toString().trim())) {
                            ToastUtil.showToast(mActivity, "请输入邀请码")
                        }
                    }
                }
            })
            .show()
    }

    /**
     * Empty, so the first call in initView has no effect.
     */
    private fun testDatePicker() {

    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }
}
