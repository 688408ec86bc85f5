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

/**
 * Sets up three line charts that are built the same way and differ only in the chart view they
 * write to. A change made to one setup usually has to be repeated in the other two.
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding,WeightViewModel>(){

    /**
     * 水份率
     */
    private fun initWaterRateChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        // The drawable shows only because filling is turned on in the line above.
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        // Tapping a point still highlights it, but no crosshair lines are drawn through it.
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // Each X value is used as an index into listData, so entries are expected to use positions
        // 0, 1, 2… in the same order as listData. Fractional values are truncated by toInt. An
        // index outside the list throws, which is caught here, so that tick gets an empty label
        // instead of crashing the draw.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartWaterRate.isTouchEnabled = true
        mBinding.chartWaterRate.isDragEnabled = true//运用手势滑动
        mBinding.chartWaterRate.isScaleEnabled = true // 是否可以缩放
        mBinding.chartWaterRate.isDrawGridBackground = false
        mBinding.chartWaterRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartWaterRate.isDrawBorders = false
        mBinding.chartWaterRate.setExtraBottomOffset(14f)
        mBinding.chartWaterRate.setExtraTopOffset(14f)
        mBinding.chartWaterRate.setExtraLeftOffset(14f)

        mBinding.chartWaterRate.setExtraRightOffset(14f)
        mBinding.chartWaterRate.setPinchZoom(true)
        mBinding.chartWaterRate.description.isEnabled = false
        mBinding.chartWaterRate.noDataText = "暂无数据噢"
        mBinding.chartWaterRate.legend.isEnabled = false
        mBinding.chartWaterRate.axisRight.isEnabled = false
        mBinding.chartWaterRate.moveViewToX(valueList.size.toFloat())
        val xAxis = mBinding.chartWaterRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Keeps ticks on whole numbers so each label lines up with one listData index. Without it,
        // zooming in could put 1.5 and 1.0 on screen, and both would show the same date.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f

        // Adds 0.4 of an X unit before the first point and after the last one. This keeps the edge
        // circles and their value text from being clipped.
        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartWaterRate.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = max
        // The true flag forces exactly five evenly spaced labels from 0 to max. For example, max
        // 60 gives 0, 15, 30, 45, 60.
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartWaterRate.data = lineData
        // Resets any earlier zoom or pan so that the range limit below applies to an unscaled
        // view.
        mBinding.chartWaterRate.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartWaterRate.setVisibleXRangeMaximum(6f)
        mBinding.chartWaterRate.invalidate()
    }

    /**
     * 骨量
     */
    private fun initBoneRateChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // Same index mapping as the water chart: X values index listData, and an out-of-range
        // index gives an empty label.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartBoneRate.isTouchEnabled = true
        mBinding.chartBoneRate.isDragEnabled = true//运用手势滑动
        mBinding.chartBoneRate.isScaleEnabled = true // 是否可以缩放
        mBinding.chartBoneRate.isDrawGridBackground = false
        mBinding.chartBoneRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBoneRate.isDrawBorders = false
        mBinding.chartBoneRate.setExtraBottomOffset(14f)
        mBinding.chartBoneRate.setExtraTopOffset(14f)
        mBinding.chartBoneRate.setExtraLeftOffset(14f)

        mBinding.chartBoneRate.setExtraRightOffset(14f)
        mBinding.chartBoneRate.setPinchZoom(true)
        mBinding.chartBoneRate.description.isEnabled = false
        mBinding.chartBoneRate.noDataText = "暂无数据噢"
        mBinding.chartBoneRate.legend.isEnabled = false
        mBinding.chartBoneRate.axisRight.isEnabled = false
        mBinding.chartBoneRate.moveViewToX(valueList.size.toFloat())
        val xAxis = mBinding.chartBoneRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Whole-number ticks keep one date label per listData index.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f

        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartBoneRate.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = max
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartBoneRate.data = lineData
        // Clears earlier zoom so the 6-unit visible range starts from an unscaled view.
        mBinding.chartBoneRate.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartBoneRate.setVisibleXRangeMaximum(6f)
        mBinding.chartBoneRate.invalidate()
    }

    /**
     * 初始化基础代谢率chart
     */
    private fun initBMRChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // Same index mapping as the other charts: X values index listData, and an out-of-range
        // index gives an empty label.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartBasalMetabolism.isTouchEnabled = true
        mBinding.chartBasalMetabolism.isDragEnabled = true//运用手势滑动
        mBinding.chartBasalMetabolism.isScaleEnabled = true // 是否可以缩放
        mBinding.chartBasalMetabolism.isDrawGridBackground = false
        mBinding.chartBasalMetabolism.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBasalMetabolism.isDrawBorders = false
        mBinding.chartBasalMetabolism.setExtraBottomOffset(14f)
        mBinding.chartBasalMetabolism.setExtraTopOffset(14f)
        mBinding.chartBasalMetabolism.setExtraLeftOffset(14f)

        mBinding.chartBasalMetabolism.setExtraRightOffset(14f)
        mBinding.chartBasalMetabolism.setPinchZoom(true)
        mBinding.chartBasalMetabolism.description.isEnabled = false
        mBinding.chartBasalMetabolism.noDataText = "暂无数据噢"
        mBinding.chartBasalMetabolism.legend.isEnabled = false
        mBinding.chartBasalMetabolism.axisRight.isEnabled = false
        mBinding.chartBasalMetabolism.moveViewToX(valueList.size.toFloat())

        val xAxis = mBinding.chartBasalMetabolism.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Whole-number ticks keep one date label per listData index.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartBasalMetabolism.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = max
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartBasalMetabolism.data = lineData
        // Clears earlier zoom so the 6-unit visible range starts from an unscaled view.
        mBinding.chartBasalMetabolism.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartBasalMetabolism.setVisibleXRangeMaximum(6f)
        mBinding.chartBasalMetabolism.invalidate()
    }

}
