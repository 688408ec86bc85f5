/*
 * Lets the user create a new daily reminder or edit an existing one by picking an HH:mm time and
 * entering content text. The intent supplies a JSON list, a position and a type. Position -1 means
 * add mode, which prefills the content from a default list; any other position prefills time and
 * content from that entry. Save sends an add or update request through RemindViewModel. When
 * either result arrives, a refresh flag is posted on the event bus and the screen closes.
 */
package com.melrirex.medisana.remind.ui

import android.graphics.Color
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.OnSureLisener
import com.codbking.widget.bean.DateType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityAddRemindBinding
import com.melrirex.medisana.remind.viewmodel.RemindViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AddRemindData
import com.qualatia.wldlibrary.bean.RemindListData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UpdateRemindData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

class AddRemindActivity : BaseActivity<ActivityAddRemindBinding, RemindViewModel>() {
    /**
     * A value of 1 selects the measurement reminder title and the first default content; any other
     * value selects medication and the second default.
     */
    var type=0
    var userInfo: UserBodyDataBean? = null
    /**
     * -1 means add mode; any other value is an index into newList for the reminder being edited.
     */
    var position=-1
    var newList:ArrayList<RemindListData> = arrayListOf()
    var defaultList:ArrayList<RemindListDefaultData> = arrayListOf()
    /**
     * Holds the last chosen or loaded time as HH:mm; while it is empty, the picker opens without a
     * start date.
     */
    var currentTime = ""
    override fun ActivityAddRemindBinding.initView() {
        var data=intent.extras!!.getString("list")
        position=intent.extras!!.getInt("position")
        type=intent.extras!!.getInt("type")
        if (position==-1){//如果下标是-1 说明是添加提醒 否则编辑提醒
            val type: Type = object : TypeToken<ArrayList<RemindListDefaultData>>() {}.type
            defaultList = Gson().fromJson(data, type)
            if(this@AddRemindActivity.type==1){
                mBinding.edRemindContent.setText(defaultList!!.get(0)!!.remindContent)
            }else{
                // This branch needs at least two defaults; for example, type 2 reads element 1.
                mBinding.edRemindContent.setText(defaultList!!.get(1)!!.remindContent)
            }
        }else{
            val type: Type = object : TypeToken<ArrayList<RemindListData>>() {}.type
            newList = Gson().fromJson(data, type)
            mBinding.tvTimeOne.setText(newList!!.get(position)!!.remindTime)
            // Kept so that the time picker opens at the reminder's saved time.
            currentTime= newList!!.get(position)!!.remindTime!!
            mBinding.edRemindContent.setText(newList!!.get(position)!!.remindContent)
            mBinding.tvTimeOne.setTextColor(Color.parseColor("#333333"))
        }
        if(type==1){
            mBinding.title.setText("每日测量提醒设置")
        }else{
            mBinding.title.setText("每日用药提醒设置")
        }
        mBinding.topLL.tvTitle.text = "添加提醒"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.btnSave.setOnClickListener{
            // The label shows its placeholder until a time is picked, so this check stops saving
            // without a time.
            if(mBinding.tvTimeOne.text=="选择时间"){
                ToastUtil.showToast(mActivity,"请设置提醒时间")
                return@setOnClickListener
            }
            if(position==-1){
                //添加
                var req=AddRemindData()
                req.familyId=(SpUtils.getMemberInfo()!!.id)
                req!!.remindContent=(mBinding.edRemindContent.text).toString()
                req!!.remindTime=(mBinding.tvTimeOne.text).toString()
                // Only add requests carry the type and the family id; updates send just the id,
                // content and time.
                req!!.remindType=type.toString()
                mViewModel.addRemind(mActivity,req)
            }else{
                //编辑
                var req=UpdateRemindData()
                req.id=newList!![position]!!.id
                req!!.remindContent=(mBinding.edRemindContent.text).toString()
                req!!.remindTime=(mBinding.tvTimeOne.text).toString()
                mViewModel.updateRemind(mActivity,req)
            }
        }
        mBinding.remindOneCL.setOnClickListener{
            var dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(60)
            //设置标题
            dialog.setTitle("选择时间")
            //设置类型
            dialog.setType(DateType.TYPE_HM)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("HH:mm")
            //设置初始时间
            if (currentTime != "") {
                // Parses currentTime back into a date with the HH:mm pattern to set the dialog's
                // starting value.
                val timeUtil = TimeUtil(mActivity!!)
                dialog.setStartDate(timeUtil.getTimeByData(currentTime, "HH:mm"))
            }
            //设置选择回调
            dialog.setOnSureLisener(object : OnSureLisener {
                override fun onSure(date: Date) {
                    val millseconds = System.currentTimeMillis()
                    val simpleDateFormat = SimpleDateFormat("HH:mm")
                    // Stored as well as shown, so reopening the picker starts from this choice.
                    currentTime = simpleDateFormat.format(date)
                    mBinding.tvTimeOne.setText(currentTime)
                    mBinding.tvTimeOne.setTextColor(Color.parseColor("#333333"))
                }
            })
            dialog.show()
        }
    }


    override fun initLiveDataObserve() {
        //请求状态
        mViewModel.loadState.observe(this, Observer {
            // Loading shows the progress dialog. Success and Fail both dismiss it, and Fail also
            // toasts the message with 2000 as the duration argument.
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@AddRemindActivity, it.msg, 2000)
                }
            }
        })
        //添加提醒
        mViewModel.addRemindData.observe(this){
            //通知刷新列表
            LiveEventBus.get<Boolean>(Constants.REMINDREFLASHS).post(true)
            // Posts true on the REMINDREFLASHS channel so any observer can refresh, then closes
            // the screen; the update observer below does the same.
            finish()
        }
        //保存提醒
        mViewModel.updateRemindData.observe(this){
            //通知刷新列表
            LiveEventBus.get<Boolean>(Constants.REMINDREFLASHS).post(true)
            finish()
        }
    }

    override fun initRequestData() {
        userInfo=SpUtils.getUserInfoData()
    }
}
