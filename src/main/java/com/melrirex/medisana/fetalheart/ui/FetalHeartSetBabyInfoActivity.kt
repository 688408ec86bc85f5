/*
 * Edits a baby's nickname and due date for one family member and saves them through the view
 * model. The date picker accepts only today or later dates. Save checks that both fields are
 * filled before calling updateChildbirthDate. When the update LiveData emits, a refresh flag is
 * posted on the event bus and the screen closes. Load-state changes show or hide the progress
 * dialog and display failure toasts.
 */
package com.melrirex.medisana.fetalheart.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityFetalHeartSetBabyInfoBinding
import com.melrirex.medisana.fetalheart.viewmodel.FetalHeartViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

class FetalHeartSetBabyInfoActivity : BaseActivity<ActivityFetalHeartSetBabyInfoBinding, FetalHeartViewModel>() {
    var familyId:String?=null//当前选中的家人ID
    var deviceId:String?=null//当前设备ID
    var nickName:String?=null//家人昵称
    var birthday:String?=""//预产期

    override fun ActivityFetalHeartSetBabyInfoBinding.initView() {
        // familyId, nickName and birthday must all be present in the intent, or these lines throw.
        // deviceId may be null.
        familyId=intent.extras!!.getString("familyId")!!
        deviceId=intent.extras!!.getString("deviceId")
        nickName=intent.extras!!.getString("nickName")!!
        birthday=intent.extras!!.getString("birthday")!!
        mBinding.topLL.tvTitle.text = "修改宝宝信息"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.etNickname.setText(nickName, TextView.BufferType.EDITABLE)
        mBinding.tvBirthDay.text=birthday
        mBinding.tvBirthDay.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(1)
            dialog.setIsLimt(false)
            //是否是下一次预约
            dialog.setIsNext(true)
            //是否可选择过去的时间
            dialog.setIsNoMiss(false)
            //设置标题
            dialog.setTitle("选择时间")
            //设置类型
            dialog.setType(DateType.TYPE_YMD)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd")
            //设置选择回调
            dialog.setOnSureNoMissLisener { date ->
                val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                // Formatting to yyyy-MM-dd and parsing back drops the time of day, so now is
                // midnight today. For example, at 15:30 today's date still passes and yesterday's
                // date is rejected.
                val now=sdf1.parse(sdf1.format(java.util.Date()))!!.time
                // The picked Date's millis are compared with the start of today. On rejection the
                // dialog stays open so the user can pick again.
                if (date.time < now){
                    ToastUtil.showToast(mActivity,"所选日期不能小于今日",80,2000)
                }else{
                    dialog.dismiss()
                    // The same yyyy-MM-dd string shown here is what Save sends.
                    birthday = sdf1.format(date)
                    mBinding.tvBirthDay.text=birthday
                }
            }
            dialog.show()
        }
        mBinding.btnSave.setOnClickListener {
            // Only an empty string is rejected. An empty birthday from the intent forces the user
            // to pick a date, and a whitespace-only nickname passes the next check.
            if(birthday==""){
                ToastUtil.showToast(this@FetalHeartSetBabyInfoActivity,"请选择日期")
            }else if(this.etNickname.text.toString()==""){
                ToastUtil.showToast(this@FetalHeartSetBabyInfoActivity,"请输入宝宝昵称")
            }else{
                mViewModel.updateChildbirthDate(this@FetalHeartSetBabyInfoActivity,familyId!!,birthday!!,this.etNickname.text.toString())
            }
        }

    }

    override fun initLiveDataObserve() {
        mViewModel.updateChildbirthDate.observe(this, object : Observer<Boolean?>{
            override fun onChanged(t: Boolean?) {
                // The emitted value is never inspected. Any emission, including false or null,
                // posts the refresh event and closes the screen.
                LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
                finish()
            }
        })
        this.mViewModel.loadState.observe(this, object : Observer<LoadState> {

            override fun onChanged(state: LoadState) {
                when (state) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }
                    is LoadState.Fail -> {
                        // On failure the screen stays open with the entered values, so Save can be
                        // pressed again.
                        dismissProgressDialog()
                        ToastUtil.showToast(
                            this@FetalHeartSetBabyInfoActivity,
                            state.msg,
                            2000
                        )

                    }
                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }
                }
            }
        })

    }

    override fun initRequestData() {
    }

}
