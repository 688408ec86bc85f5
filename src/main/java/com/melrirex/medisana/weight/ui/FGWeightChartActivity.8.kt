package com.melrirex.medisana.weight.ui

import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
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
import java.util.ArrayList

class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {
    private var isType: Int? = 0
    private var mouth: String? = ""
    private var deviceId: String? = ""


    private var familyId: String? = null

    override fun initRequestData() {
        // familyId starts as null, and isType, mouth and deviceId are nullable, so all four must
        // be set before this runs or the !! throws.
        mViewModel!!.requestWeightHistory(mActivity, familyId!!, isType!!.toString(), mouth!!, deviceId!!)
    }

    /**
     * Draws valueList as a single filled curve, using listData only for the x-axis date labels and
     * max as the top of the y-axis.
     */
    private fun initAgeChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        //设置折线图的线条属性
        val lineDataSet = LineDataSet(valueList, "")
        //设置折线的样式
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = "#2B89FF".toColorInt()
        //初始化坐标点上的小圆点颜色
        lineDataSet.setCircleColor("#2B89FF".toColorInt())
        // The fill under the curve uses the line_color_high drawable rather than a flat color.
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        //初始化坐标点高亮显示
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = "#2B89FF".toColorInt()
        // 设置折线图数字的字体大小和颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = "#666666".toColorInt()
        //设置小圆点的大小
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        //点击坐标时，在x轴点出现实线
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        //点击坐标时，在y轴点出现实线
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        //设置折线的宽度
        lineDataSet.lineWidth = 3f
        // A single point whose value is exactly 0 gets MyValueFormatter(0). Every other data set,
        // including several zero points, gets MyValueFormatter(8).
        if (valueList.size == 1 && valueList[0].y == 0f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }
        val data = LineData(lineDataSet)

        //添加x轴时间值
        val xAxisValueFormatter = IAxisValueFormatter { value, _ ->
            var mDat = ""
            // The label for an x value is listData[value.toInt()], so each entry's x must be its
            // index in listData. An out-of-range index, such as 5 with five items, falls through
            // to an empty label instead of crashing the chart.
            try {
                mDat = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            mDat
        }

        //设置图表是否支持触控操作
        mBinding.chartAge.setTouchEnabled(true)
        //设置图表是否可以拖动
        mBinding.chartAge.setDragEnabled(true)
        //设置图表是否可以缩放
        mBinding.chartAge.setScaleEnabled(true)
        //设置图表背景颜色
        mBinding.chartAge.setDrawGridBackground(false)
        //设置图表背景颜色
        mBinding.chartAge.setGridBackgroundColor(Color.TRANSPARENT)
        //设置图表边框是否显示
        mBinding.chartAge.setDrawBorders(false)

        // 设置上下左右的偏移
        mBinding.chartAge.extraBottomOffset = 14f
        mBinding.chartAge.extraTopOffset = 14f
        mBinding.chartAge.extraLeftOffset = 14f
        mBinding.chartAge.extraRightOffset = 14f

        // 设置x与y轴是否可以同时缩放，设置为true时，无论如何缩放，x，y轴都是同时缩放的，设置为false时，对x和y轴的缩放是独立的
        mBinding.chartAge.setPinchZoom(true)

        // 设置描述文本
        mBinding.chartAge.description.isEnabled = false
        // 设置提示文本
        mBinding.chartAge.setNoDataText("暂无数据噢")
        mBinding.chartAge.legend.isEnabled = false

        // 设置Y轴右侧是否显示
        val rightYAix = mBinding.chartAge.axisRight
        rightYAix.isEnabled = false

        val leftYAix = mBinding.chartAge.axisLeft
        leftYAix.axisMinimum = 0f

        //值大于6个才开始滑动，否则自适应屏幕
        mBinding.chartAge.moveViewToX(valueList.size.toFloat())

        //获取到图表x轴，并设置在图表底部
        val xAxis = mBinding.chartAge.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置index轴数字
        xAxis.granularity = 1f
        //设置X轴是否显示线条
        xAxis.setDrawGridLines(false)
        //设置刻度数字的字体大小和颜色
        xAxis.textColor = "#CC999999".toColorInt()
        xAxis.textSize = 12f
        //x轴文字旋转
        xAxis.labelRotationAngle = 0f
        //设置x轴 左右两个点左右偏移
        xAxis.spaceMin = 0.4f
        xAxis.spaceMax = 0.4f
        //设置x轴值
        xAxis.valueFormatter = xAxisValueFormatter

        // Forcing 5 labels spreads them evenly from 0 to max. For example, max = 100 gives 0.0,
        // 25.0, 50.0, 75.0 and 100.0.
        leftYAix.setLabelCount(5, true)
        //设置左侧y轴刻度文字颜色
        leftYAix.textColor = "#CC999999".toColorInt()
        //设置y轴刻度线为虚线
        leftYAix.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftYAix.textSize = 10f
        //设置y轴左下角线条是否显示
        leftYAix.axisLineColor = Color.TRANSPARENT
        // The y range is fixed to [0, max], so values above max are drawn past the top of the
        // chart. Labels use String.format without a locale, so the decimal separator follows the
        // device locale.
        leftYAix.axisMaximum = max
        // 保留 1位小数点
        leftYAix.valueFormatter = IAxisValueFormatter { value, _ ->
            String.format("%.1f", value)
        }

        //将数据显示在图表上，会调用ChartData.notifyDataChanged（）和Chart.notifyDataSetChanged()，大多数当你数据集进行修改是由你手动调用呢
        mBinding.chartAge.data = data
        mBinding.chartAge.fitScreen()

        // With more than 6 points, only 6 x units show at once and the rest are reached by
        // dragging. This runs after data is assigned and fitScreen() resets the zoom, so the limit
        // applies to the new data.
        mBinding.chartAge.setVisibleXRangeMaximum(6f)
        //使图表无效并在下一次绘制发生时（渲染器绘制图表前）强制重新计算图表的偏移量
        mBinding.chartAge.invalidate()
    }

    /**
     * Hides the label, comparison text and icon for all 13 metrics. initCompareVisible lists the
     * same 39 views, so add any new metric to both.
     */
    private fun initCompare() {
        mBinding.tvWeight.isVisible = false
        mBinding.tvWeightCompare.isVisible = false
        mBinding.ivWeightCompare.isVisible = false
        mBinding.tvBMI.isVisible = false
        mBinding.tvBMICompare.isVisible = false
        mBinding.ivBMICompare.isVisible = false
        mBinding.tvBodyFat.isVisible = false
        mBinding.tvBodyFatCompare.isVisible = false
        mBinding.ivBodyFatCompare.isVisible = false
        mBinding.tvWaterRate.isVisible = false
        mBinding.tvWaterRateCompare.isVisible = false
        mBinding.ivWaterRateCompare.isVisible = false
        mBinding.tvBoneRate.isVisible = false
        mBinding.tvBoneRateCompare.isVisible = false
        mBinding.ivBoneRateCompare.isVisible = false
        mBinding.tvBasalMetabolism.isVisible = false
        mBinding.tvBasalMetabolismCompare.isVisible = false
        mBinding.ivBasalMetabolismCompare.isVisible = false
        mBinding.tvFFM.isVisible = false
        mBinding.tvFFMCompare.isVisible = false
        mBinding.ivFFMCompare.isVisible = false
        mBinding.tvSAT.isVisible = false
        mBinding.tvSATCompare.isVisible = false
        mBinding.ivSATCompare.isVisible = false
        mBinding.tvVisceralFat.isVisible = false
        mBinding.tvVisceralFatCompare.isVisible = false
        mBinding.ivVisceralFatCompare.isVisible = false
        mBinding.tvMuscle.isVisible = false
        mBinding.tvMuscleCompare.isVisible = false
        mBinding.ivMuscleCompare.isVisible = false
        mBinding.tvBoneWeight.isVisible = false
        mBinding.tvBoneWeightCompare.isVisible = false
        mBinding.ivBoneWeightCompare.isVisible = false
        mBinding.tvProteinRate.isVisible = false
        mBinding.tvProteinRateCompare.isVisible = false
        mBinding.ivProteinRateCompare.isVisible = false
        mBinding.tvAge.isVisible = false
        mBinding.tvAgeCompare.isVisible = false
        mBinding.ivAgeCompare.isVisible = false
    }

    /**
     * Shows every view that initCompare hides. It must cover exactly the same list.
     */
    private fun initCompareVisible() {
        mBinding.tvWeight.isVisible = true
        mBinding.tvWeightCompare.isVisible = true
        mBinding.ivWeightCompare.isVisible = true
        mBinding.tvBMI.isVisible = true
        mBinding.tvBMICompare.isVisible = true
        mBinding.ivBMICompare.isVisible = true
        mBinding.tvBodyFat.isVisible = true
        mBinding.tvBodyFatCompare.isVisible = true
        mBinding.ivBodyFatCompare.isVisible = true
        mBinding.tvWaterRate.isVisible = true
        mBinding.tvWaterRateCompare.isVisible = true
        mBinding.ivWaterRateCompare.isVisible = true
        mBinding.tvBoneRate.isVisible = true
        mBinding.tvBoneRateCompare.isVisible = true
        mBinding.ivBoneRateCompare.isVisible = true
        mBinding.tvBasalMetabolism.isVisible = true
        mBinding.tvBasalMetabolismCompare.isVisible = true
        mBinding.ivBasalMetabolismCompare.isVisible = true
        mBinding.tvFFM.isVisible = true
        mBinding.tvFFMCompare.isVisible = true
        mBinding.ivFFMCompare.isVisible = true
        mBinding.tvSAT.isVisible = true
        mBinding.tvSATCompare.isVisible = true
        mBinding.ivSATCompare.isVisible = true
        mBinding.tvVisceralFat.isVisible = true
        mBinding.tvVisceralFatCompare.isVisible = true
        mBinding.ivVisceralFatCompare.isVisible = true
        mBinding.tvMuscle.isVisible = true
        mBinding.tvMuscleCompare.isVisible = true
        mBinding.ivMuscleCompare.isVisible = true
        mBinding.tvBoneWeight.isVisible = true
        mBinding.tvBoneWeightCompare.isVisible = true
        mBinding.ivBoneWeightCompare.isVisible = true
        mBinding.tvProteinRate.isVisible = true
        mBinding.tvProteinRateCompare.isVisible = true
        mBinding.ivProteinRateCompare.isVisible = true
        mBinding.tvAge.isVisible = true
        mBinding.tvAgeCompare.isVisible = true
        mBinding.ivAgeCompare.isVisible = true
    }
}
