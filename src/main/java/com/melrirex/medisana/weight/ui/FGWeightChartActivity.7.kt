package com.melrirex.medisana.weight.ui

import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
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
import java.util.ArrayList

/**
 * Hosts the muscle, bone and protein charts. All three take entries whose x values index listData,
 * a y-axis ceiling `max`, and a unit code where 3 selects the convertLbToStLb labels.
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {

    /**
     * 肌肉图
     */
    private fun initMuscleChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // A lone entry at zero gets MyValueFormatter(0). Otherwise unit 3 picks mode 9 and any
        // other unit picks mode 8.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            // Each x value indexes listData, so entries must use positions 0..size-1 as x. toInt
            // truncates toward zero, so 2.9 reads item 2 and -0.4 reads item 0.
            try {
                // An index past the end, including on an empty list, throws here and leaves the
                // label empty instead of failing the draw.
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartMuscle.setTouchEnabled(true)
        mBinding.chartMuscle.setDragEnabled(true)
        mBinding.chartMuscle.setScaleEnabled(true)
        mBinding.chartMuscle.setDrawGridBackground(false)
        mBinding.chartMuscle.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartMuscle.setDrawBorders(false)
        mBinding.chartMuscle.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartMuscle.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartMuscle.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartMuscle.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartMuscle.setPinchZoom(true)
        mBinding.chartMuscle.description.isEnabled = false
        mBinding.chartMuscle.setNoDataText("暂无数据噢")
        mBinding.chartMuscle.legend.isEnabled = false
        mBinding.chartMuscle.axisRight.isEnabled = false
        // This scrolls toward x = valueList.size, one step past the last index.
        mBinding.chartMuscle.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartMuscle.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        // The 0.4 padding on each side keeps the first and last circles off the chart edge. With n
        // entries the axis runs from -0.4 to n - 0.6.
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartMuscle.axisLeft
        // The y range is fixed at 0..max rather than fitted to the data, so values above max are
        // cut off.
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        // With force set, exactly 5 evenly spaced labels are drawn. For example, max 80 gives 0,
        // 20, 40, 60 and 80.
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        // Grid lines are drawn as 10px dashes with 10px gaps, starting 2px into the pattern.
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT
        // With unit 3, positive values go through convertLbToStLb. Zero and negative values print
        // as a plain "0" without being converted.
        if (unit == 3) {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            // String.format without a locale uses the device default, so some locales show a comma
            // as the decimal mark.
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }
        mBinding.chartMuscle.data = data
        // fitScreen resets any zoom, so it must come before the visible-range limit below or it
        // would undo that limit.
        mBinding.chartMuscle.fitScreen()//不拉伸
        // At most 6 x steps are shown at once, and older points are reached by dragging. This runs
        // after data is set, so the limit applies to the loaded entries.
        mBinding.chartMuscle.setVisibleXRangeMaximum(6f)
        mBinding.chartMuscle.invalidate()
    }

    /**
     * 骨量图
     */
    private fun initBoneChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            try {
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartBoneWeight.setTouchEnabled(true)
        mBinding.chartBoneWeight.setDragEnabled(true)
        mBinding.chartBoneWeight.setScaleEnabled(true)
        mBinding.chartBoneWeight.setDrawGridBackground(false)
        mBinding.chartBoneWeight.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBoneWeight.setDrawBorders(false)
        mBinding.chartBoneWeight.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartBoneWeight.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartBoneWeight.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartBoneWeight.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartBoneWeight.setPinchZoom(true)
        mBinding.chartBoneWeight.description.isEnabled = false
        mBinding.chartBoneWeight.setNoDataText("暂无数据噢")
        mBinding.chartBoneWeight.legend.isEnabled = false
        mBinding.chartBoneWeight.axisRight.isEnabled = false
        mBinding.chartBoneWeight.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartBoneWeight.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartBoneWeight.axisLeft
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT

        if (unit == 3) {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartBoneWeight.data = data
        mBinding.chartBoneWeight.fitScreen()//不拉伸
        mBinding.chartBoneWeight.setVisibleXRangeMaximum(6f)
        mBinding.chartBoneWeight.invalidate()
    }

    /**
     * 蛋白质量图
     */
    private fun initProteinRateChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // Unlike the other two charts, unit does not change formatting here. Only the lone-zero
        // case differs from mode 8.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }

        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            try {
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartProteinRate.setTouchEnabled(true)
        mBinding.chartProteinRate.setDragEnabled(true)
        mBinding.chartProteinRate.setScaleEnabled(true)
        mBinding.chartProteinRate.setDrawGridBackground(false)
        mBinding.chartProteinRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartProteinRate.setDrawBorders(false)
        mBinding.chartProteinRate.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartProteinRate.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartProteinRate.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartProteinRate.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartProteinRate.setPinchZoom(true)
        mBinding.chartProteinRate.description.isEnabled = false
        mBinding.chartProteinRate.setNoDataText("暂无数据噢")
        mBinding.chartProteinRate.legend.isEnabled = false
        mBinding.chartProteinRate.axisRight.isEnabled = false
        mBinding.chartProteinRate.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartProteinRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartProteinRate.axisLeft
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT


        // The y labels ignore unit and always show one decimal.
        leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            String.format("%.1f", value)
        }

        mBinding.chartProteinRate.data = data
        mBinding.chartProteinRate.fitScreen()//不拉伸
        mBinding.chartProteinRate.setVisibleXRangeMaximum(6f)
        mBinding.chartProteinRate.invalidate()
    }

}
