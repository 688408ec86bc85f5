/*
 * Shows a watch's health history as line charts, driven by two rows of tabs: one picks the period
 * (today, 7 days, 30 days, 1 year) and one picks the metric (heart rate, blood pressure, blood
 * oxygen, sleep, steps, calories). Setup and every tab tap read the family member id from SpUtils
 * and call requestWatchHistory with the period index, the metric index and the device id. The view
 * model then publishes a DevicesWatchChartDataBean through LiveData, and initLiveDataObserve hands
 * it to setTypesData. setTypesData picks one of four chart views by period, fills the headline and
 * summary values for the metric, and builds and styles the line data. The fields isType and
 * isTopType hold the current selection and are shared by the click handlers, the observer and the
 * delayed visibility block, so each handler sets them before it sends a request.
 */
package com.melrirex.medisana.watch.ui

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityBpwWatchChartBinding
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.watch.viewmodel.WatchViewModel
import com.melrirex.medisana.widget.LineChartInViewPager
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.utils.SpUtils

/**
 * initView runs with the binding as its receiver. initRequestData is empty, so the first request
 * for data is the one made at the end of initView.
 */
class BPWWatchChartActivity : BaseActivity<ActivityBpwWatchChartBinding, WatchViewModel>() {

    /**
     * Adapter for the period row, backed by dataBeans. It is assigned in initView, so any use
     * before that throws for an uninitialised lateinit property.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Adapter for the metric row, backed by dataTabBeans and built in initView with the
     * item_tab_types layout.
     */
    lateinit var mTabTypesAdapter: TabTypeAdapter
    /**
     * Read from the "deviceId" intent extra and sent with !! in every request, so it must be set
     * before any click handler can run.
     */
    var deviceId: String? = null
    /**
     * Recomputed from SpUtils right before each request rather than cached, so a family member
     * change stored elsewhere is picked up on the next tap.
     */
    var familyId: String? = null

    /**
     * Index of the selected period, 0 to 3, matching tab order. It starts at 0, so the first load
     * is the "today" view. setTypesData reads it for chart visibility and the visible x range.
     */
    var isType: Int? = 0
    /**
     * Index of the selected metric, 0 to 5, matching tabTypes order. It is overwritten from the
     * intent in initView before first use.
     */
    var isTopType: Int? = 0

    /**
     * The position of each label is the period index sent to the server and the chart chosen: 0
     * chart, 1 chartSeven, 2 chartMouth, 3 chartYear.
     */
    private var tab = arrayOf("当天", "7天", "30天", "1年")
    /**
     * The order here must match the when branches in setTypesData: 0 heart rate, 1 blood pressure,
     * 2 blood oxygen, 3 sleep, 4 steps, 5 calories.
     */
    private val tabTypes = arrayOf("心率", "血压", "血氧", "睡眠", "步数", "卡路里")
    /**
     * Items for the period row. After setup and after every tap on this row, exactly one item has
     * isCheck set to true.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    /**
     * Items for the metric row. Only the item at isTopType is checked, or none if that index is
     * outside 0 to 5.
     */
    var dataTabBeans: ArrayList<TabTypeData> = ArrayList()
    /**
     * Builds both tab lists, wires their adapters and click handlers, then sends the first history
     * request for the metric from the intent and the "today" period.
     */
    override fun ActivityBpwWatchChartBinding.initView() {
        mBinding.topLL.tvTitle.text = "健康指标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        // Both !! throw if the activity was started without extras or without a "deviceId" string,
        // so the launching code must supply it.
        deviceId = intent.extras!!.getString("deviceId")!!

        // getInt returns 0 when the key is absent, so a missing extra opens on heart rate. The
        // value is never null here, which the later !! calls rely on.
        isTopType = intent.extras!!.getInt("isTopType")
        // Clearing first keeps the list at four items if initView ever runs again. Checking index
        // 0 matches the initial isType of 0.
        dataBeans.clear()
        for (i in tab.indices) {
            val bean = TabTypeData()
            bean.name = tab[i]
            bean.isCheck = i == 0
            dataBeans.add(bean)
        }

        // The checked flag follows the requested metric. For example, isTopType 2 checks blood
        // oxygen and leaves the other five unchecked.
        dataTabBeans.clear()
        for (i in tabTypes.indices) {
            val bean = TabTypeData()
            bean.name = tabTypes[i]
            bean.isCheck = isTopType != null && i == isTopType
            dataTabBeans.add(bean)
        }

        // A four-column grid fits all four period tabs on one row.
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        mBinding.tabRV.layoutManager = GridLayoutManager(mActivity, 4)
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // The tapped item becomes the only checked one. The list is then handed back to the
        // adapter and redrawn so the highlight moves.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val idataBeans = adapter.data as ArrayList<TabTypeData>
            val size = idataBeans.size
            for (i in 0 until size) {
                idataBeans[i].isCheck = false
            }
            idataBeans[position].isCheck = true
            mTabTypeAdapter.setNewData(idataBeans)
            mTabTypeAdapter.notifyDataSetChanged()

            // isType is stored before the request because the observer reads this field, not a
            // request argument, when the response arrives.
            isType = position
            // Uses the stored FAMILYMEMBER value, defaulting to "0". A stored empty string also
            // falls back to "0". For example, a stored "12" gives "12", and a stored "" gives "0".
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER, "0"
            ) else "0"

            // The indices are sent as decimal strings. For example, the 7-day tab with steps
            // selected sends "1" and "4".
            mViewModel.requestWatchHistory(
                mActivity,
                familyId!!,
                isType!!.toString(),
                isTopType!!.toString(),
                deviceId!!
            )

            // The matching chart is shown right away, before data arrives. chart is made INVISIBLE
            // rather than GONE, so it keeps its layout space while the other three collapse.
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven.visibility = View.GONE
            mBinding.chartMouth.visibility = View.GONE
            mBinding.chartYear.visibility = View.GONE
            // No else branch is needed because this row has exactly four tabs, so position is
            // always 0 to 3.
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                }
                1 -> {
                    mBinding.chartSeven.visibility = View.VISIBLE
                }
                2 -> {
                    mBinding.chartMouth.visibility = View.VISIBLE
                }
                3 -> {
                    mBinding.chartYear.visibility = View.VISIBLE
                }
            }
        }

        // A horizontal list, since six metric tabs are too many for a fixed row.
        mTabTypesAdapter = TabTypeAdapter(R.layout.item_tab_types, dataTabBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.tabTopRV.layoutManager = linearLayoutManager
        mBinding.tabTopRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabTopRV.adapter = mTabTypesAdapter
        // Scrolls so the metric passed in the intent is on screen. !! cannot fail because
        // isTopType was just set from getInt.
        mBinding.tabTopRV.smoothScrollToPosition(isTopType!!)
        mTabTypesAdapter.notifyDataSetChanged()
        // Only the metric changes here. isType keeps the last chosen period, so switching metric
        // reloads the same time range.
        mTabTypesAdapter.setOnItemClickListener { adapter, view, position ->
            val idataBeans = adapter.data as ArrayList<TabTypeData>
            isTopType = position
            val size = idataBeans.size
            for (i in 0 until size) {
                idataBeans[i].isCheck = false
            }
            idataBeans[position].isCheck = true
            mTabTypesAdapter.setNewData(idataBeans)
            mTabTypesAdapter.notifyDataSetChanged()

            // Same family id rule as the period handler: the stored value, or "0" when it is empty
            // or missing.
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER, "0"
            ) else "0"

            // No chart visibility change here, because the period and therefore the chart view
            // stay the same.
            mViewModel.requestWatchHistory(
                mActivity,
                familyId!!,
                isType!!.toString(),
                isTopType!!.toString(),
                deviceId!!
            )

        }
        // Initial load: the same family id rule and request as the tap handlers, with isType 0 and
        // the metric from the intent.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER, "0"
        ) else "0"
        mViewModel.requestWatchHistory(
            mActivity,
            familyId!!,
            isType!!.toString(),
            isTopType!!.toString(),
            deviceId!!
        )
    }


    /**
     * types selects which of the four chart views is filled. The isTopType parameter shadows the
     * field and selects the metric branch. The posted block reads the isType field as it is when
     * the block runs. Every branch follows the same steps: set the unit and "today" text, choose a
     * chart, build entries indexed by list position, style the data set, set up the axes, assign
     * the data, then limit the visible x range.
     */
    private fun setTypesData(datas: DevicesWatchChartDataBean, types: Int, isTopType: Int) {

        // The block is scheduled 500 ms later, so the chart setup below runs first. It then closes
        // the progress dialog and shows the chart matching isType. A null or out-of-range isType
        // leaves visibility untouched.
        postDelayedOnLifecycle(500) {
            dismissProgressDialog()
            if (isType != null && isType == 0) {
                mBinding.chart.visibility = View.VISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
            } else if (isType != null && isType == 1) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.VISIBLE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
            } else if (isType != null && isType == 2) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.VISIBLE
                mBinding.chartYear.visibility = View.GONE
            } else if (isType != null && isType == 3) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.VISIBLE
            }

        }
        // Branches on the parameter, not the field, though the observer passes the field's value
        // so they match at call time.
        when (isTopType) {
            0 -> {
                // 心率
                mBinding.topDanWei.text = "单位: 次/分"
                // The metric's "today" text from the response goes in the header, next to the unit
                // label set just above.
                mBinding.topTime.text = datas.bpmToday

                // The heart-rate summary panel is shown and the blood-pressure panel hidden. The
                // branches for metrics 2 to 5 hide both panels.
                mBinding.llHR.visibility = View.VISIBLE
                mBinding.llBp.visibility = View.GONE

                // Average, highest and lowest values are shown with plain toString, with no
                // rounding or formatting.
                mBinding.tvHRAvg.text = datas.bpmAvg.toString()
                mBinding.tvHRHigh.text = datas.bpmMax.toString()
                mBinding.tvHRLow.text = datas.bpmMin.toString()


                // x is the position in bpmList, not a time value. For example, the third reading
                // sits at x = 2, and its date label comes from xValuesStr.
                val yVals1 = ArrayList<Entry>()
                for (i in datas.bpmList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.bpmList[i].bpm.toFloat()
                        )
                    )
                }
                // The y-axis top comes from the server value, not from the largest point in the
                // list.
                val yMax = datas.bpmYMax

                // types outside 0 to 3 gives null here. The later lineChart!! then throws, so only the
                // safe calls before it are skipped.
                var lineChart: LineChartInViewPager? = when (types) {
                    // Same index order as the period tabs, so types 0 to 3 line up with the chart
                    // views shown by the visibility code.
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    else -> null
                }

                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "")
                // Cubic Bezier mode draws a smoothed curve through the points, and the fill
                // drawable is painted under it.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#2B89FF"))
                set1.setCircleColor(Color.parseColor("#2B89FF"))
                set1.setDrawFilled(true)
                // The fill drawable is the line_color_high resource. The blood-pressure branch
                // uses line_color_low for its first series instead.
                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))
                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#2B89FF"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)

                set1.setCircleHoleRadius(2f)
                set1.setLineWidth(3f)
                // MyValueFormatter formats the value labels on the points. The argument differs by
                // metric: 0 here, 3 for blood pressure and 8 for calories.
                set1.setValueFormatter(MyValueFormatter(0))
                // Tapping still highlights a point, but with both indicator lines off no crosshair
                // is drawn.
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)
                // Turns an x position into that reading's dateStr by truncating to Int. For
                // example, 2.0 maps to bpmList[2]. A position past the end, such as 5 with five
                // readings, throws and is caught, giving an empty label.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.bpmList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }

                // Each safe call is skipped when lineChart is null, until the !! further down.
                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000) // 设置动画
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                // Extra padding on every side, with the bottom leaving room for the date labels
                // under the axis.
                lineChart?.setExtraBottomOffset(12f) // 设置向下偏移,否则看不全数据

                lineChart?.setExtraTopOffset(12f);
                lineChart?.setExtraLeftOffset(12f);
                lineChart?.setExtraRightOffset(12f);

                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                lineChart?.getLegend()?.setEnabled(false) // 隐藏图例
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                // Asks the chart to move its view to x equal to the point count, the right end of
                // the data, where the latest readings are.
                lineChart?.moveViewToX(yVals1.size.toFloat())

                // The x-axis settings are applied with the chart as receiver and skipped entirely
                // when the chart is null.
                lineChart?.run {
                    val xAxis = getXAxis() // 获取x轴
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                    xAxis.setGranularity(1f) // 轴之间的最小间隔
                    xAxis.setDrawGridLines(false) // 不显示网格线
                    xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                    xAxis.setTextSize(12f) // 设置文字大小
                    xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                    // 0.4 units of padding before the first and after the last point keep the end
                    // points off the chart edges.
                    xAxis.setSpaceMin(0.4f)
                    xAxis.setSpaceMax(0.4f)

                    xAxis.setValueFormatter(xValuesStr)
                }


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart!!.getAxisLeft()
                // The y range is fixed at 0 to yMax. With the label count forced to 5, yMax 200
                // gives labels 0, 50, 100, 150 and 200.
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                axisLeft.setAxisMaximum(yMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                // Horizontal grid lines are dashed 10 on, 10 off, with a phase of 2.
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)
                // Y labels are truncated to whole numbers, so 37.5 shows as "37".
                axisLeft.setValueFormatter(IAxisValueFormatter { value, axis -> value.toInt().toString() })


                // 设置数据
                lineChart!!.data = data

                // Resets any zoom or scroll left from the previous load before the visible range
                // is limited below.
                lineChart?.fitScreen()

                // Caps how many x units are visible at once: 6 for the today and year periods, 7
                // otherwise. In the 30-day view, 30 points show at most 7 units at a time and the
                // rest are reached by dragging.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                // Forces a redraw with the new data and settings.
                lineChart?.invalidate()
            }
            // Blood pressure draws two series over the same x positions and shows the
            // blood-pressure summary panel instead of the heart-rate one.
            1 -> {
                // 血压

                mBinding.topDanWei.text = "单位: mmHg"
                mBinding.topTime.text = datas.bpToday

                mBinding.llHR.visibility = View.GONE
                mBinding.llBp.visibility = View.VISIBLE

                // Average, high and low come from the response's bp fields and are shown with
                // toString.
                mBinding.tvBpAvg.text = datas.bpAvg.toString()
                mBinding.tvBpHigh.text = datas.bpMax.toString()
                mBinding.tvBpLow.text = datas.bpMin.toString()


                val yVals1 = ArrayList<Entry>()
                val yVals2 = ArrayList<Entry>()
                // Both lists get one entry per reading at the same index. yVals1 holds
                // diastolicPressure and yVals2 holds systolicPressure.
                for (i in datas.bpList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.bpList[i].diastolicPressure.toFloat()
                        )
                    )
                    yVals2.add(
                        Entry(
                            i.toFloat(), datas.bpList[i].systolicPressure.toFloat()
                        )
                    )
                }

                // Same period-to-chart mapping as in the other branches.
                var lineChart: LineChartInViewPager? = when (types) {
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    else -> null
                }

                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "高压")
                // set1 has its own color and the line_color_low fill. set2 below uses the color
                // and line_color_high fill used by the single-series metrics.
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#3AD79D"))
                set1.setCircleColor(Color.parseColor("#3AD79D"))
                set1.setDrawFilled(true)

                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_low))
                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#3AD79D"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)
                set1.setCircleHoleRadius(2f)
                set1.setLineWidth(3f)
                // Both blood-pressure series pass 3 to MyValueFormatter.
                set1.setValueFormatter(MyValueFormatter(3))
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                // create a dataset and give it a type
                val set2 = LineDataSet(yVals2, "低压")
                // Second series, styled like set1 apart from color and fill, over the same x
                // positions.
                set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set2.setColor(Color.parseColor("#2B89FF"))
                set2.setCircleColor(Color.parseColor("#2B89FF"))
                set2.setDrawFilled(true)
                set2.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))
                set2.setHighlightEnabled(true)
                set2.setHighLightColor(Color.parseColor("#2B89FF"))
                set2.setValueTextSize(12f)
                set2.setValueTextColor(Color.parseColor("#666666"))
                set2.setCircleRadius(4f)
                set2.setCircleHoleRadius(2f)
                set2.setLineWidth(3f)
                set2.setValueFormatter(MyValueFormatter(3))
                set2.setDrawHorizontalHighlightIndicator(false)
                set2.setDrawVerticalHighlightIndicator(false)

                // Series are added in this order, set1 first and then set2.
                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets
                dataSets.add(set2) // add the data sets

                val data = LineData(dataSets)
                // Labels come from bpList, the same list both series were built from, so x
                // positions and dates line up.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.bpList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }

                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000)
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                // This branch pads the bottom by 8 instead of 12 and sets no top offset, unlike
                // the other branches.
                lineChart?.setExtraBottomOffset(8f) // 设置向下偏移,否则看不全数据

                lineChart?.setExtraLeftOffset(12f);
                lineChart?.setExtraRightOffset(12f);
                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                // With the legend hidden, the labels given to the two LineDataSets are not shown
                // on screen.
                lineChart?.getLegend()?.setEnabled(false)
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                // Moves to the end using the count of the first series. Both series have the same
                // count because they come from one loop.
                lineChart?.moveViewToX(yVals1.size.toFloat())

                // Here !! is applied before the x-axis setup, so a null chart throws at this point
                // rather than at the y axis.
                val xAxis = lineChart!!.getXAxis() // 获取x轴
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                xAxis.setGranularity(1f) // 轴之间的最小间隔
                xAxis.setDrawGridLines(false) // 不显示网格线
                xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                xAxis.setTextSize(12f) // 设置文字大小
                xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                xAxis.setSpaceMin(0.4f)
                xAxis.setSpaceMax(0.4f)

                xAxis.setValueFormatter(xValuesStr)


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart.getAxisLeft()
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                // Same 0-to-max y range with five forced labels as the other branches, with the
                // top from bpYMax.
                axisLeft.setAxisMaximum(datas.bpYMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                // This branch sets no integer y-label formatter, so the axis keeps the chart
                // library's default label format.
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)


                // 设置数据
                lineChart?.data = data

                // Resets zoom and scroll before the range cap.
                lineChart?.fitScreen()

                // All three cases give 7, so blood pressure always shows up to 7 x units
                // regardless of period.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(7f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(7f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                lineChart?.invalidate()
            }
            // Blood oxygen hides both summary panels and shows only the unit, the today text and
            // the chart.
            2 -> {
                // 血氧

                mBinding.topDanWei.text = "单位: %"
                mBinding.topTime.text = datas.spoToday

                mBinding.llHR.visibility = View.GONE
                mBinding.llBp.visibility = View.GONE


                val yVals1 = ArrayList<Entry>()
                // One entry per spoList item, at its list position.
                for (i in datas.spoList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.spoList[i].spo.toFloat()
                        )
                    )
                }
                // spoYMax becomes the top of the y axis.
                val yMax = datas.spoYMax

                var lineChart: LineChartInViewPager? = when (types) {
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    else -> null
                }


                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "")
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#2B89FF"))
                set1.setCircleColor(Color.parseColor("#2B89FF"))
                set1.setDrawFilled(true)
                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))
                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#2B89FF"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)

                set1.setCircleHoleRadius(2f);

                set1.setLineWidth(3f)
                // Same point-label formatter argument as heart rate, 0.
                set1.setValueFormatter(MyValueFormatter(0))
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)


                // Labels come from spoList. Positions past the end give an empty string, as in the
                // other branches.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.spoList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }

                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000) // 设置动画
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                lineChart?.setExtraBottomOffset(12f) // 设置向下偏移,否则看不全数据
                lineChart?.setExtraTopOffset(12f)
                lineChart?.setExtraLeftOffset(12f);
                lineChart?.setExtraRightOffset(12f);
                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                lineChart?.getLegend()?.setEnabled(false) // 隐藏图例
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                lineChart?.moveViewToX(yVals1.size.toFloat())

                lineChart?.run {
                    val xAxis = getXAxis() // 获取x轴
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                    xAxis.setGranularity(1f) // 轴之间的最小间隔
                    xAxis.setDrawGridLines(false) // 不显示网格线
                    xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                    xAxis.setTextSize(12f) // 设置文字大小
                    xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                    xAxis.setSpaceMin(0.4f)
                    xAxis.setSpaceMax(0.4f)

                    xAxis.setValueFormatter(xValuesStr)
                }


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart!!.getAxisLeft()
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                axisLeft.setAxisMaximum(yMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)
                // Whole-number y labels, as in heart rate.
                axisLeft.setValueFormatter(IAxisValueFormatter { value, axis -> value.toInt().toString() })


                // 设置数据
                lineChart!!.data = data

                lineChart?.fitScreen()

                // 6 for the today and year periods, 7 for 7 and 30 days.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                lineChart?.invalidate()
            }
            // Sleep plots each item's hour value. Both summary panels are hidden.
            3 -> {
                // 睡眠
                mBinding.topDanWei.text = "单位: 小时"
                mBinding.topTime.text = datas.sleepToday

                mBinding.llHR.visibility = View.GONE
                mBinding.llBp.visibility = View.GONE


                val yVals1 = ArrayList<Entry>()
                for (i in datas.sleepList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.sleepList[i].hour.toFloat()
                        )
                    )
                }
                // sleepYMax becomes the top of the y axis.
                val yMax = datas.sleepYMax

                var lineChart: LineChartInViewPager? = when (types) {
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    else -> null
                }


                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "")
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#2B89FF"))
                set1.setCircleColor(Color.parseColor("#2B89FF"))
                set1.setDrawFilled(true)
                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))
                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#2B89FF"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)

                set1.setCircleHoleRadius(2f)
                set1.setLineWidth(3f)
                set1.setValueFormatter(MyValueFormatter(0))
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)

                // Labels come from sleepList, one per point.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.sleepList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }

                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000) // 设置动画
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                lineChart?.setExtraBottomOffset(12f) // 设置向下偏移,否则看不全数据
                lineChart?.setExtraTopOffset(12f)
                lineChart?.setExtraLeftOffset(12f);
                lineChart?.setExtraRightOffset(12f);
                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                lineChart?.getLegend()?.setEnabled(false) // 隐藏图例
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                lineChart?.moveViewToX(yVals1.size.toFloat())

                lineChart?.run {
                    val xAxis = getXAxis() // 获取x轴
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                    xAxis.setGranularity(1f) // 轴之间的最小间隔
                    xAxis.setDrawGridLines(false) // 不显示网格线
                    xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                    xAxis.setTextSize(12f) // 设置文字大小
                    xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                    // In this branch the formatter is set before the padding. These are separate
                    // setters, so the result is the same as in the other branches.
                    xAxis.setValueFormatter(xValuesStr)

                    xAxis.setSpaceMin(0.4f)
                    xAxis.setSpaceMax(0.4f)
                }


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart!!.getAxisLeft()
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                axisLeft.setAxisMaximum(yMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                // No integer y-label formatter is set for sleep, so the labels keep the library's
                // default format, unlike heart rate, oxygen, steps and calories.
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)

                // 设置数据
                lineChart!!.data = data

                lineChart?.fitScreen()

                // Same visible-range rule as heart rate: 6 for today and year, otherwise 7.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                lineChart?.invalidate()

            }
            // Steps plots each item's step count as a Float. Both summary panels are hidden.
            4 -> {
                // 步数
                mBinding.topDanWei.text = "单位: 步"
                mBinding.topTime.text = datas.stepToday

                mBinding.llHR.visibility = View.GONE
                mBinding.llBp.visibility = View.GONE

                val yVals1 = ArrayList<Entry>()
                for (i in datas.stepList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.stepList[i].step.toFloat()
                        )
                    )
                }
                // stepYMax becomes the top of the y axis.
                val yMax = datas.stepYMax

                var lineChart: LineChartInViewPager? = when (types) {
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    4 -> mBinding.chartMouth
                    else -> null
                }


                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "")
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#2B89FF"))
                set1.setCircleColor(Color.parseColor("#2B89FF"))
                set1.setDrawFilled(true)
                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))
                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#2B89FF"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)

                set1.setCircleHoleRadius(2f)
                set1.setLineWidth(3f)
                set1.setValueFormatter(MyValueFormatter(0))
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)


                // Labels come from stepList by truncated x position.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.stepList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }


                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000) // 设置动画
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                lineChart?.setExtraBottomOffset(12f) // 设置向下偏移,否则看不全数据
                lineChart?.setExtraTopOffset(12f)
                lineChart?.setExtraLeftOffset(12f)
                lineChart?.setExtraRightOffset(12f)
                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                lineChart?.getLegend()?.setEnabled(false) // 隐藏图例
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                lineChart?.moveViewToX(yVals1.size.toFloat())

                lineChart?.run {
                    val xAxis = getXAxis() // 获取x轴

                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                    xAxis.setGranularity(1f) // 轴之间的最小间隔
                    xAxis.setDrawGridLines(false) // 不显示网格线
                    xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                    xAxis.setTextSize(12f) // 设置文字大小
                    xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                    xAxis.setSpaceMin(0.4f)
                    xAxis.setSpaceMax(0.4f)

                    xAxis.setValueFormatter(xValuesStr)
                }


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart!!.getAxisLeft()
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                axisLeft.setAxisMaximum(yMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)
                // Whole-number y labels, so large step counts show without decimals.
                axisLeft.setValueFormatter(IAxisValueFormatter { value, axis -> value.toInt().toString() })


                // 设置数据
                lineChart!!.data = data

                lineChart?.fitScreen()

                // 6 for the today and year periods, 7 for 7 and 30 days.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                lineChart?.invalidate()

            }
            // Calories are plotted with no toFloat call, since calorie is passed straight to Entry
            // as its y value.
            5 -> {
                // 卡路里
                mBinding.topDanWei.text = "单位: 千卡"
                mBinding.topTime.text = datas.calorieToday

                mBinding.llHR.visibility = View.GONE
                mBinding.llBp.visibility = View.GONE

                val yVals1 = ArrayList<Entry>()
                for (i in datas.calorieList.indices) {
                    yVals1.add(
                        Entry(
                            i.toFloat(), datas.calorieList[i].calorie
                        )
                    )
                }
                // calorieYMax becomes the top of the y axis.
                val yMax = datas.calorieYMax

                var lineChart: LineChartInViewPager? = when (types) {
                    0 -> mBinding.chart
                    1 -> mBinding.chartSeven
                    2 -> mBinding.chartMouth
                    3 -> mBinding.chartYear
                    4 -> mBinding.chartMouth
                    else -> null
                }


                // create a dataset and give it a type
                val set1 = LineDataSet(yVals1, "")
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                set1.setColor(Color.parseColor("#2B89FF"))
                set1.setCircleColor(Color.parseColor("#2B89FF"))
                set1.setDrawFilled(true)

                set1.setFillDrawable(ContextCompat.getDrawable(this@BPWWatchChartActivity, R.drawable.line_color_high))

                set1.setHighlightEnabled(true)
                set1.setHighLightColor(Color.parseColor("#2B89FF"))
                set1.setValueTextSize(12f)
                set1.setValueTextColor(Color.parseColor("#666666"))
                set1.setCircleRadius(4f)


                set1.setCircleHoleRadius(2f)
                set1.setLineWidth(3f)
                // Calories pass 8 to MyValueFormatter, unlike the 0 used by the other
                // single-series metrics.
                set1.setValueFormatter(MyValueFormatter(8))
                set1.setDrawHorizontalHighlightIndicator(false)
                set1.setDrawVerticalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>();
                dataSets.add(set1) // add the data sets

                // create a data object with the data sets
                val data = LineData(dataSets)
                // Labels come from calorieList, one per point.
                val xValuesStr = IAxisValueFormatter { value, axis ->
                    try {
                        datas.calorieList[value.toInt()].dateStr
                    } catch (e: Exception) {
                        ""
                    }
                }

                lineChart?.setTouchEnabled(true) // 是否可以触摸，如为false,则表不可以缩放，滚动，点击
                lineChart?.animateXY(1000, 1000) // 设置动画
                lineChart?.setDragEnabled(true)
                lineChart?.setScaleEnabled(true)
                lineChart?.setDrawGridBackground(false)
                lineChart?.setGridBackgroundColor(Color.TRANSPARENT)
                lineChart?.setDrawBorders(false) // 是否显示边界
                lineChart?.setExtraBottomOffset(12f) // 设置向下偏移,否则看不全数据
                lineChart?.setExtraTopOffset(12f)
                lineChart?.setExtraLeftOffset(12f)
                lineChart?.setExtraRightOffset(12f)
                lineChart?.setPinchZoom(true)
                lineChart?.getDescription()?.setEnabled(false) // 设置描述
                lineChart?.setNoDataText("暂无数据噢") // 没有数据时显示的文字
                lineChart?.getLegend()?.setEnabled(false) // 隐藏图例
                lineChart?.getAxisRight()?.setEnabled(false) // 设置右侧Y轴不显示

                lineChart?.moveViewToX(yVals1.size.toFloat())

                lineChart?.run {
                    val xAxis = getXAxis() // 获取x轴
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // 设置x轴，默认显示在上方，改为显示在下方
                    xAxis.setGranularity(1f) // 轴之间的最小间隔
                    xAxis.setDrawGridLines(false) // 不显示网格线

                    xAxis.setTextColor(Color.parseColor("#CC999999")) // 设置文字颜色
                    xAxis.setTextSize(12f) // 设置文字大小
                    xAxis.setLabelRotationAngle(0f) // 设置文字倾斜角度

                    xAxis.setSpaceMin(0.4f)
                    xAxis.setSpaceMax(0.4f)

                    xAxis.setValueFormatter(xValuesStr)
                }


                // 从Y中取出一个轴(左侧Y轴)
                val axisLeft = lineChart!!.getAxisLeft()
                axisLeft.setAxisMinimum(0f) // 设置y轴最小值
                axisLeft.setAxisMaximum(yMax.toFloat())
                axisLeft.setLabelCount(5, true) // 设置Y轴坐标点个数，最好是5
                axisLeft.setTextColor(Color.parseColor("#CC999999")) // 设置y轴文字颜色
                axisLeft.setGridDashedLine(
                    DashPathEffect(
                        floatArrayOf(10f, 10f), 2f
                    )
                )
                axisLeft.setTextSize(12f)
                //设置y轴遮挡外部viewpage的线颜色
                axisLeft.setAxisLineColor(Color.TRANSPARENT)
                // Whole-number y labels, so 12.9 kcal on the axis shows as "12".
                axisLeft.setValueFormatter(IAxisValueFormatter { value, axis -> value.toInt().toString() })


                // 设置数据
                lineChart!!.data = data

                lineChart?.fitScreen()

                // Same visible-range rule as the other single-series metrics.
                if (isType != null && isType == 0) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else if (isType != null && isType == 3) {
                    lineChart?.setVisibleXRangeMaximum(6f)
                } else {
                    lineChart?.setVisibleXRangeMaximum(7f)
                }

                lineChart?.invalidate()
            }

        }
    }

    /**
     * Only non-null data is drawn. The chart and metric are chosen from isType and isTopType as
     * they stand when the data arrives, not as they were when the request was sent.
     */
    override fun initLiveDataObserve() {
        mViewModel.devicesWatchChartDataBean.observe(this) {
            if (it != null) {
                // Both !! hold because the fields start as Ints and are only ever assigned Int
                // values.
                setTypesData(it, isType!!, isTopType!!)
            }
        }
    }

    /**
     * Empty because the first request is sent at the end of initView.
     */
    override fun initRequestData() {
    }
}
