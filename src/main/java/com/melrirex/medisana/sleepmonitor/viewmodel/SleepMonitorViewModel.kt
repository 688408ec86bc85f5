/*
 * Fetches a family's sleep-monitor reports over the network, exposes them through LiveData, and
 * turns a fetched report into ordered lists of detail rows. Each of the four request methods makes
 * one service call inside launch, converts the response with dataConvert and branches on errCode.
 * On "0" it stores the data in its own LiveData field and sets loadState to Success; on E0300 or
 * E0301 it posts a Fail and sends the user to LoginActivity; on any other code it posts a Fail
 * with the server message. All four share the one loadState from BaseViewModelNR, so a Success or
 * Fail does not say which request produced it. The two list builders make no network calls: each
 * clears the list it is given, refills it in a fixed order from ReportDataList and returns a copy.
 */
package com.melrirex.medisana.sleepmonitor.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.bean.ReportDataList
import com.melrirex.medisana.bean.ReportDetailBean
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesSleepMonitorDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorCalendarDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorReportAvgDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class SleepMonitorViewModel : BaseViewModelNR() {

    //最近七日的DATA
    var weekReportDataBean = MutableLiveData<DevicesSleepMonitorDataBean>()

    //最近30日的DATA
    var monthReportDataBean = MutableLiveData<DevicesSleepMonitorDataBean>()

    //睡眠监测详情DATA
    var daySleepReportEntity = MutableLiveData<SleepMonitorReportEntity>()

    //睡眠监测日历DATA
    var dateList = MutableLiveData<List<SleepMonitorCalendarDataBean>>()



    /**
     * 最近七日睡眠监测
     */
    fun requestSleepMonitorDataWeek(context: Activity,familyId: String, startDate: String, endDate: String) {
        // The first block does the request. The second block turns a failure's message into a Fail
        // state.
        launch(
            {
                // The week call sends both startDate and endDate. The month and day calls send
                // only startDate.
                val response = NetRequest.commonService.getSleepMonitorReportDataWeek(familyId, "24",startDate,endDate)
                val result = response.dataConvert()
                when (result.errCode) {
                    "E0300","E0301" -> {
                        // A null errMsg is replaced with an empty string so that the !! below
                        // never throws and Fail always gets a string.
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                        // Opens LoginActivity from the caller's activity, then finishes that
                        // activity so the user cannot go back to it. The report fields keep their
                        // old values.
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()

                    }
                    "0" -> {
                        // The data is set before Success so that an observer reacting to Success
                        // already sees the new value. Both are set immediately, while the failure
                        // branches use postValue.
                        weekReportDataBean.value = result.data
                        loadState.value = LoadState.Success()
                    }
                    else -> {
                        // Same null-to-empty guard for every other error code. This branch only
                        // reports the failure and does not navigate.
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                    }
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    /**
     * 最近30日睡眠监测
     */
    fun requestSleepMonitorDataMonth(context: Activity,familyId: String, startDate: String) {
        launch(
            {
                // The month request sends only startDate, so the range sent is decided by that
                // date alone.
                val response = NetRequest.commonService.getSleepMonitorReportDataMonth(familyId, "24",startDate)
                val result = response.dataConvert()
                when (result.errCode) {
                    "E0300","E0301" -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()

                    }
                    "0" -> {
                        // Written only on "0". On an E0300 or E0301 code, the caller's activity is
                        // finished instead.
                        monthReportDataBean.value = result.data
                        loadState.value = LoadState.Success()
                    }
                    else -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                    }
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    /**
     * 单日睡眠监测详情
     */
    fun requestSleepMonitorDataDay(context: Activity,familyId: String, startDate: String) {
        launch(
            {
                // Loads the details for the single date in startDate. A successful result fills
                // daySleepReportEntity, which is the input getReportDetailList expects.
                val response = NetRequest.commonService.getSleepMonitorReportDataDay(familyId, "24",startDate)
                val result = response.dataConvert()
                when (result.errCode) {
                    "E0300","E0301" -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()
                    }
                    "0" -> {
                        daySleepReportEntity.value = result.data
                        loadState.value = LoadState.Success()
                    }
                    else -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                    }
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    /**
     * 睡眠监测日历
     */
    fun requestSleepMonitorCalendar(context: Activity,familyId: String,  startDate: String,endDate: String) {
        launch(
            {
                // The calendar request sends a start and end date. A successful result replaces
                // the whole dateList rather than merging into it.
                val response = NetRequest.commonService.getSleepMonitorCalendar(familyId, "24",startDate,endDate)
                val result = response.dataConvert()
                when (result.errCode) {
                    "E0300","E0301" -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()

                    }
                    "0" -> {
                        dateList.value = result.data
                        loadState.value = LoadState.Success()
                    }
                    else -> {
                        if (result.errMsg == null)
                            result.errMsg = ""
                        loadState.postValue((LoadState.Fail(result.errMsg!!)))
                    }
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    /**
     * Builds the rows for one day's report. The caller's list is cleared and refilled, so after
     * the call it holds the same entries as the returned list.
     */
    fun getReportDetailList(
        reportDetailList: MutableList<ReportDetailBean>,
        sleepDataBean: SleepMonitorReportEntity,
        context:Context?
    ): ArrayList<ReportDetailBean> {
        reportDetailList.clear()
        // Twelve fixed rows are always added first, in this order. A screen that indexes rows by
        // position depends on this order.
        reportDetailList.add(ReportDataList.getA(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getB(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getC(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getD(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getF(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getG(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getH(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getI(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getSnore(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getJ(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getK(context,sleepDataBean))
        reportDetailList.add(ReportDataList.getL(context,sleepDataBean))

        //每段零星小睡各占一项
        val sporadicNapList = sleepDataBean.sporadicNapList
        // Adds one row per sporadic nap, in list order, after the twelve fixed rows. For example,
        // with 3 naps the naps fill positions 12 to 14. An empty nap list adds nothing.
        val sporadicNapListSize = sporadicNapList.size
        for (i in 0 until sporadicNapListSize){
            reportDetailList.add(ReportDataList.getN2(context,sporadicNapList[i]))
        }

        // This row always comes last, after any nap rows. For example, with 3 naps it is row 15 of
        // 16.
        reportDetailList.add(ReportDataList.getO(context,sleepDataBean))

        // toList returns a new list. Later changes to reportDetailList do not affect the returned
        // value.
        return reportDetailList.toList() as ArrayList<ReportDetailBean>
    }

    /**
     * Builds the rows for the averages report. It always yields exactly twelve entries, with no
     * variable part.
     */
    fun getReportDetailList3(
        reportDetailList: MutableList<ReportDetailBean>,
        avg: SleepMonitorReportAvgDataBean,
        context:Context?
    ): ArrayList<ReportDetailBean> {

        // Clearing first means rows from an earlier getReportDetailList call on the same list are
        // dropped, not mixed in.
        reportDetailList.clear()
        reportDetailList.add(ReportDataList.getP(context,avg))
        reportDetailList.add(ReportDataList.getX(context,avg))
        reportDetailList.add(ReportDataList.getS(context,avg))
        reportDetailList.add(ReportDataList.getR(context,avg))
        reportDetailList.add(ReportDataList.getQ(context,avg))
        reportDetailList.add(ReportDataList.getV(context,avg))
        reportDetailList.add(ReportDataList.getAverageSnore(context,avg))
        reportDetailList.add(ReportDataList.getW(context,avg))
        reportDetailList.add(ReportDataList.getT(context,avg))
        reportDetailList.add(ReportDataList.getY(context,avg))
        reportDetailList.add(ReportDataList.getZ(context,avg))
        reportDetailList.add(ReportDataList.getO2(context,avg))


        // As in getReportDetailList, the returned list is a copy, and the caller's list keeps the
        // same twelve entries.
        return reportDetailList.toList() as ArrayList<ReportDetailBean>
    }
}
