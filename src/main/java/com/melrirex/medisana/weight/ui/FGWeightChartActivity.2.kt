package com.melrirex.medisana.weight.ui

import android.app.Activity
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.melrirex.medisana.databinding.ActivityFgWeightChartBinding
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

/**
 * 体脂称历史
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {
    private var isType: Int? = 0
    private var deviceId: String? = ""
    private var familyId: String? = null
    private var mouth: String? = ""


    /**
     * 选择时间
     */
    fun showDateDialog(data: ArrayList<TabTypeData>) {
        val dialog = DatePickDialog(getMActivity())
        dialog.setYearLimt(3)
        dialog.setIsLimt(true)
        dialog.setIsNoMiss(false)
        dialog.setTitle("选择日期")
        dialog.setType(DateType.TYPE_YM)
        dialog.messageFormat = "yyyy-MM"
        // An empty mouth means no month has been chosen yet, so the picker opens at the current
        // month.
        if(mouth!=""){
            dialog.setStartDate(TimeUtil(getMActivity()).getTimeByData(mouth, "yyyy-MM"))
        }else{
            val simpleDate = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
            dialog.setStartDate(TimeUtil(getMActivity()).getTimeByData(simpleDate, "yyyy-MM"))
        }

        dialog.setOnChangeLisener {}
        dialog.setOnSureNoMissLisener {
            val formatter = SimpleDateFormat("yyyy-MM")
            val curDate = System.currentTimeMillis() //获取当前时间
            // A month later than now is rejected and the dialog stays open, so the user can pick
            // again.
            if (it.time > curDate) {
                ToastUtil.showToast(getMActivity(), "所选日期不能大于今日", 80, 2000)
            } else {
                dialog.dismiss()
                mouth = formatter.format(it)
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                // The month tab is index 4, so data must hold at least five entries. Its label
                // becomes the chosen month in "yyyy-MM" form.
                data[4].isCheck = true
                data[4].name = mouth!!

                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                isType = 4
                // familyId starts null and must be set before a month is confirmed. Type 4 is sent
                // with the chosen month as date.
                mViewModel!!.requestWeightHistory(
                    getMActivity() as Activity,
                    familyId!!,
                    isType!!.toString(),
                    date = mouth!!,
                    deviceId = deviceId!!
                )
            }
        }
        dialog.show()
    }

    override fun initLiveDataObserve() {
        mViewModel!!.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(getMActivity(), it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })

        mViewModel!!.devicesWeightHistoryBean.observe(this, Observer {
            // An empty history list leaves the current tabs unchanged.
            if (it.isNotEmpty())
                setTypesData(it)
        })
    }
}
