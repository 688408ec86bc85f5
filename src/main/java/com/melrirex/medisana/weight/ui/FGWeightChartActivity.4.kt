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
 * Draws the weight, BMI and body-fat history as three line charts with the same styling. Each init
 * method expects listData and valueList to line up, with entry x equal to the list index.
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {

    /**
     * max becomes the top of the y axis and should be above 0, since the axis floor is fixed at 0.
     * With unit 3, the y labels go through convertLbToStLb.
     */
    private fun initWeightChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // A lone zero entry gets MyValueFormatter(0) instead of the normal formatter. The size
        // check runs first, so an empty list never reaches valueList[0].
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            // The point-label format also follows unit 3, so it stays in step with the y-axis
            // labels below.
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }


        // Tapping still highlights a point, but no crosshair lines are drawn across the chart.
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // Maps an x position back to its history item's date. Positions outside listData, such as
        // the 0.4 padding at either end, show an empty label instead of throwing. The -0.4 padding
        // truncates to 0 under toInt().
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }

        mBinding.chartWeight.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartWeight.axisRight.isEnabled = false
        mBinding.chartWeight.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartWeight.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        // A step of 1 keeps labels on whole x values, so each label maps to exactly one history
        // item.
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartWeight.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        if (unit == 3) {
            // Values of 0 or below show "0" and are not passed to convertLbToStLb.
            yl1.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            yl1.valueFormatter = valueFormatter
        }

        // 将数据显示出来
        mBinding.chartWeight.data = data

        // Resets any earlier zoom or pan before the visible range is limited below.
        mBinding.chartWeight.fitScreen()
        // Must run after data is assigned, because the limit is measured against the x range
        // computed from that data. At most 6 x units are visible, and the rest is reached by
        // dragging.
        mBinding.chartWeight.setVisibleXRangeMaximum(6f)
        mBinding.chartWeight.invalidate()

    }

    private fun initBMIChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // Same single-zero rule as the weight chart. Unit is not used here, so BMI values always
        // use MyValueFormatter(8).
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }


        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // Same index-to-date lookup as the weight chart. listData must stay in the same order as
        // valueList.
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }


        mBinding.chartBMI.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartBMI.axisRight.isEnabled = false
        mBinding.chartBMI.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartBMI.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartBMI.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        yl1.valueFormatter = valueFormatter


        // 将数据显示出来
        mBinding.chartBMI.data = data

        mBinding.chartBMI.fitScreen()
        // Must follow the data assignment for the same reason as in the weight chart.
        mBinding.chartBMI.setVisibleXRangeMaximum(6f)
        mBinding.chartBMI.invalidate()

    }

    private fun initBodyFatChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // Same single-zero rule as the weight chart. Body-fat values always use
        // MyValueFormatter(8) whatever the unit.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }


        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // Same index-to-date lookup as the weight chart. Out-of-range positions give an empty
        // label.
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }


        mBinding.chartBodyFat.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartBodyFat.axisRight.isEnabled = false
        mBinding.chartBodyFat.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartBodyFat.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartBodyFat.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        yl1.valueFormatter = valueFormatter


        // 将数据显示出来
        mBinding.chartBodyFat.data = data

        mBinding.chartBodyFat.fitScreen()
        // Must follow the data assignment for the same reason as in the weight chart.
        mBinding.chartBodyFat.setVisibleXRangeMaximum(6f)
        mBinding.chartBodyFat.invalidate()

    }

}
