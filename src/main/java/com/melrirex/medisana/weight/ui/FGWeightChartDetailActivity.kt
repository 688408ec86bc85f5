/*
 * Shows a line chart of one body measurement over a chosen period for a device and family member,
 * and lets the user switch that period. The measurement is picked by typeIndex. initView reads the
 * intent extras and the stored unit, sets the title and builds five period tabs; the fifth is a
 * month tab that opens a year-month picker. Each tab change, and initRequestData, calls
 * getFGWeightChartDetail with familyId, isType, typeIndex, mouth and deviceId, so initView must
 * fill those fields first. The observers in initLiveDataObserve drive the progress dialog and turn
 * each returned bean into entries, compare indicators and a redrawn chart through updateChartData.
 */
package com.melrirex.medisana.weight.ui

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChartDetailBinding
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FGWeightChartDetailDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat

/**
 * 体重详细折线图
 */
class FGWeightChartDetailActivity :
    BaseActivity<ActivityFgWeightChartDetailBinding, WeightViewModel>() {

    /**
     * Labels for isType 0 to 3, in that order. The fifth tab, isType 4, is appended separately in
     * initView and shows the chosen month instead of a fixed label.
     */
    private val tab = arrayOf("当天", "7天", "30天", "1年")

    //设备id
    var deviceId: String? = ""

    //时间段---当天：0，7天：1，30天：2，1年：3，自选月份：4
    var isType: Int? = 0

    /**
     * Read from SpUtils with "0" as the fallback, both in initView and again on each fixed-tab
     * click, so a member value stored since the last read is used by the next fixed-tab request.
     */
    var familyId: String? = null

    //指标类型，决定标题与图表单位
    var typeIndex = 0
    /**
     * Stored unit preference, mapped in initView as 0 kg, 1 斤, 2 lb, 3 st:lb. The value 3 also
     * switches the Y-axis and point labels of the mass metrics to the st:lb formatters.
     */
    var unit = 0
    var isInit = false
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Five tab rows backing mTabTypeAdapter. The click handler and showDateDialog change these
     * same objects in place and rely on index 4 being the month tab.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()

    /**
     * Inserted into the titles of the mass metrics; it stays "kg" when unit is outside 0 to 3.
     */
    var weightUnit = "kg"

    /**
     * Selected year-month in yyyy-MM form, sent with every request and shown as the fifth tab
     * label. It must not be null, since initView and every request dereference it with !!.
     */
    var mouth: String? = ""

    override fun ActivityFgWeightChartDetailBinding.initView() {
        // The cutout mode lets the window lay out into the display cutout area on API 28 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Applies the static chart styling once, before any data arrives. updateChartData only
        // swaps formatters, data and Y bounds on top of it.
        setupChartBaseConfig()

        mBinding.tpocBackLlayout.setOnClickListener { finish() }
        // The !! calls throw if the activity was started without extras. getInt yields 0 for a
        // missing key, so isType and typeIndex then default to the first tab and the weight title.
        deviceId = intent.extras!!.getString("deviceId")
        isType = intent.extras!!.getInt("isType")
        typeIndex = intent.extras!!.getInt("typeIndex")
        mouth = intent.extras!!.getString("mouth")

        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "")
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        else
            "0"

        unit = SpUtils.getFGWeightUnit()
        when (unit) {
            0 -> {
                weightUnit = "kg"
            }

            1 -> {
                weightUnit = "斤"
            }

            2 -> {
                weightUnit = "lb"
            }

            3 -> {
                weightUnit = "st:lb"
            }


        }
        // Indices not listed here (3, 6, 9, 11 and anything above 16) leave the title as the
        // layout sets it. The entries that include weightUnit are the same set as
        // weightUnitIndices in the observer.
        when(typeIndex){
            0->mBinding.tvTitle.text = "体重($weightUnit)"
            1->mBinding.tvTitle.text = "BMI"
            2->mBinding.tvTitle.text = "体脂率（%）"
            4->mBinding.tvTitle.text = "去脂体重($weightUnit)"
            5->mBinding.tvTitle.text = "肌肉量($weightUnit)"
            7->mBinding.tvTitle.text = "骨骼肌率（%）"
            8->mBinding.tvTitle.text = "骨量($weightUnit)"
            10->mBinding.tvTitle.text = "蛋白质(%)"
            12->mBinding.tvTitle.text = "体水分（%）"
            13->mBinding.tvTitle.text = "皮下脂肪（%）"
            14->mBinding.tvTitle.text = "内脏脂肪"
            15->mBinding.tvTitle.text = "基础代谢（kcal）"
            16->mBinding.tvTitle.text = "身体年龄"
        }



        // Checks the tab whose index equals isType. With isType 4, none of these four is checked
        // and the month tab below is checked instead.
        for (i in tab.indices) {
            val tabTypeData = TabTypeData()
            tabTypeData.name = tab[i]
            tabTypeData.isCheck = isType != null && i == isType
            dataBeans.add(tabTypeData)
        }

        val tabTypeData = TabTypeData()
        // The month tab is appended last, making five items. That fills one row of the five-column
        // grid and places the tab at data.size - 1 for the click handler and at index 4 for
        // showDateDialog.
        tabTypeData.name = mouth!!
        tabTypeData.isCheck = isType != null && isType == 4
        dataBeans.add(tabTypeData)


        mTabTypeAdapter =
            TabTypeAdapter(R.layout.item_tab_types_landscape, dataBeans)
        val layoutManager = GridLayoutManager(mActivity, 5)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.tabRV.layoutManager = layoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // The last position only opens the picker and leaves the selection unchanged. A month
        // request is sent only after a valid date is confirmed there.
        mTabTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as ArrayList<TabTypeData>
            if (position == data.size - 1) {
                showDateDialog(data)
            } else {
                // Single selection: all flags are cleared before the tapped one is set, so exactly
                // one tab ends up checked.
                for (i in data.indices) {
                    data[i].isCheck = false
                }
                data[position].isCheck = true
                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                // position equals the isType code because the four fixed tabs were added in order
                // 0 to 3.
                isType = position

                familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "")
                    SpUtils.getString(Constants.FAMILYMEMBER, "0")
                else
                    "0"

                // mouth is passed even for the fixed periods, so the view model always receives
                // the current month value whatever isType is.
                mViewModel!!.getFGWeightChartDetail(
                    mActivity,
                    familyId!!,
                    isType!!,
                    typeIndex,
                    mouth!!,
                    deviceId!!
                )
            }
        }
    }

    /**
     * Opens a year-month picker. When the user confirms a month that is not later than now, it
     * becomes the fifth tab's label and data is requested with isType 4.
     */
    fun showDateDialog(data: ArrayList<TabTypeData>) {
        val dialog = DatePickDialog(mActivity)
        //设置上下年分限制
        dialog.setYearLimt(3)
        dialog.setIsLimt(true)
        dialog.setIsNoMiss(false)
        dialog.setTitle("选择日期")
        //设置类型
        dialog.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM")
        //设置初始日期
        if (mouth != "") {
            // Starts the picker at the previously chosen month when mouth is set; otherwise it
            // starts at a yyyy-MM value derived from the current time.
            dialog.setStartDate(
                TimeUtil(mActivity).getTimeByData(
                    mouth,
                    "yyyy-MM"
                )
            )
        } else {
            dialog.setStartDate(
                TimeUtil(mActivity).getTimeByData(
                    TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString()),
                    "yyyy-MM"
                )
            )
        }
        dialog.setOnChangeLisener {

        }
        // Only the confirm callback acts. The dialog is dismissed only on success, so after a
        // too-late date the toast shows and the picker stays open for another choice.
        dialog.setOnSureNoMissLisener { date ->
            val sdf = SimpleDateFormat("yyyy-MM")
            val systemDate = System.currentTimeMillis()
            // Compares against the current millisecond, so any chosen Date whose time is after now
            // is refused.
            if (date.time > systemDate) {
                ToastUtil.showToast(
                    mActivity,
                    "所选日期不能大于今日",
                    Gravity.BOTTOM,
                    2000
                )
            } else {
                dialog.dismiss()
                // SimpleDateFormat without a locale uses the device default. yyyy-MM is the same
                // pattern the picker start date is parsed with.
                mouth = sdf.format(date)
                for (i in data.indices) {
                    data[i].isCheck = false
                }
                // Index 4 is the month tab appended in initView. Its label is replaced so the tab
                // shows the chosen month.
                data[4].isCheck = true
                data[4].name = mouth!!

                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                isType = 4
                // familyId is not reread here, unlike on fixed-tab clicks. This request therefore
                // uses the value from initView or from the last fixed-tab click.
                mViewModel!!.getFGWeightChartDetail(
                    mActivity,
                    familyId!!,
                    isType!!,
                    typeIndex,
                    mouth!!,
                    deviceId!!
                )
            }


        }
        dialog.show()
    }

    /**
     * First load, using the values initView read from the extras; the !! calls throw if any of
     * them is null.
     */
    override fun initRequestData() {
        mViewModel!!.getFGWeightChartDetail(mActivity, familyId!!, isType!!, typeIndex, mouth!!, deviceId!!)

    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog, and both Fail and Success dismiss it. Fail also
        // toasts the message carried by the state.
        mViewModel!!.loadState.observe(this) {
            when (it) {
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }

                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }

        // Rebuilds the chart from each non-null bean; a null emission leaves the chart and the
        // value texts as they were.
        mViewModel!!.fgweightChartDetailBean.observe(this) {
            if (it != null) {
                val xVals: ArrayList<Entry> = ArrayList()
                // A zero ymax falls back to 200 so the Y axis still has a range. Any other value
                // becomes the axis top unchanged.
                val yMax = if (it.ymax == 0) {
                    200f
                } else {
                    it.ymax.toFloat()
                }
                // Entries are built only when the list has items and its first date is not the
                // no-data marker. Otherwise an empty entry list is passed to updateChartData.
                if (it.dataList.size > 0 && it.dataList[0].dateStr != "无数据") {
                    // Each entry's X is its list index, which is how the X-axis formatter maps
                    // back to dateStr. Blank values are plotted as 0 to keep indices aligned; for
                    // example, values "60.5", "", "61" give points (0, 60.5), (1, 0), (2, 61). A
                    // non-numeric value makes toFloat throw.
                    for (i in it.dataList.indices) {
                        if (it.dataList[i].dataValue != "") {
                            xVals.add(
                                Entry(
                                    i.toFloat(),
                                    it.dataList[i].dataValue.toFloat()
                                )
                            )
                        } else {
                            xVals.add(Entry(i.toFloat(), 0f))
                        }
                    }
                }
                mBinding.tvValue.text = it.lastDataValue
                mBinding.tvValueCompare.text = it.lastDataCompareValue


                // -1 shows the down arrow, 1 shows the up arrow, and 0 hides both arrow and text.
                // Any other code leaves both views as the previous bean set them.
                when(it.compareValueType){
                    -1->{
                        mBinding.ivValueCompare.visibility = View.VISIBLE
                        mBinding.tvValueCompare.visibility = View.VISIBLE
                        mBinding.ivValueCompare.setImageResource(R.mipmap.ic_fg_target_down)
                    }
                    0->{
                        mBinding.ivValueCompare.visibility = View.GONE
                        mBinding.tvValueCompare.visibility = View.GONE
                    }
                    1->{
                        mBinding.ivValueCompare.visibility = View.VISIBLE
                        mBinding.tvValueCompare.visibility = View.VISIBLE
                        mBinding.ivValueCompare.setImageResource(R.mipmap.ic_fg_target_up)
                    }
                }

                // These are the typeIndex values whose titles carry weightUnit. Only they get the
                // st:lb axis and point formatting when unit is 3.
                val weightUnitIndices = listOf(0, 4, 5, 8)
                if (typeIndex in weightUnitIndices) {
                    updateChartData(it.dataList, xVals, yMax, withUnit =  true)
                } else {
                    updateChartData(it.dataList, xVals, yMax)
                }


            }
        }
    }

    /** 用于有单位转换的图表（Y轴支持 kg / st:lb） */
    private fun initChartWithUnit(listDate: List<FGWeightChartDetailDataBean>, value: ArrayList<Entry>, maxValue: Float) {
        // Builds a complete chart setup for unit-aware metrics. Compared with initChart it uses a
        // thicker line, smaller value text, the st:lb point formatter for unit 3 and a Y top of
        // maxValue plus 0.1.
        val set = LineDataSet(value, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 12f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 8f
        set.circleHoleRadius = 4f
        set.lineWidth = 6f
        // A single zero point gets MyValueFormatter(0), regardless of the unit choice below.
        if (value.size == 1 && value[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3){
                set.valueFormatter = MyValueFormatter(9)
            }else{
                set.valueFormatter = MyValueFormatter(8)
            }
        }
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        val data = LineData(set)
        // Maps an X index back to its date; an index outside listDate yields an empty label
        // instead of throwing.
        val dateFormat = IAxisValueFormatter { x, _ ->
            try {
                listDate[x.toInt()].dateStr
            } catch (e: Exception) {
                ""
            }
        }

        mBinding.chart.apply {
            setTouchEnabled(true)
            animateXY(500, 500)
            isDragEnabled = true
            isScaleEnabled = true
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(26f)
            setExtraTopOffset(26f)
            setExtraLeftOffset(26f)
            setExtraRightOffset(26f)

            setPinchZoom(true)
            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false
            moveViewToX(value.size.toFloat())


            val xAxis = getXAxis()
            xAxis.position = XAxisPosition.BOTTOM
            xAxis.granularity = 1f
            xAxis.setDrawGridLines(false)
            xAxis.textColor = Color.parseColor("#CC999999")
            xAxis.textSize = 20f
            xAxis.labelRotationAngle = 0f
            xAxis.spaceMin = 0.4f
            xAxis.spaceMax = 0.4f
            xAxis.valueFormatter = dateFormat

            //Y 轴
            val yAxis = axisLeft
            yAxis.axisMinimum = 0f
            // Example: a maxValue of 80 gives a top of 80.1, leaving slight headroom above a point
            // at the maximum.
            yAxis.axisMaximum = (maxValue + 0.1).toFloat()
            yAxis.setLabelCount(5, false)
            yAxis.textColor = Color.parseColor("#CC999999")
            yAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10F, 10F), 2F))
            yAxis.textSize = 20f
            yAxis.axisLineColor = Color.TRANSPARENT
            if (unit == 3){
                // Values at or below zero print "0"; only positive values go through
                // convertLbToStLb.
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    if (value > 0) MyValueFormatter.convertLbToStLb(value) else "0"
                }
            }else{
                yAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                    "%.1f".format(value)
                }
            }



            setData(data)
            fitScreen()
            setVisibleXRangeMaximum(8f)
            invalidate()
        }
    }

    /**
     * Follows the same setup as initChartWithUnit, but always uses one-decimal Y labels and
     * MyValueFormatter(8) for points. It also sets the Y top to exactly maxValue and does not
     * force the label count.
     */
    private fun initChart(listDate: List<FGWeightChartDetailDataBean>, value:  ArrayList<Entry>, maxValue: Float) {
        //表格数据集
        val set = LineDataSet(value, "")
        //折线的模式
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)

        set.isHighlightEnabled = true  //开启高亮
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 18f
        //设置值颜色
        set.valueTextColor = Color.parseColor("#666666")

        set.circleRadius = 8f  //圆点的大小
        set.circleHoleRadius = 4f  //圆点内白色区域的大小,0不显示
        set.lineWidth = 3f

        if (value.size == 1 && value[0].y == 0f) {
            //设置数值
            set.valueFormatter = MyValueFormatter(0)
        } else {
            //设置数值
            set.valueFormatter = MyValueFormatter(8)
        }
        //隐藏高亮线
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        val data = LineData(set)

        // 获取内部x,y轴对应数据的格式
        val dateFormat = IAxisValueFormatter { value, _ ->
            var time = ""
            try {
                // An out-of-range index is caught and leaves the label empty.
                time = listDate[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            time
        }

        mBinding.chart.apply {
            setTouchEnabled(true)//设置是否可以触摸
            animateXY(500, 500)
            isDragEnabled = true//是否可以拖拽
            isScaleEnabled = true//是否可以缩放
            setDrawGridBackground(false)//不绘制绘图区背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)    //是否在折线图上添加边框
            setExtraBottomOffset(26f)
            setExtraTopOffset(26f)
            setExtraLeftOffset(26f)
            setExtraRightOffset(26f)
            setPinchZoom(true)
            description.isEnabled = false   //是否显示label,类似于注释
            setNoDataText("暂无数据噢")

            legend.isEnabled = false

            axisRight.isEnabled = false//是否显示y右边轴
            moveViewToX(value.size.toFloat())

            val xAxis = getXAxis()
            xAxis.position = XAxisPosition.BOTTOM//设置x轴数据在表格中显示的位置默认是顶部
            xAxis.granularity = 1f//设置最小间隔，防止当放大时，出现重复标签
            xAxis.setDrawGridLines(false) //设置是否显示X轴上每个点对应的竖线
            xAxis.textColor = Color.parseColor("#CC999999")
            xAxis.textSize = 20f
            xAxis.labelRotationAngle = 0f  //  X轴刻度文字的旋转角度
            xAxis.spaceMin = 0.4f
            xAxis.spaceMax = 0.4f
            xAxis.valueFormatter = dateFormat


            val axisLeft = axisLeft
            axisLeft.axisMinimum = 0f
            axisLeft.axisMaximum = maxValue
            axisLeft.setLabelCount(5, false)
            //设置Y轴坐标文字颜色
            axisLeft.textColor = Color.parseColor("#CC999999")
            axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10F, 10F), 2F)) //设置Y轴网格线为虚线
            axisLeft.textSize = 20f
            axisLeft.axisLineColor = Color.TRANSPARENT

            axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
                    String.format("%.1f", value)
            }

            setData(data)
            fitScreen()
            setVisibleXRangeMaximum(8f)
            invalidate()

        }

    }

    /**
     * Runs for each bean. It installs the axis formatters, replaces the chart data with a new data
     * set, fixes the Y bounds at 0 to maxValue and scrolls to the latest points. Styling from
     * setupChartBaseConfig stays in place.
     */
    private fun updateChartData(
        listDate: List<FGWeightChartDetailDataBean>,
        value: ArrayList<Entry>,
        maxValue: Float,
        withUnit: Boolean = false
    ) {
        // The X formatter is the same in both branches; withUnit only changes the Y formatter, and
        // only when unit is 3. getOrNull returns an empty label for an index outside listDate.
        if (withUnit) {
            // 有单位转换的 X 轴和 Y 轴设置
            mBinding.chart.getXAxis().valueFormatter = IAxisValueFormatter { x, _ ->
                listDate.getOrNull(x.toInt())?.dateStr.orEmpty()
            }
            mBinding.chart.getAxisLeft().valueFormatter = if (unit == 3) {
                IAxisValueFormatter { value, _ ->
                    if (value > 0) MyValueFormatter.convertLbToStLb(value) else "0"
                }
            } else {
                IAxisValueFormatter { value, _ ->
                    "%.1f".format(value)
                }
            }
        } else {
            // 没有单位转换的 X 轴和 Y 轴设置
            mBinding.chart.getXAxis().valueFormatter = IAxisValueFormatter { x, _ ->
                listDate.getOrNull(x.toInt())?.dateStr.orEmpty()
            }
            mBinding.chart.getAxisLeft().valueFormatter = IAxisValueFormatter { value, _ ->
                "%.1f".format(value)
            }
        }

        // Only line, fill and highlight styling is set here, so circle size and line width keep
        // the defaults of a new LineDataSet.
        val dataSet = LineDataSet(value, "").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            color = Color.parseColor("#2B89FF")
            setCircleColor(Color.parseColor("#2B89FF"))
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
            isHighlightEnabled = true
            highLightColor = Color.parseColor("#2B89FF")
        }

        val lineData = LineData(dataSet)
        // MyValueFormatter(9) 用于 st:lb，MyValueFormatter(8) 用于其他数值
        if (withUnit && unit == 3) {
            // Point labels use the st:lb formatter only for the metrics in weightUnitIndices while
            // unit is 3.
            lineData.setValueFormatter(MyValueFormatter(9))
        } else {
            lineData.setValueFormatter(MyValueFormatter(8))
        }

        mBinding.chart.apply {

            // Assigning data goes through setData, which recomputes the axis ranges that the
            // viewport calls below work from.
            data = lineData

            // 设置 Y 轴边界
            getAxisLeft().apply {
                // Fixed bounds. With the five forced labels from setupChartBaseConfig and a
                // maxValue of 200, ticks fall at 0, 50, 100, 150 and 200.
                axisMaximum = maxValue
                axisMinimum = 0f
            }

            // Limits the window to six X units, so when there are more points the user drags to
            // reach earlier dates.
            setVisibleXRangeMaximum(6f) // 控制可见范围（视窗中显示的宽度）
            notifyDataSetChanged()
            // After the redraw, the move to entryCount scrolls the window to the newest end; with
            // 30 entries, roughly the last six indices are in view.
            invalidate()
            // 跳转到末尾
            moveViewToX((data as LineData).entryCount.toFloat())
        }
    }


    /**
     * Called once from initView before any data exists. Here setLabelCount(5, true) forces exactly
     * five evenly spaced Y labels between the bounds later set in updateChartData.
     */
    private fun setupChartBaseConfig() {
        mBinding.chart.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            isScaleEnabled = true
            setPinchZoom(true)
            setDrawGridBackground(false)

            description.isEnabled = false
            legend.isEnabled = false

            // 设置偏移
            setExtraBottomOffset(26f)
            setExtraTopOffset(26f)
            setExtraLeftOffset(26f)
            setExtraRightOffset(26f)

            // X 轴
            getXAxis().apply {
                position = XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 20f
                spaceMin = 0.4f
                spaceMax = 0.4f
            }

            // Y 轴（左）
            getAxisLeft().apply {
                setLabelCount(5, true)
                textColor = Color.parseColor("#CC999999")
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
                textSize = 20f
                axisLineColor = Color.TRANSPARENT
            }

            // Y 轴（右）关闭
            getAxisRight().isEnabled = false
        }
    }

}
