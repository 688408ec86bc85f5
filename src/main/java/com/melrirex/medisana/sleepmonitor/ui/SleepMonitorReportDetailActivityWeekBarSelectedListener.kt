/*
 * Handles taps on the week bar chart by turning the tapped bar's x value, counted from 1, into a
 * row of dataList. That row is toggled as the activity's selectedWeekIndex, passed to the cursor
 * renderer, and the chart is redrawn. A selected row fills the activity's date, hour and minute
 * views from the activity's per-stage time getters. Deselecting sets -1 and resets the views to
 * "--".
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.util.Log
import android.view.View

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melrirex.medisana.widget.renderer.CustomBarChartRenderer
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.utils.DateUtils

/**
 * Bars are matched to dataList by position: x = n reads dataList[n - 1].
 */
class SleepMonitorReportDetailActivityWeekBarSelectedListener(
        val dataList: List<SleepMonitorReportEntity>,
        val activity: SleepMonitorReportDetailActivity,
        val cursorAnimRenderer: CustomBarChartRenderer,
        val barChart: BarChart
) : OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        Log.i("ReportDetailActivity", "initBarChart --- onValueSelected")
        Log.i("ReportDetailActivity", "onValueSelected --- entry = $entry")
        Log.i("ReportDetailActivity", "onValueSelected --- highlight = $highlight")
        // The float x is truncated, so an x of 1.9 selects the first row.
        val entryX = entry.x.toInt()
        Log.i("ReportDetailActivity", "onValueSelected --- entryX = $entryX")

        // A non-positive x has no matching row; returning early keeps the current selection.
        if (entryX <= 0) {
            return
        }
        // An x beyond dataList.size is dropped, so dataList[index] below cannot go out of range;
        // an empty list makes every tap return here.
        if (dataList.size < entryX) {
            return
        }

        val index = entryX - 1

        // Toggle: if selectedWeekIndex is already 4 and x = 5 is tapped again, it becomes -1; any
        // other bar replaces it.
        activity.selectedWeekIndex = if (activity.selectedWeekIndex == index) {
            -1
        } else {
            index
        }

        // Set before invalidate, so the redrawn bars use the new cursor index.
        cursorAnimRenderer.setSelectedIndex(activity.selectedWeekIndex)
        barChart.invalidate()

        // The same reset as onNothingSelected, so both paths end with identical views.
        if (activity.selectedWeekIndex == -1) {
            activity.mBinding.tvDayDate.text = "--"
            activity.mBinding.tvHH.text = "--"
            activity.mBinding.tvMM.text = "--"
            activity.mBinding.tvHH.visibility = View.GONE
            activity.mBinding.tvHHUnit.visibility = View.GONE
            activity.mBinding.tvMMUnit.visibility = View.GONE
            return
        }

        // The shown date comes from startTime plus index steps of DateUtils.getDay(), not from the
        // row itself.
        val dateStamp = activity.startTime + index * DateUtils.getDay()
        activity.mBinding.tvDayDate.text = DateUtils.getYMD(dateStamp)

        val data = dataList[index]
        Log.i("ReportDetailActivity", "onValueSelected --- data = $data")
        val v1 = activity.getDeepTime(data)
        val v2 = activity.getLightTime(data)
        val v3 = activity.getRemTime(data)
        val v4 = activity.getWakeTime(data)
        val v5 = activity.getSmallTime(data)
        val all = (v1 + v2 + v3 + v4 + v5).toInt()
        Log.i("ReportDetailActivity", "onValueSelected --- v1 = $v1")
        Log.i("ReportDetailActivity", "onValueSelected --- v2 = $v2")
        Log.i("ReportDetailActivity", "onValueSelected --- v3 = $v3")
        Log.i("ReportDetailActivity", "onValueSelected --- v4 = $v4")
        Log.i("ReportDetailActivity", "onValueSelected --- v5 = $v5")
        Log.i("ReportDetailActivity", "onValueSelected --- all = $all")

        // Example: a total of 130 splits into hh 2 and mm 10; a total of 50 gives hh 0 and hides
        // the hour views.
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
     * Runs when the chart drops its highlight and always clears the selection and the summary
     * views.
     */
    override fun onNothingSelected() {
        Log.i("ReportDetailActivity", "initBarChart --- onNothingSelected")
        activity.selectedWeekIndex = -1
        cursorAnimRenderer.setSelectedIndex(activity.selectedWeekIndex)
        barChart.invalidate()
        activity.mBinding.tvDayDate.text = "--"
        activity.mBinding.tvHH.text = "--"
        activity.mBinding.tvMM.text = "--"
        activity.mBinding.tvHH.visibility = View.GONE
        activity.mBinding.tvHHUnit.visibility = View.GONE
        activity.mBinding.tvMMUnit.visibility = View.GONE
    }

}
