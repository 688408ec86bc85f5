/*
 * Screen for choosing a date in the sleep monitor flow. It sets the title bar text, closes when
 * the back button is tapped and keeps the launch date passed in the intent. Its LiveData observers
 * and data requests are empty.
 */
package com.melrirex.medisana.sleepmonitor.ui

import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopAdapter
import com.melrirex.medisana.databinding.ActivitySleepmonitorCalendarBinding
import com.melrirex.medisana.sleepmonitor.adapter.SleepMonitorCalendarAdapter
import com.melrirex.medisana.sleepmonitor.viewmodel.SleepMonitorViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.SleepMonitorCalendarDataBean

class SleepMonitorCalendarActivity :
    BaseActivity<ActivitySleepmonitorCalendarBinding, SleepMonitorViewModel>() {

    private var startTime = 0L
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    var mCalendarDatas = ArrayList<SleepMonitorCalendarDataBean>()
    private val calendarAdapter: SleepMonitorCalendarAdapter = SleepMonitorCalendarAdapter()

    override fun ActivitySleepmonitorCalendarBinding.initView() {
        mBinding.topLL.tvTitle.text = "选择日期"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Reads the "date" extra as a long, falling back to 0 when the intent lacks it.
        startTime = intent.getLongExtra("date", 0)
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {
    }

}
