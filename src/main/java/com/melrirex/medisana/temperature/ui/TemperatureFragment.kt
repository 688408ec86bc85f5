/*
 * Shows one temperature device's latest reading and a line chart of its history over a chosen span
 * (today, 7 days, 30 days or 1 year), as one page identified by an index. Data moves through the
 * activity-scoped MainViewModel in a chain. initData requests the current reading. The
 * devicesTemperatureData observer fills the header and then requests history for the selected
 * span. The history observer passes the list to setTypesData, which draws it on one of four
 * charts. The view model is shared by sibling pages, so each data observer first checks that its
 * currentDeviceId matches this page's deviceId. isType holds the selected span, and a member
 * switch noticed in onResume reloads the page.
 */
package com.melrirex.medisana.temperature.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentTemperatureBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.widget.LineChartInViewPager
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureHistoryBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

import java.util.ArrayList
import java.util.Locale

/**
 * The no-argument constructor lets the system recreate the fragment; the device and index then
 * come back only through arguments, which onCreate reads.
 */
class TemperatureFragment() : LazyFragment<FragmentTemperatureBinding>() {

    /**
     * Stores the device and page index in arguments rather than in fields, so both survive
     * recreation of the fragment.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }
    /**
     * Assigned in lazyInit; being lateinit, any read before lazyInit runs throws.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Time of the last progress-dialog dismissal caused by a refresh event; it limits those
     * dismissals to one per two seconds.
     */
    private var mExitTimeShow:Long = 0
    /**
     * Assigned in initView; the many !! reads below depend on initView having run before them.
     */
    var mViewModel: MainViewModel? = null
    /**
     * Time of the last immediate history request; a second reading within one second defers its
     * request instead.
     */
    private var mExitTime:Long = 0
    /**
     * Page index from the arguments; refresh events carrying any other index are ignored.
     */
    var curIndex:Int? = 0
    /**
     * Compared with the view model's currentDeviceId, so results for a sibling page's device are
     * dropped here.
     */
    var deviceId: String? = ""
    //当前登录的用户
    var familyId: String? = null
    var userInfo: UserBodyDataBean? =null
    /**
     * Device bean from the arguments; initData, tab taps and the diary button read it with !!, so
     * onCreate must have set it.
     */
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    /**
     * Selected span: 0 today, 1 seven days, 2 thirty days, 3 one year; it equals the position of
     * the tapped tab.
     */
    var isType :Int? = 0
    //是否是最新的类型
    var currentType: Int? = -1

    /**
     * Tab labels in span order; the tapped label's index becomes isType.
     */
    private val tab = arrayOf(
        "当天","7天",
        "30天", "1年")
    /**
     * Tab items rebuilt in lazyInit, with only the first checked.
     */
    var dataBeans= ArrayList<TabTypeData>()
    /**
     * Copy of the last plotted entries; setTypesData clears and refills it together with the chart
     * data.
     */
    var listTest= ArrayList<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the device and index that the secondary constructor put into arguments.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        devicesControllerDataBeans = devicesControllerDataBean
        deviceId = devicesControllerDataBean.id
        this.curIndex = index
    }
    /**
     * Empty until the delayed task in initView fills it, so an onResume that runs before then sees
     * a difference and reloads.
     */
    var curUserId:String? = ""

    override fun FragmentTemperatureBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        // Scoped to the activity, so every device page observes the same LiveData and shares the
        // same loadState.
        mViewModel = ViewModelProviders.of(requireActivity())[MainViewModel::class.java]

        // With no member stored yet the account holder ("0") is taken.
        postDelayedOnLifecycle(1000){
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the stored member differs from the one last loaded; a missing member
        // counts as "0" on both sides of the comparison.
        if(curUserId != SpUtils.getMemberInfo()?.id ?: "0"){
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }

    }
    override fun initLiveDataObserve() {
        // Sticky observation replays the last posted index to a page that attaches later, so that
        // page still reloads if the index is its own.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT,Int::class.java).observeSticky(this,{
            if(it == curIndex){
                // Only the dialog dismissal is throttled to once per two seconds; the reload runs
                // for every matching event.
                if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                }
                //刷新页面
                initData()
            }
        })
        //进度条
        mViewModel!!.loadState.observe(this,{
            // loadState is shared, so a request from any page shows or hides this page's dialog
            // too, and a failure shows its message as a toast.
            when(it){
                is LoadState.Loading->{
                    showProgressDialog()
                }
                is LoadState.Success->{
                    dismissProgressDialog()
                }
                is LoadState.Fail->{
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity,it.msg, 2000)
                }
            }
        })

        // Second step of the chain: it fills the header from the current reading, then asks for
        // history for the current isType.
        mViewModel!!.devicesTemperatureData.observe(this,{it ->
            if(mViewModel!!.currentDeviceId == deviceId){
                // The value is truncated to an integer, so anything strictly between -1 and 1,
                // such as 0.4, is treated as no reading and shows placeholders.
                if(it.currentTemp.toInt() == 0){
                    mBinding.tvTime.setText("")
                    mBinding.tvWenDuNew.setText("--")
                    mBinding.tvWenDuHigh.setText("--")
                    mBinding.tvWenDuLow.setText("--")
                    GlideImageLoadUtils.displayImage(mActivity, it.productImg, mBinding.ivDeviceLeft, R.mipmap.img_default)
                }else{
                    var sTime = it.lastCheckTime
                    mBinding.tvTime.setText(TimeUtil(mActivity).getTimeByTimeMillis(it.lastCheckTime,"yyyy-MM-dd HH:mm:ss"))
                    //体温
                    mBinding.tvWenDuNew.setText( it.currentTemp.toString())
                    mBinding.tvWenDuHigh.setText(it.maxTemp.toString())
                    mBinding.tvWenDuLow.setText(it.minTemp.toString())
                    GlideImageLoadUtils.displayImage(mActivity, it.productImg, mBinding.ivDeviceLeft, R.mipmap.img_default)
                }
                // Chooses the status tag from the description (normal, low, mild, moderate,
                // severe); an empty or unrecognised description hides the tag.
                when(it.issueDesc){
                    "正常"->{
                        // A normal result with a check time of 0 means nothing has been measured,
                        // so the tag stays hidden.
                        if(it.lastCheckTime == 0L){
                            mBinding.tvStatus.visibility = View.INVISIBLE
                        }else{
                            mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang)
                            mBinding.tvStatus.visibility = View.VISIBLE
                        }

                    }
                    "偏低"->{
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }
                    "轻度"->{
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_qingdu)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }
                    "中度"->{
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhongdu)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }
                    "严重"->{
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }
                    ""->{
                        mBinding.tvStatus.visibility = View.INVISIBLE
                    }
                    else ->{
                        mBinding.tvStatus.visibility = View.INVISIBLE
                    }
                }
                // Throttles history requests. A reading more than a second after the last
                // immediate request asks at once. A closer one waits a second and asks only if the
                // day chart is then INVISIBLE, which holds for spans 1 to 3. For example, readings
                // at 0 ms and 600 ms give one immediate request and one delayed check.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    mViewModel!!.requestTemperatureHistory(mActivity, familyId!!, isType!!,deviceId!!)
                }else{
                    dismissProgressDialog()
                    postDelayedOnLifecycle(1000){
                        if(mBinding.chart.visibility == View.INVISIBLE){
                            mViewModel!!.requestTemperatureHistory(mActivity, familyId!!, isType!!,deviceId!!)
                        }
                    }
                }
            }

        })
        // Last step of the chain; a non-empty list is drawn for the span in isType as it stands
        // when the result arrives.
        mViewModel!!.devicesTemperatureHistoryData.observe(this,{
            if(mViewModel!!.currentDeviceId == deviceId){
                if(it.isNotEmpty()){
                    setTypesData(it, isType!!)
                }else{
                    // Empty history still switches to the chart for the span and then clears the
                    // data on all four, so no curve from an earlier span remains.
                    if (isType == 0) { //日
                        mBinding.chart.visibility = View.VISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.setText(Constants.CURRENTDAY)
                    } else if (isType == 1) {//周
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.VISIBLE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.setText(Constants.WEEK)
                    } else if (isType == 2) {//月
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.setText(Constants.THIRTYDAYS)
                    } else if (isType == 3) {//年
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.VISIBLE
                        mBinding.tvDateTitle.setText(Constants.YEAR)
                    }

                    // All four charts have their data cleared here.
                    mBinding.chart?.data = null
                    mBinding.chart?.invalidate()
                    mBinding.chartSeven?.data = null
                    mBinding.chartSeven?.invalidate()
                    mBinding.chartMouth?.data = null
                    mBinding.chartMouth?.invalidate()
                    mBinding.chartYear?.data = null
                    mBinding.chartYear?.invalidate()
                }
            }
        })
    }

    /**
     * Starts the load chain for this device. familyId is the stored member value, or "0" when the
     * key is missing (the default) or holds an empty string.
     */
    fun initData() {
        // The first read only tests for an empty string; the second supplies the value.
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!= ""){
            SpUtils.getString(Constants.FAMILYMEMBER,"0")
        }else{
           "0"
        }
        // Its result reaches the devicesTemperatureData observer, which then requests history.
        mViewModel!!.requestMainTemperature(mActivity, familyId!!,devicesControllerDataBeans!!.id)
    }

    /**
     * Resets the family id and the span to today but sends no request; loading starts from
     * initData.
     */
    override fun initRequestData() {
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!= ""){
            SpUtils.getString(Constants.FAMILYMEMBER,"0")
        }else{
            "0"
        }
        // Selects the day span, matching the tab that lazyInit checks first.
        isType = 0

    }

    /**
     * Draws listData on the chart chosen by types, which must be 0 to 3; any other value leaves
     * chart null, and chart!! below then throws.
     */
    @SuppressLint("SetTextI18n")
    private fun setTypesData(listData: List<DevicesTemperatureHistoryBean>, types:Int){
        // The visibility switch runs half a second later and reads isType at that moment, while
        // the plotting below happens at once with types.
        postDelayedOnLifecycle(500){
            dismissProgressDialog()


            if (isType == 0) { //日
                mBinding?.chart?.visibility = View.VISIBLE
                mBinding.chartSeven?.visibility = View.GONE
                mBinding.chartMouth?.visibility = View.GONE
                mBinding.chartYear?.visibility = View.GONE
                mBinding.tvDateTitle?.setText(Constants.CURRENTDAY)
            } else if (isType == 1) {//周
                mBinding?.chart?.visibility = View.INVISIBLE
                mBinding.chartSeven?.visibility = View.VISIBLE
                mBinding.chartMouth?.visibility = View.GONE
                mBinding.chartYear?.visibility = View.GONE
                mBinding.tvDateTitle?.setText(Constants.WEEK)
            } else if (isType == 2) {//月
                mBinding?.chart?.visibility = View.INVISIBLE
                mBinding.chartSeven?.visibility = View.GONE
                mBinding.chartMouth?.visibility = View.VISIBLE
                mBinding.chartYear?.visibility = View.GONE
                mBinding.tvDateTitle?.setText(Constants.THIRTYDAYS)
            } else if (isType == 3) {//年
                mBinding.chart?.visibility = View.INVISIBLE
                mBinding.chartSeven?.visibility = View.GONE
                mBinding.chartMouth?.visibility = View.GONE
                mBinding.chartYear?.visibility = View.VISIBLE
                mBinding.tvDateTitle?.setText(Constants.YEAR)
            }
        }

        var chart:LineChartInViewPager? =null
        // Uses the same span-to-chart mapping as the visibility switch: day chart, seven-day,
        // thirty-day, then year.
        when (types) {
            0 -> {
                chart = mBinding.chart

            }
            1 -> {
                chart = mBinding.chartSeven
            }
            2 -> {
               chart = mBinding.chartMouth
            }
            3 -> {
               chart = mBinding.chartYear
            }
        }
        // Each point's x is its position in the list, so points are evenly spaced whatever their
        // actual times.
        var list = ArrayList<Entry>()
        listTest.clear()
        for (i in listData.indices) {
            // fixed locale so the rounded text always parses back as a float
            val s = String.format(Locale.US, "%.1f", listData[i].temperature)
            // For example, a temperature of 36.66 becomes "36.7" and is plotted at y 36.7, with x
            // equal to its index.
            list.add(Entry(i.toFloat(), s.toFloat()))
            listTest.add(Entry(i.toFloat(), s.toFloat()))
        }
        // The label never shows, because the legend is disabled below.
        val xSet = LineDataSet(list, "温度")
        // Cubic Bezier mode draws a smoothed curve through the points, with a filled area from
        // R.drawable.line_color_high beneath it.
        xSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        xSet.setColor(Color.parseColor("#2B89FF"))
        xSet.setCircleColor(Color.parseColor("#2B89FF"))
        xSet.setValueTextSize(12f)
        xSet.setValueTextColor(Color.parseColor("#666666"))
        xSet.setDrawFilled(true)
        xSet.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high))
        xSet.setHighlightEnabled(true) //是否禁用线条高亮显示框
        xSet.setHighLightColor(Color.parseColor("#2B89FF"))
        xSet.setCircleRadius(4f)
        xSet.setCircleHoleRadius(2f)
        xSet.setLineWidth(3f)
        xSet.setValueFormatter(MyValueFormatter(4))
        xSet.setDrawHorizontalHighlightIndicator(false) //设置是否显示水平高亮线
        xSet.setDrawVerticalHighlightIndicator(false) //设置是否显示垂直高亮线

        //设置x轴的数据
        val formatter: IAxisValueFormatter =
            object : IAxisValueFormatter {
                // Turns an x value back into the date string of that list entry. toInt truncates,
                // so 2.7 shows entry 2's date. An index outside the list gives an empty label
                // because the exception is swallowed.
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    var date = ""
                    // Indexes listData as captured when this formatter was made, so labels always
                    // match the data plotted with it.
                    try {
                        date =  listData[index].dateStr
                    } catch (exception: Exception) {
                    }
                    return date
                }
            }
        val lineData = LineData(xSet)

        // Dragging and horizontal scaling are on while vertical scaling is off, so gestures zoom
        // only along the time axis.
        chart!!.setTouchEnabled(true)
        chart?.isDragEnabled = true
        chart?.setScaleEnabled(true)
        chart?.isScaleYEnabled = false
        chart?.setDrawGridBackground(false)
        chart?.setGridBackgroundColor(Color.TRANSPARENT)
        chart?.extraBottomOffset = 8f
        chart?.extraLeftOffset = 12f
        chart?.extraRightOffset = 12f
        // Replays a one-second animation on both axes every time data is drawn.
        chart?.animateXY(1000, 1000)
        chart?.setPinchZoom(true) //将图表的x轴和y轴能够通过捏拉动手势放大或缩小
        chart?.getDescription()?.setEnabled(false) //是否显示右下角描述
        chart?.getLegend()?.setEnabled(false) //是否显示注解

        // Only the left axis shows values; the right one is disabled.
        chart?.axisRight?.setEnabled(false)
        chart?.setDrawBorders(false)
        chart?.moveViewToX(list.size.toFloat())
        val xAxis = chart?.getXAxis()
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM) //设置x轴的位置
        // A granularity of 1 keeps labels on whole indices, one per data point, which is what the
        // index lookup in the formatter expects.
        xAxis?.setGranularity(1f)
        xAxis?.setDrawGridLines(false)
        xAxis?.textColor = Color.parseColor("#CC999999")
        xAxis?.textSize = 12f
        xAxis?.labelRotationAngle = 0f

        // Leaves 0.4 of a step beside the first and last points so their circles sit inside the
        // plot area.
        xAxis?.spaceMin = 0.4f //点离左右间距
        xAxis?.spaceMax = 0.4f //点离左右间距

        xAxis?.setValueFormatter(formatter)
        val leftAxis = chart?.getAxisLeft()
        leftAxis?.axisMaxValue = 50f
        // The y range is fixed at 0 to 50 instead of following the data, so every span shares the
        // same scale.
        leftAxis?.axisMinimum = 0f
        leftAxis?.axisMaximum = 50f
        // Asks for five y labels with dashed grid lines across the 0 to 50 range.
        leftAxis?.labelCount = 5
        leftAxis?.textColor = Color.parseColor("#CC999999")
        leftAxis?.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis?.textSize = 12f
        leftAxis?.axisLineColor = Color.TRANSPARENT
        chart?.data = lineData
        // Resets any zoom carried over from earlier data before the visible range limit below is
        // applied.
        chart?.fitScreen()
        // Today and one year show at most six points at a time, seven days and thirty days at most
        // seven; further points are reached by dragging.
        if(isType ==0  || isType==3){
            chart?.setVisibleXRangeMaximum(6f) //设置最多可见个数
        }else{
            chart?.setVisibleXRangeMaximum(7f) //设置最多可见个数
        }


        chart?.invalidate()

    }

    /**
     * Runs when the page is first shown lazily. It builds the tab row, wires the tab, diary and
     * pull-to-refresh handlers, and starts the first load.
     */
    override fun lazyInit() {

        dataBeans.clear()
        // Rebuilt from tab on every call, with only index 0 checked, so the selection starts on
        // today.
        for (i in tab.indices){
            dataBeans.add(TabTypeData().apply {
                name = tab[i]
                isCheck = i==0
            })
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type,dataBeans)
        // Four columns for four tabs keep them all on a single row.
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        mBinding?.tabRV?.layoutManager = gridLayoutManager
        mBinding?.tabRV?.itemAnimator = DefaultItemAnimator()
        mBinding?.tabRV?.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // A tap checks only the tapped tab, stores its position as isType and requests history
        // directly, skipping the current-reading step.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val dataBeans = adapter.data as ArrayList<TabTypeData>
            for (i in dataBeans.indices){
                dataBeans[i].isCheck = false
            }
            dataBeans[position].isCheck = true
                mTabTypeAdapter.setNewData(dataBeans)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            // Applies the same family-id rule as initData: a missing or empty stored member
            // becomes "0".
            familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!= ""){
                SpUtils.getString(Constants.FAMILYMEMBER,"0")
            }else{
                "0"
            }
            currentType = isType
            // The request is sent before the charts switch; its result comes back through the
            // history observer.
            mViewModel!!.requestTemperatureHistory(mActivity, familyId!!, isType!!,devicesControllerDataBeans!!.id)
            // Every chart is hidden first, then only the one for the new span is shown below,
            // together with its title.
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven?.visibility = View.GONE
            mBinding.chartMouth?.visibility = View.GONE
            mBinding.chartYear?.visibility = View.GONE
            when (isType) {
                0 -> { //日
                    mBinding.chart?.visibility = View.VISIBLE
                    mBinding.chartSeven?.visibility = View.GONE
                    mBinding.chartMouth?.visibility = View.GONE
                    mBinding.chartYear?.visibility = View.GONE
                    mBinding.tvDateTitle?.setText(Constants.CURRENTDAY)
                }
                1 -> { //周
                    mBinding.chart?.visibility = View.INVISIBLE
                    mBinding.chartSeven?.visibility = View.VISIBLE
                    mBinding.chartMouth?.visibility = View.GONE
                    mBinding.chartYear?.visibility = View.GONE
                    mBinding.tvDateTitle?.setText(Constants.WEEK)
                }
                2 -> { //月
                    mBinding.chart?.visibility = View.INVISIBLE
                    mBinding.chartSeven?.visibility = View.GONE
                    mBinding.chartMouth?.visibility = View.VISIBLE
                    mBinding.chartYear?.visibility = View.GONE
                    mBinding.tvDateTitle?.setText(Constants.THIRTYDAYS)
                }
                3 -> { //年
                    mBinding.chart?.visibility = View.INVISIBLE
                    mBinding.chartSeven?.visibility = View.GONE
                    mBinding.chartMouth?.visibility = View.GONE
                    mBinding.chartYear?.visibility = View.VISIBLE
                    mBinding.tvDateTitle?.setText(Constants.YEAR)
                }
            }
        }
        // Opens the diary screen for this device, passing deviceId and sn as extras in a bundle.
        mBinding?.tvTempdate?.setOnClickListener {
            //历史记录
            val intent = Intent(mActivity, TemperatureDiaryActivity::class.java)
            var bundle = Bundle()
            bundle.putString("deviceId",devicesControllerDataBeans!!.id)
            bundle.putString("sn",devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Pull-to-refresh posts true on the bus, shows a dialog the user can cancel and reloads;
        // the refresh spinner is closed at once, not when data arrives.
        mBinding?.smartRefreshLayout?.setOnRefreshListener {
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            showProgressDialogCanCancel()
            initData()
            mBinding.smartRefreshLayout.finishRefresh()
        }
        //体温
        initData()
    }

}
