/*
 * Fills a suggestion dialog from one UserProposeData record captured at construction, together
 * with the diary activity. convertView copies the record's three readings, explanation, advice,
 * nickname, status tag, check time, sex and head picture into the holder's views. It uses the
 * activity's mActivity as the context for time formatting and image loading, then wires the
 * confirm and cancel buttons.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * 建议Dialog
 */
class SuggestionDialogListener(userProposeData: UserProposeData,
                               activity: BloodSugarDiaryActivity) : ViewHandlerListener() {
    private var userProposeData: UserProposeData
    private var activity: BloodSugarDiaryActivity

    init {
        this.userProposeData = userProposeData
        this.activity = activity
    }

    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        val tvWenDuNew: TextView = holder.getView(R.id.tvWenDuNew)
        val tvWenDuHigh: TextView = holder.getView(R.id.tvWenDuHigh)
        val tvWenDuLow: TextView = holder.getView(R.id.tvWenDuLow)
        // The three tvWenDu labels receive systolic pressure, diastolic pressure and heart rate,
        // in that order. If a field is null, toString or the empty-string concatenation produces
        // the text null instead of throwing.
        tvWenDuNew.setText(userProposeData.systolicPressure.toString() + "")
        tvWenDuHigh.setText(userProposeData.diastolicPressure.toString() + "")
        tvWenDuLow.setText(userProposeData.heartRate.toString() + "")

        val tvSugText: TextView = holder.getView(R.id.tvSugText)
        tvSugText.text = userProposeData.explain + ""

        val tvAdvText: TextView = holder.getView(R.id.tvAdvText)
        tvAdvText.text = userProposeData.propose + ""

        val tvName: TextView = holder.getView(R.id.tv_alert_dialog_name)
        tvName.text = userProposeData.nickName

        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        // issueDesc selects the status tag. A null value, an empty string or any unlisted text
        // hides the label while keeping its space. Each of the five known severity words sets its
        // matching background image and makes the label visible.
        val range: String? = userProposeData.issueDesc
        if (range == null) {
            tvStatus.visibility = View.INVISIBLE
        } else {
            when (range) {
                "" -> tvStatus.setVisibility(View.INVISIBLE)
                "正常" -> {
                    tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang)
                    tvStatus.setVisibility(View.VISIBLE)
                }
                "轻度" -> {
                    tvStatus.setBackgroundResource(R.mipmap.tag_qingdu)
                    tvStatus.setVisibility(View.VISIBLE)
                }
                "中度" -> {
                    tvStatus.setBackgroundResource(R.mipmap.tag_zhongdu)
                    tvStatus.setVisibility(View.VISIBLE)
                }
                "严重" -> {
                    tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                    tvStatus.setVisibility(View.VISIBLE)
                }
                "偏低" -> {
                    tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                    tvStatus.setVisibility(View.VISIBLE)
                }
                else -> tvStatus.visibility = View.INVISIBLE
            }
        }

        val tvTime: TextView = holder.getView(R.id.tvTime)
        // checkTime must be non-null: the !! throws while the dialog is being filled if the record
        // lacks a check time.
        tvTime.text = TimeUtil(activity.mActivity).getTimeByTimeMillis(userProposeData.checkTime!!, "yyyy-MM-dd HH:mm:ss")

        val tvSex: TextView = holder.getView(R.id.tv_alert_dialog_sex)
        // Sex codes 2, 1 and 0 produce female, male or a bare separator. A null value or any other
        // code leaves the label's existing text unchanged.
        if (userProposeData.sex != null && userProposeData.sex == 2) {
            tvSex.text = "｜女"
        } else if (userProposeData.sex != null && userProposeData.sex == 1) {
            tvSex.text = "｜男"
        } else if (userProposeData.sex != null && userProposeData.sex == 0) {
            tvSex.text = "｜"
        }

        val ivTuTou: ImageView = holder.getView(R.id.ivHead)
        GlideImageLoadUtils.displayRoundImage(activity.mActivity, userProposeData.headPic, ivTuTou, R.mipmap.img_default_head)

        // Confirm dismisses the dialog and then calls the activity's showDialogs. Cancel only
        // dismisses.
        holder.setOnClickListener(R.id.tv_alert_dialog_yes, {
            dialog.dismiss()
            activity.showDialogs()
        })
        holder.setOnClickListener(R.id.tv_alert_dialog_cancel, { dialog.dismiss() })
    }
}
