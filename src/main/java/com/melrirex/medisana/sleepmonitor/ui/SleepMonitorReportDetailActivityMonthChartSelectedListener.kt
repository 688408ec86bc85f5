/*
 * Handles taps on the month combined chart by turning the tapped entry's x value, counted from 1,
 * into a row of dataList. That row is toggled as the activity's selectedMonthIndex, passed to the
 * cursor renderer, and the chart is redrawn. A selected row fills the activity's date, hour and
 * minute views from the activity's per-stage time getters. Tapping the same entry again, or
 * onNothingSelected, sets the index to -1 and resets those views to "--" with the hour and unit
 * views hidden. Selection state lives on the activity, not in this listener.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.util.Log
import android.view.View

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melrirex.medisana.widget.renderer.CustomCombinedChartRenderer
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.utils.DateUtils

/**
 * dataList must be in the same order as the chart's x values, so that x = n maps to dataList[n -
 * 1].
 */
class SleepMonitorReportDetailActivityMonthChartSelectedListener(
    val dataList: List<SleepMonitorReportEntity>,
    val activity: SleepMonitorReportDetailActivity,
    val cursorAnimRenderer: CustomCombinedChartRenderer,
    val combinedChart: CombinedChart
) : OnChartValueSelectedListener {
    /**
     * Reads the entry's x, checks it against dataList, toggles the selection and then fills or
     * clears the summary views for that row.
     */
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        Log.i("ReportDetailActivity", "initCombinedChart --- onValueSelected")
        Log.i("ReportDetailActivity", "onValueSelected --- entry = $entry")
        Log.i("ReportDetailActivity", "onValueSelected --- highlight = $highlight")
        // toInt truncates, so an x of 2.7 is treated as 2.
        val entryX = entry.x.toInt()
        Log.i("ReportDetailActivity", "onValueSelected --- entryX = $entryX")

        // Entries at x 0 or below have no row and are ignored, leaving the current selection
        // unchanged.
        if (entryX <= 0) {
            return
        }
        // Rejects x past the list end, so index stays in 0 until size - 1; with an empty list
        // every tap returns here.
        if (dataList.size < entryX) {
            return
        }

        val index = entryX - 1

        // A second tap on the selected bar deselects it: with selectedMonthIndex 2, tapping x = 3
        // gives index 2 and sets -1, while tapping x = 4 selects 3.
        activity.selectedMonthIndex = if (activity.selectedMonthIndex == index) {
            -1
        } else {
            index
        }

        // The renderer gets the new index before invalidate, so the redraw paints the cursor at
        // the new position.
        cursorAnimRenderer.setSelectedIndex(activity.selectedMonthIndex)
        combinedChart.invalidate()
        Log.i("ReportDetailActivity", "onValueSelected --- selectedMonthIndex = ${activity.selectedMonthIndex}")

        // The cleared state matches onNothingSelected, so both ways of deselecting leave the same
        // views.
        if (activity.selectedMonthIndex == -1) {
            activity.mBinding.tvDayDate.text = "--"
            activity.mBinding.tvHH.text = "--"
            activity.mBinding.tvMM.text = "--"
            activity.mBinding.tvHH.visibility = View.GONE
            activity.mBinding.tvHHUnit.visibility = View.GONE
            activity.mBinding.tvMMUnit.visibility = View.GONE
            return
        }

        // The date is not read from the row; it is startTime plus index steps of
        // DateUtils.getDay(), which assumes one row per step from startTime.
        val dateStamp = activity.startTime + index * DateUtils.getDay()
        activity.mBinding.tvDayDate.text = DateUtils.getYMD(dateStamp)

        val data = dataList[index]
        Log.i("ReportDetailActivity", "onValueSelected --- data = $data")
        val v1 = activity.getDeepTime(data)
        val v2 = activity.getLightTime(data)
        val v3 = activity.getRemTime(data)
        val v4 = activity.getWakeTime(data)
        val v5 = activity.getSmallTime(data)
        // The five stage values are added before conversion, so fractions are dropped only once,
        // on the sum.
        val all = (v1 + v2 + v3 + v4 + v5).toInt()
        Log.i("ReportDetailActivity", "onValueSelected --- v1 = $v1")
        Log.i("ReportDetailActivity", "onValueSelected --- v2 = $v2")
        Log.i("ReportDetailActivity", "onValueSelected --- v3 = $v3")
        Log.i("ReportDetailActivity", "onValueSelected --- v4 = $v4")
        Log.i("ReportDetailActivity", "onValueSelected --- v5 = $v5")
        Log.i("ReportDetailActivity", "onValueSelected --- all = $all")

        // Example: all = 430 gives hh 7 and mm 10; all = 45 gives hh 0, so only the minute views
        // show.
        val hh = all / 60
        val mm = all % 60
        if (hh == 0) {
            // 隐藏小时
            activity.mBinding.tvHH.visibility = View.GONE
            activity.mBinding.tvHHUnit.visibility = View.GONE
        } else {
            // 显示小时
            activity.mBinding.tvHH.text = "$hh"
            activity.mBinding.tvHH.visibility = View.VISIBLE
            activity.mBinding.tvHHUnit.visibility = View.VISIBLE
        }
        activity.mBinding.tvMM.text = "$mm"
        activity.mBinding.tvMMUnit.visibility = View.VISIBLE
    }

    /**
     * Called when the chart clears its highlight; it always resets the selection and views,
     * whatever was selected before.
     */
    override fun onNothingSelected() {
        Log.i("ReportDetailActivity", "initCombinedChart --- onNothingSelected")
        activity.selectedMonthIndex = -1
        cursorAnimRenderer.setSelectedIndex(activity.selectedMonthIndex)
        combinedChart.invalidate()
        activity.mBinding.tvDayDate.text = "--"
        activity.mBinding.tvHH.text = "--"
        activity.mBinding.tvMM.text = "--"
        activity.mBinding.tvHH.visibility = View.GONE
        activity.mBinding.tvHHUnit.visibility = View.GONE
        activity.mBinding.tvMMUnit.visibility = View.GONE
    }

}
