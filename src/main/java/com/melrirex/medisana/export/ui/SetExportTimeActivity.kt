/*
 * Lets the user choose a start and end date, then asks the view model for a diary export of the
 * measurement type passed in the intent. initView reads the family id, device id, the two dates
 * and the type from stored member info and intent extras. It fills the two date fields and
 * attaches date pickers that refuse dates later than now. The save button checks that start is not
 * after end and picks one of five view model export calls by the type string. The result arrives
 * through mDiaryExportData, which opens WebViewCopyActivity with the export's HTML and PDF URLs
 * and closes this screen, while loadState shows or hides a progress dialog.
 */
package com.melrirex.medisana.export.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivitySetExportTimeBinding
import com.melrirex.medisana.web.WebViewCopyActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

// 设置导出日记的时间段
class SetExportTimeActivity: BaseActivity<ActivitySetExportTimeBinding, BloodPressureViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var imgPath: String?=null
    var nickName: String? = null
    var birthday: String? = null
    var id: String? = null
    var familyId: String? = null
    var type: Int? = null
    var sex: Int = 0
    var deviceId: String? =null
    var isChange: Boolean = false
    var examineTime: String? = null
    /**
     * Start date as "yyyy-MM-dd", kept in step with the start field; when empty the start picker
     * opens on today.
     */
    var currentDay: String = ""
    /**
     * End date in the same format, kept in step with the end field; when empty the end picker
     * opens on today.
     */
    var currentEndDay:String = ""
    /**
     * Chooses the export call on save: "bs", "temp", "t31_temp", "bp" or "wg"; any other value
     * makes save do nothing.
     */
    var types: String = ""

    /**
     * Needs stored member info and the "startTime", "endTime" and "type" extras, because each is
     * unwrapped with !! and a missing one throws here. deviceId may be null at this point, but
     * save then throws when it unwraps it.
     */
    override fun ActivitySetExportTimeBinding.initView() {
        familyId = SpUtils.getMemberInfo()!!.id
        deviceId = intent.extras!!.getString("deviceId")
        currentDay = intent.extras!!.getString("startTime")!!
        currentEndDay = intent.extras!!.getString("endTime")!!
        types = intent.extras!!.getString("type")!!
        mBinding.edSetDate.setText(currentDay)
        mBinding.edSetTime.setText(currentEndDay)
        mBinding.edSetDate.setTextColor(Color.parseColor("#333333"))
        mBinding.edSetTime.setTextColor(Color.parseColor("#333333"))
        mBinding.topLL.tvTitle.text = "导出日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.btnSave.setOnClickListener {
            // Both dates are parsed from the visible field text, not from currentDay or
            // currentEndDay, so the check uses exactly what will be sent.
            val d1 = TimeUtil(mActivity).getTimeByData(mBinding.edSetDate.text.toString(),"yyyy-MM-dd")// 开始时间
            val d2 = TimeUtil(mActivity).getTimeByData(mBinding.edSetTime.text.toString(), "yyyy-MM-dd")// 结束时间
            // Uses <= 0 so an equal start and end date passes and exports a single day.
            if (d1.compareTo(d2) <= 0) {
                when(types){
                    "bs"->{
                        mViewModel.getBSDiaryExport(mActivity, familyId!!, mBinding.edSetDate.text.toString(),
                            mBinding.edSetTime.text.toString(),"todo",deviceId!!
                        )
                    }
                    "temp" -> {
                        mViewModel.getTempDiaryExport(mActivity, familyId!!, mBinding.edSetDate.text.toString(),
                            mBinding.edSetTime.text.toString(),deviceId!!
                        )
                    }
                    "t31_temp" -> {
                        mViewModel.getT31TempDiaryExport(mActivity, familyId!!, mBinding.edSetDate.text.toString(),
                            mBinding.edSetTime.text.toString(),deviceId!!
                        )
                    }
                    "bp" -> {
                        mViewModel.getDiaryExport(mActivity, familyId!!, mBinding.edSetDate.text.toString(),
                            mBinding.edSetTime.text.toString(),deviceId!!
                        )
                    }
                    "wg" -> {
                        mViewModel.getWeightDiaryExport(mActivity, familyId!!, mBinding.edSetDate.text.toString(),
                            mBinding.edSetTime.text.toString(),deviceId!!
                        )
                    }
                }
            } else {
                // The end date is before the start date, so no request is sent and the fields are
                // left unchanged.
                ToastUtil.showToast(mActivity, "结束日期不能早于开始日期")
            }

        }
        mBinding.edSetDate.setOnClickListener(View.OnClickListener {
            val datePickDialog = DatePickDialog(mActivity)
            //设置上下年分限制
            datePickDialog.setYearLimt(60)
            datePickDialog.setIsLimt(false)
            // 设置不可选择
            datePickDialog.setIsNoMiss(false)
            datePickDialog.setTitle("选择日期")
            //设置类型
            datePickDialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            datePickDialog.setMessageFormat("yyyy-MM-dd")
            // The picker opens on the current start date when there is one, otherwise on today.
            if (currentDay != "") {
                val d3 = TimeUtil(mActivity).getTimeByData(currentDay,"yyyy-MM-dd")
                datePickDialog.setStartDate(d3)
            } else {
                // Today's "yyyy-MM-dd" string is built from the current time in milliseconds and
                // then parsed back into a Date, giving the picker a date-only value.
                val nowMillis = System.currentTimeMillis().toString()
                val startD = TimeUtil.stringToSimpleYear(nowMillis)
                val d3 = TimeUtil(mActivity).getTimeByData(startD,"yyyy-MM-dd")
                datePickDialog.setStartDate(d3)
            }
            datePickDialog.setOnChangeLisener { }
            //设置点击确定按钮回调
            datePickDialog.setOnSureNoMissLisener { date ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val curTime = System.currentTimeMillis()
                // A date later than the current instant is refused with a toast and the dialog
                // stays open so another date can be chosen.
                if (date.getTime() > curTime) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日", 80, 2000)
                } else {
                    datePickDialog.dismiss()
                    // currentDay is updated along with the field, so reopening this picker starts
                    // on the date just chosen.
                    currentDay = sdf.format(date)
                    mBinding.edSetDate.setText(currentDay)
                    mBinding.edSetDate.setTextColor(Color.parseColor("#333333"))
                }
            }
            datePickDialog.show()
        })
        // Mirrors the start-date picker, but reads and writes currentEndDay and the end field.
        mBinding.edSetTime.setOnClickListener(View.OnClickListener {
            val datePickDialog = DatePickDialog(mActivity)
            //设置上下年分限制
            datePickDialog.setYearLimt(60)
            datePickDialog.setIsLimt(false)
            // 设置不可选择
            datePickDialog.setIsNoMiss(false)
            datePickDialog.setTitle("选择时间")
            //设置类型
            datePickDialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            datePickDialog.setMessageFormat("yyyy-MM-dd")
            // The picker opens on the current end date when there is one, otherwise on today.
            if (currentEndDay != "") {
                val d3 = TimeUtil(mActivity).getTimeByData(currentEndDay,"yyyy-MM-dd")
                datePickDialog.setStartDate(d3)
            } else {
                val nowMillis = System.currentTimeMillis().toString()
                val startD = TimeUtil.stringToSimpleYear(nowMillis)
                val d3 = TimeUtil(mActivity).getTimeByData(startD,"yyyy-MM-dd")
                datePickDialog.setStartDate(d3)
            }
            //设置点击确定按钮回调
            datePickDialog.setOnSureNoMissLisener { date ->
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val curTime = System.currentTimeMillis()
                if (date.getTime() > curTime) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日", 80, 2000)
                } else {
                    datePickDialog.dismiss()
                    // currentEndDay is updated along with the field, so reopening this picker
                    // starts on the date just chosen.
                    currentEndDay = sdf.format(date)
                    mBinding.edSetTime.setText(currentEndDay)
                    mBinding.edSetTime.setTextColor(Color.parseColor("#333333"))
                }
            }
            datePickDialog.show()
        })

    }

    /**
     * Registers the observers for the export result and the request state, tied to this activity's
     * lifecycle.
     */
    override fun initLiveDataObserve() {
        mViewModel.mDiaryExportData.observe(this,object : Observer<DiaryExportData?> {
            override fun onChanged(data: DiaryExportData?) {
                val intent = Intent(mActivity, WebViewCopyActivity::class.java)
                val bundle = Bundle()
                // The export must carry both an HTML URL and a PDF URL; either one being null
                // throws here.
                bundle.putString("url",data!!.htmlUrl!!)
                bundle.putString("path",data!!.pdfUrl!!)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
                // This screen is finished after the web view starts, so going back from the web
                // view skips the date selection.
                finish()
            }
        })
        mViewModel.loadState.observe(this, object : Observer<LoadState>{
            override fun onChanged(loadState: LoadState) {
                // Loading shows the progress dialog, and both Fail and Success hide it. Only Fail
                // also shows its message for 2000 ms.
                if (loadState is LoadState.Loading) {
                    showProgressDialog()
                } else if (loadState is LoadState.Fail) {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@SetExportTimeActivity,loadState.msg, 2000)
                } else if (loadState is LoadState.Success) {
                    dismissProgressDialog()
                }
            }

        })
    }
    /**
     * No request is made when the screen opens; an export is only requested from the save button.
     */
    override fun initRequestData() {
    }
}
