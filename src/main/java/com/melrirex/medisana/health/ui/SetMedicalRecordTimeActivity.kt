/*
 * Lets the user pick a date and a time for a re-examination reminder and saves them through
 * HealthViewModel. initView reads the existing time from the intent extras, prefills both fields
 * when one was passed, and wires two DatePickDialog pickers that write into currentDay,
 * currentTime and the matching text views. Save joins the two texts into a RemindExamineTimeData
 * and calls add or update depending on whether a time was passed in. initLiveDataObserve turns the
 * save result into a toast, a refresh event and finish(), while loadState drives the progress
 * dialog.
 */
package com.melrirex.medisana.health.ui

import android.graphics.Color
import android.view.Gravity
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivitySetMedicalRecordTimeBinding
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.RemindExamineTimeData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

class SetMedicalRecordTimeActivity : BaseActivity<ActivitySetMedicalRecordTimeBinding, HealthViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var imgPath: String? = null
    var nickName: String? = null
    var birthday: String? = null
    var id: String? = null
    var type: Int? = null
    var sex = 0
    var isChange = false//是否是修改
    var examineTime: String? = null
    var remindId  : String? = null
    var familyId  : String? = null

    /**
     * Selected date in "yyyy-MM-dd" form; stays empty until prefilled or picked, and the date
     * picker starts from it when set.
     */
    var currentDay = ""

    /**
     * Selected time in "HH:mm" form; the time picker starts from it when set.
     */
    var currentTime = ""

    override fun ActivitySetMedicalRecordTimeBinding.initView() {
        // The !! throws if no member info is stored, so this screen needs a stored member before
        // it opens.
        val member = SpUtils.getMemberInfo()!!
        familyId = member.id
        // The extras must exist, or !! throws; this value later decides between adding and
        // updating.
        examineTime    = intent.extras!!.getString("time")
        remindId   = intent.extras!!.getString("remindId")

        // A non-empty time in "yyyy-MM-dd HH:mm" form is converted to millis and reformatted into
        // its date part and its time part, which seed both fields and both pickers.
        if(examineTime!=""){
            val timeByDataStr = TimeUtil(mActivity).getTimeByDataStr(examineTime,
                    "yyyy-MM-dd HH:mm")
            currentDay = TimeUtil.getTimeByTimeMillisTwo(timeByDataStr, "yyyy-MM-dd")
            currentTime = TimeUtil.getTimeByTimeMillisTwo(timeByDataStr, "HH:mm")
            mBinding.edSetDate.text = currentDay
            mBinding.edSetTime.text = currentTime
            mBinding.edSetDate.setTextColor(Color.parseColor("#333333"))
            mBinding.edSetTime.setTextColor(Color.parseColor("#333333"))
        }
        mBinding.topLL.tvTitle.text = "复查提醒设置"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.btnSave.setOnClickListener {
            val remindExamineTime = RemindExamineTimeData()
            // The field texts are compared with their placeholder prompts, so saving goes ahead
            // only after both fields were prefilled or picked; otherwise it falls through to the
            // toast below.
            if (mBinding.edSetDate.text != "请选择日期" &&  mBinding.edSetTime.text != "请选择时间"  ) {
                // Date and time are joined by one space, giving the same "yyyy-MM-dd HH:mm" form
                // that the prefill parses.
                remindExamineTime.examineTime = mBinding.edSetDate.text.toString() + " " + mBinding.edSetTime.text
                remindExamineTime.familyId = familyId
                // An empty incoming time means a new reminder, so it is added; any other value
                // leads to an update. Each return skips the toast.
                if (examineTime == ""){
                    mViewModel.addRemindExamineTime(mActivity,remindExamineTime)
                    return@setOnClickListener
                }
                mViewModel.updateRemindExamineTime(mActivity,remindExamineTime)
                return@setOnClickListener
            }
            ToastUtil.showToast(mActivity, "请选择复查时间")
        }
        mBinding.edSetDate.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(60)
            dialog.setIsLimt(false)
            dialog.setTitle("选择日期")
            dialog.setType(DateType.TYPE_YMD)
            dialog.setMessageFormat("yyyy-MM-dd")
            // Without an earlier pick, the picker opens on today's date, built from the current
            // millis.
            if (currentDay != "") {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentDay,
                        "yyyy-MM-dd"))
            } else {
                val stringToSimpleYear = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(stringToSimpleYear,
                        "yyyy-MM-dd"))
            }

            dialog.setOnChangeLisener {

            }
            dialog.setOnSureLisener{


                val currentTimeMillis = System.currentTimeMillis()
                // Formatting now and parsing it back with a date-only pattern drops the clock
                // part, giving the millis of today's midnight for the comparison.
                val formatTwo = SimpleDateFormat("yyyy-MM-dd")

                // Picks before the start of today are refused and the dialog stays open, since
                // it is dismissed only on an accepted pick.
                if (it.time < formatTwo.parse(formatTwo.format(currentTimeMillis))!!.time) {
                    ToastUtil.showToast(
                            mActivity,
                            "所选日期不能小于今日",
                            Gravity.BOTTOM,
                            2000
                    )
                } else {
                    dialog.dismiss()
                    // The accepted pick is stored and shown in the same date-only form used for
                    // saving.
                    currentDay = formatTwo.format(it)
                    mBinding.edSetDate.text = currentDay
                    mBinding.edSetDate.setTextColor(Color.parseColor("#333333"))
                }
            }
            dialog.show()
        }

        mBinding.edSetTime.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(60)
            dialog.setTitle("选择时间")
            dialog.setType(DateType.TYPE_HM)
            dialog.setMessageFormat("HH:mm")
            if (currentTime != "") {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentTime,
                        "HH:mm"))
            } else {
                val stringToSimpleYear = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(stringToSimpleYear,
                        "yyyy-MM-dd"))
            }

            dialog.setOnSureLisener{


                val currentTimeMillis = System.currentTimeMillis()
                val formatTwo = SimpleDateFormat("HH:mm")
                // Unlike the date picker, any time is accepted, including one already past today.
                currentTime = formatTwo.format(it)
                mBinding.edSetTime.text = currentTime
                mBinding.edSetTime.setTextColor(Color.parseColor("#333333"))
            }
            dialog.show()
        }


    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        // Fires once the add or update call reports back: the returned message is shown, a refresh
        // flag is posted on the event bus, and the screen closes.
        mViewModel.mRemindExamineTimeData.observe(this, Observer<String> {
            ToastUtil.showToast(mActivity, it)
            LiveEventBus.get<Boolean>(Constants.medicalRecordREFLASHS).post(true)
            finish()
        })
        // Loading opens the progress dialog; both Fail and Success close it, and Fail also shows
        // the error message.
        mViewModel.loadState.observe(this, Observer {
            if (it is LoadState.Loading) {
                showProgressDialog()
            } else if (it is LoadState.Fail) {
                dismissProgressDialog()

                ToastUtil.showToast(this, it.msg, duration = 2000)
            } else if (it is LoadState.Success) {
                dismissProgressDialog()
            }
        })


    }


}
