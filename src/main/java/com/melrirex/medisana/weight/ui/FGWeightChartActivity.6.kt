package com.melrirex.medisana.weight.ui

import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChartBinding
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean

class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {

    /**
     * Builds the FFM line chart. The entry x values are used as indexes into listData for the date
     * labels, so the two lists must line up by position. max is the fixed top of the left axis.
     * unit 3 switches both the point labels and the axis labels.
     */
    private fun initFFMChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        // A single point with y of exactly 0 gets MyValueFormatter(0), not the unit-based
        // formatter that real readings get.
        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3)
                lineDataSet.valueFormatter = MyValueFormatter(9)
            else
                lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                // The x value is truncated to an index, so 2.6 reads listData[2] and -0.4 reads
                // listData[0]. Any out-of-range index throws, and the catch leaves that label
                // blank.
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        mBinding.chartFFM.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            // This runs before data is set, which happens further down.
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartFFM.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // Whole-number steps keep every x label on an integer index, so each label matches
            // exactly one listData entry.
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            // A 0.4 margin on each side keeps the first and last points off the chart edges.
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartFFM.axisLeft
        leftAxis.apply {
            // The axis is pinned to 0..max. Points above max fall outside the plotted range.
            axisMinimum = 0f
            axisMaximum = max
            // Forcing exactly 5 labels spaces them evenly, so a max of 100 gives 0, 25, 50, 75 and
            // 100.
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            this.valueFormatter = if (unit == 3) {
                // Zero and negative values show as "0". Only positive values go through
                // convertLbToStLb.
                IAxisValueFormatter { value, axis ->
                    if (value > 0) MyValueFormatter.convertLbToStLb(value)
                    else "0"
                }
            } else {
                IAxisValueFormatter { value, axis ->
                    String.format("%.1f", value)
                }
            }
        }

        // The data is attached only after both axes are configured.
        mBinding.chartFFM.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartFFM.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartFFM.setVisibleXRangeMaximum(6f)
        // Redraws the chart with the new data and settings.
        mBinding.chartFFM.invalidate()
    }

    /**
     * Builds the SAT chart the same way as the FFM chart. unit is not read here: the point labels
     * always use MyValueFormatter(8) and the axis always shows one decimal.
     */
    private fun initSATChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        // A lone zero point gets MyValueFormatter(0), as in the FFM chart.
        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                // The truncated x value is used as the listData index. A failed lookup leaves the
                // label blank.
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        mBinding.chartSAT.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartSAT.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            // The 0.4 padding keeps the end points off the edges.
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartSAT.axisLeft
        leftAxis.apply {
            axisMinimum = 0f
            // The axis is fixed to 0..max with five evenly spaced labels.
            axisMaximum = max
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            this.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartSAT.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartSAT.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartSAT.setVisibleXRangeMaximum(6f)
        mBinding.chartSAT.invalidate()
    }

    /**
     * Builds the visceral fat chart, identical to the SAT chart. unit is not read, and labels
     * always use MyValueFormatter(8) or one decimal.
     */
    private fun initVisceralFatChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        // A single zero reading is labelled with MyValueFormatter(0).
        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                // x is truncated to a listData index. A missing entry gives an empty label.
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        mBinding.chartVisceralFat.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartVisceralFat.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartVisceralFat.axisLeft
        leftAxis.apply {
            axisMinimum = 0f
            // The top of the axis comes from max. Readings above it are not shown inside the axis
            // range.
            axisMaximum = max
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            this.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartVisceralFat.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartVisceralFat.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartVisceralFat.setVisibleXRangeMaximum(6f)
        mBinding.chartVisceralFat.invalidate()
    }
}
