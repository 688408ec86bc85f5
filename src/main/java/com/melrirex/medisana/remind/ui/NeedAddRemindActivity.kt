/*
 * Lets the user add a new daily reminder or edit an existing one, either for measurement (type 1)
 * or for medication (any other type). The intent extras carry a JSON list, a position and a type.
 * Position -1 means the list holds default templates and a new reminder is added; any other
 * position picks the existing reminder to edit. A time chosen in the picker is kept in currentTime
 * and shown in the time label. Save sends the label and content to the view model, and any add or
 * update result posts a refresh event and closes the screen.
 */
package com.melrirex.medisana.remind.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityNeedAddRemindBinding
import com.melrirex.medisana.remind.viewmodel.RemindViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AddRemindData
import com.qualatia.wldlibrary.bean.RemindListData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UpdateRemindData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.ArrayList

class NeedAddRemindActivity : BaseActivity<ActivityNeedAddRemindBinding, RemindViewModel>() {

    var type = 0 // 1测量提醒 其他为用药提醒
    var userInfo: UserBodyDataBean? = null
    /**
     * -1 marks a new reminder; any other value indexes newList.
     */
    var position = -1
    var newList: ArrayList<RemindListData> = ArrayList()
    var defaultList: ArrayList<RemindListDefaultData> = ArrayList()

    override fun ActivityNeedAddRemindBinding.initView() {
        val bundleListStr = intent.extras!!.getString("list")
        position = intent.extras!!.getInt("position")
        type = intent.extras!!.getInt("type")

        if (position == -1){
            //新增
            var typeList = object : TypeToken<ArrayList<RemindListDefaultData>>(){}.type
            // Index 0 is the measurement template and index 1 the medication one, so a medication
            // add needs at least two entries.
            defaultList = Gson().fromJson(bundleListStr, typeList)
            // 填入默认值
            if (type == 1) {
                mBinding.edRemindContent.setText(defaultList!![0].remindContent)
            }else{
                mBinding.edRemindContent.setText(defaultList!![1].remindContent)
            }

        }else{
            var typeList = object : TypeToken<ArrayList<RemindListData>>(){}.type
            newList = Gson().fromJson(bundleListStr, typeList)
            mBinding.tvTimeOne.setText(newList[position].remindTime)
            // Seeds the picker's start time so reopening it shows the saved time; the !! throws if
            // this entry has no remindTime.
            currentTime = newList[position].remindTime!!
            mBinding.edRemindContent.setText(newList[position].remindContent)
            mBinding.tvTimeOne.setTextColor(Color.parseColor("#333333"))
        }

        if (type == 1) {
            mBinding.title.text = "每日测量提醒设置"
        }else{
            mBinding.title.text = "每日用药提醒设置"
        }

        mBinding.topLL.tvTitle.text = "添加提醒"

        mBinding.topLL.tpocBackLlayout.setOnClickListener(View.OnClickListener {
            finish()
        })

        mBinding.btnJump.setOnClickListener(View.OnClickListener {
            // Closes without saving, posting on FRAGMENT_SMART_REFRESH rather than the
            // REMINDREFLASHS channel used after a save.
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            finish()
        })

        mBinding.btnSave.setOnClickListener(View.OnClickListener {
            // Saving is refused while the label still equals the picker's title text, meaning no
            // time was loaded or picked.
            if (mBinding.tvTimeOne.text == "选择时间") {
                ToastUtil.showToast(mActivity, "请设置提醒时间")
                return@OnClickListener
            }

            if(position == -1){
                var addData = AddRemindData()
                // The family id comes from stored member info; the !! throws if none is stored.
                var info = SpUtils.getMemberInfo()!!
                addData.familyId = info.id
                addData.remindContent = mBinding.edRemindContent.text.toString()
                addData.remindTime = mBinding.tvTimeOne.text.toString()
                // The reminder type is sent only when adding; an update never changes it.
                addData.remindType = type.toString()
                mViewModel.addRemind(mActivity, addData)
            }else{
                // Only id, content and time are sent, so an edit keeps the reminder's stored type.
                var updateData = UpdateRemindData()
                updateData.id = newList[position].id
                updateData.remindContent = mBinding.edRemindContent.text.toString()
                updateData.remindTime = mBinding.tvTimeOne.text.toString()
                mViewModel.updateRemind(mActivity, updateData)
            }
        })

        mBinding.remindOneCL.setOnClickListener(View.OnClickListener {
            var dialog = DatePickDialog(mActivity)

            //设置上下年分限制
            dialog.setYearLimt(60)
            //设置标题
            dialog.setTitle("选择时间")
            //设置类型
            dialog.setType(DateType.TYPE_HM)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("HH:mm")

            // With no loaded or earlier pick, the picker opens at its own default start.
            if (currentTime != ""){
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentTime, "HH:mm")) // 已有提醒时间或者最后一次选择的时间
            }

            //设置选择回调
            dialog.setOnSureLisener { date ->
                val currenttime = System.currentTimeMillis()
                val sdf = SimpleDateFormat("HH:mm")
                // Picking 7:05 pm gives "19:05", which is shown and reused as the start of the
                // next picker.
                currentTime = sdf.format(date)
                mBinding.tvTimeOne.text = currentTime
                mBinding.tvTimeOne.setTextColor(Color.parseColor("#333333"))
            }

            dialog.show()
        })
    }

    override fun initLiveDataObserve() {
        // Shows the progress dialog while a request runs and hides it on success or failure; a
        // failure also shows its message for 2000 ms.
        mViewModel.loadState.observe(
            this,
            Observer<LoadState> { loadState ->
                if (loadState is LoadState.Loading) {
                    showProgressDialog()
                } else if (loadState is LoadState.Fail) {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, loadState.msg, 2000)
                } else if (loadState is LoadState.Success) {
                    dismissProgressDialog()
                }
            })

        mViewModel.addRemindData.observe(this, Observer {
            // Other screens listening on this channel reload their reminders before this one
            // closes.
            LiveEventBus.get<Boolean>(Constants.REMINDREFLASHS).post(true)
            finish()
        })

        mViewModel.updateRemindData.observe(this, Observer {
            LiveEventBus.get<Boolean>(Constants.REMINDREFLASHS).post(true)
            finish()
        })
    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
    }

    /**
     * Holds the loaded or last picked time as HH:mm; it stays empty until one is set.
     */
    var currentTime = ""
}
