/*
 * Shows one atomizer device's usage summary and a usage-history line chart inside a paged device
 * view, driven by the activity-scoped MainViewModel. initData hides the charts and asks the view
 * model for the device summary. When the summary LiveData fires for this page's device, the
 * fragment fills the header views and requests history for the selected period (isType), which
 * setTypesData plots on one of three charts. lazyInit builds the three period tabs, wires the
 * history screen and pull-to-refresh, then triggers the first load; onResume and the
 * REFRESH_FRAGMENT event reload later. Because the view model is shared, every data observer
 * compares its currentDeviceId with this page's deviceId before touching views.
 */
package com.melrirex.medisana.atomizer.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Color.TRANSPARENT
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentAtomizerAeroinsBinding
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
import com.qualatia.wldlibrary.bean.DevicesAtomizerHistoryBean
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants.Companion.CURRENTDAY
import com.qualatia.wldlibrary.constant.Constants.Companion.FAMILYMEMBER
import com.qualatia.wldlibrary.constant.Constants.Companion.THIRTYDAYS
import com.qualatia.wldlibrary.constant.Constants.Companion.WEEK
import com.qualatia.wldlibrary.constant.Constants.Companion.YEAR
import com.qualatia.wldlibrary.constant.EventBusConstants.Companion.FRAGMENT_SMART_REFRESH
import com.qualatia.wldlibrary.constant.EventBusConstants.Companion.REFRESH_FRAGMENT
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

/**
 * Keeps a no-argument constructor because Android recreates fragments through it; the device and
 * page index travel in the arguments bundle, so they survive recreation.
 */
class AtomizerAeroInsFragment() :
    LazyFragment<FragmentAtomizerAeroinsBinding>(), OnChartValueSelectedListener {

    /**
     * Packs the device and page index into the arguments, which onCreate reads back through
     * pageDevice and pageIndex.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * Family member id sent with each request, re-read from preferences before most requests, with
     * an empty stored value turned into "0".
     */
    var familyId:String? = null
    /**
     * Time of the last history request made from the summary observer, for its one-second
     * throttle.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last refresh accepted from REFRESH_FRAGMENT, for its two-second throttle.
     */
    private var mExitTimeShow: Long = 0

    /**
     * Assigned in lazyInit, so it must not be touched before lazyInit runs.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter

    /**
     * Set in initView and dereferenced with !! everywhere else, so initView must run before any
     * load or observer registration.
     */
    var mViewModel: MainViewModel? = null

    var userInfo: UserBodyDataBean? = null
    /**
     * This page's position among the device pages, matched against the index carried by
     * REFRESH_FRAGMENT events.
     */
    var curIndex: Int?=0
    var deviceId: String?=""
    var devicesControllerDataBeans: DevicesControllerDataBean?=null

    /**
     * Selected period, equal to the tab position: 0, 1 or 2. It is sent as the type in history
     * requests and picks which chart is shown; initRequestData resets it to 0.
     */
    var isType:Int? = 0
    /**
     * Copy of isType, updated only on tab clicks.
     */
    var currentType:Int? = -1
    /**
     * Tab labels in the order that matches isType 0, 1 and 2.
     */
    private val tab = arrayOf("当天","7天","30天")

    /**
     * Backing list for the tab adapter, rebuilt in lazyInit with only the first entry checked.
     */
    var dataBeans: java.util.ArrayList<TabTypeData> = ArrayList()

    var currentDay:String = ""
    var mouth:String = ""
    var selectMouth:String = ""
    /**
     * Set in initView from the stored member info; onResume reloads only when the stored member
     * differs from this value.
     */
    var curUserId: String? = ""
    /**
     * The device id is fixed when the page is created, from its arguments, and every observer
     * compares against it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        this.devicesControllerDataBeans =devicesControllerDataBean
        this.curIndex = index
        this.deviceId = devicesControllerDataBean.id
    }
    /**
     * Takes the view model from the activity rather than the fragment, so all device pages share
     * its LiveData.
     */
    override fun FragmentAtomizerAeroinsBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        curUserId =  SpUtils.getMemberInfo()?.id ?: "0"
    }

    override fun onResume() {
        super.onResume()

        // Reloads only when the selected family member has changed since the last check. With no
        // member stored yet the account holder ("0") is taken.
        if(curUserId!=SpUtils.getMemberInfo()?.id ?: "0"){
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    /**
     * Hides the day chart as INVISIBLE and the other two as GONE. The summary observer's delayed
     * retry treats a still-INVISIBLE day chart as "no history shown yet". The summary request then
     * leads on to the history request.
     */
    fun initData(){
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        familyId = if(SpUtils.getString(FAMILYMEMBER, "0")!=""){
            SpUtils.getString(FAMILYMEMBER, "0")
        }else{"0"}

        // Requires that onCreate and initView have already run, since the view model and the
        // device are dereferenced with !!.
        mViewModel!!.getMainAtomizer(mActivity,familyId!!,devicesControllerDataBeans!!.id)
    }

    override fun initLiveDataObserve() {
            // Summary results for every device page arrive here; only the one whose
            // currentDeviceId matches this page is applied.
            mViewModel!!.devicesAtomizerDataBean.observe(this, {
                if(mViewModel!!.currentDeviceId==deviceId){
                    // An empty image url skips loading, so the view keeps whatever image it
                    // already shows.
                    if (it.productImg != ""){
                        GlideImageLoadUtils.displayImage(mActivity!!, it.productImg, mBinding.ivDeviceLeft, R.mipmap.img_default)
                    }
                    // A lastCheckTime of zero or below clears the time text instead of formatting
                    // a zero timestamp.
                    mBinding.tvTime.text = if(it.lastCheckTime>0){ TimeUtil(mActivity!!).getTimeByTimeMillis(it.lastCheckTime,"yyyy-MM-dd HH:mm") }else{""}


                    // Usage values are shown as plain numbers with no unit conversion.
                    mBinding.tvToday.text =""+it.todaySeconds
                    mBinding.tv7day.text =""+it.weekSeconds
                    mBinding.tv30day.text = ""+it.monthSeconds


                    if(it.firstHistory != null){
                        mBinding.firstHistoryLL.visibility = View.VISIBLE
                        mBinding.tvHistoryTime.text = TimeUtil(mActivity!!).getTimeByTimeMillis(it.firstHistory.checkTime,"yyyy-MM-dd HH:mm")
                        // Check modes 0, 1 and 2 map to three labels; any other value leaves the
                        // previous label text in place.
                        when (it.firstHistory.checkMode) {
                            0 -> {
                                mBinding.tvModel.text = "未知"
                            }
                            1 ->{
                                mBinding.tvModel.text = "呼吸"
                            }
                            2 ->{
                                mBinding.tvModel.text = "直喷"
                            }
                        }
                        mBinding.tvHistoryUseTime.text =""+ it.firstHistory.second

                    }else{
                        mBinding.firstHistoryLL.visibility = View.GONE
                    }






                    // Re-read here so the history request uses the member currently stored.
                    familyId = if(SpUtils.getString(FAMILYMEMBER, "0")!=""){
                        SpUtils.getString(FAMILYMEMBER, "0")
                    }else{"0"}
                    // Requests history at most once per second from this path. Example: two
                    // summaries arriving 300 ms apart. The first requests history. The second
                    // dismisses the dialog and schedules the delayed check below, which requests
                    // again only if the day chart is still INVISIBLE.
                    if (System.currentTimeMillis() - mExitTime > 1000) {
                        mExitTime = System.currentTimeMillis()
                        mViewModel!!.requestAtomizerHistory(mActivity,familyId!!,isType!!,devicesControllerDataBeans!!.id)
                    }else{
                        dismissProgressDialog()
                        // 请求过于频繁时延迟1秒，图表仍未显示则再请求历史数据
                        postDelayedOnLifecycle(1000) {
                            if (mBinding.chart.visibility == View.INVISIBLE) {
                                mViewModel!!.requestAtomizerHistory(mActivity,familyId!!,isType!!,devicesControllerDataBeans!!.id)
                            }
                        }
                    }

                }
            })

            //历史数据
            mViewModel!!.devicesAtomizerHistoryBean.observe(this, {
                // A non-empty list is plotted. An empty list still switches to the chart and title
                // for the selected period. Type 3 hides all three charts under the YEAR title.
                if(mViewModel!!.currentDeviceId==deviceId) {
                    if (it.isNotEmpty()) {
                        setTypesData(it, isType!!)
                    }else{
                        when (isType) {
                            0 -> {
                                mBinding.chart.visibility = View.VISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.tvDateTitle.text = CURRENTDAY
                            }
                            1 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.VISIBLE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.tvDateTitle.text = WEEK
                            }
                            2 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.VISIBLE
                                mBinding.tvDateTitle.text = THIRTYDAYS
                            }
                            3 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.tvDateTitle.text = YEAR
                            }
                        }
                        // Only the day chart's data is cleared here; the seven-day and month
                        // charts keep their last data.
                        mBinding.chart.setData(null)
                        mBinding.chart.invalidate()
                    }
            }})
            // Maps the shared load state onto the progress dialog, and shows the message as a
            // toast on failure.
            mViewModel!!.loadState.observe(this, {
                when (it) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }
                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        ToastUtil.showToast(mActivity!!, it.msg,2000)
                    }
                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }
                    else -> {

                    }
                }
            })

        // Observed sticky, so an event posted before this page started observing is still
        // delivered. Only events carrying this page's index count, with at most one reload every
        // two seconds.
        LiveEventBus.get(REFRESH_FRAGMENT, Int::class.java).observeSticky(this) {
            if (it == this.curIndex) {
                if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            }
        }

    }

    /**
     * Resets the period to the first tab and refreshes familyId, but sends no request itself;
     * loading starts from initData in lazyInit.
     */
    override fun initRequestData() {
        familyId = if(SpUtils.getString(FAMILYMEMBER, "0")!=""){
            SpUtils.getString(FAMILYMEMBER, "0")
        }else{"0"}
        isType = 0
    }

    /**
     * 设置图标折线
     */
    @SuppressLint("SetTextI18n")
    private fun setTypesData(currentList : List<DevicesAtomizerHistoryBean>, types: Int) {
        // Chart visibility changes 500 ms later and reads isType at that moment, while the chart
        // to draw on is picked now from types; the only caller passes isType.
        postDelayedOnLifecycle(500) {
            dismissProgressDialog()
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.tvDateTitle.text = CURRENTDAY
                }
                1 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.tvDateTitle.text = WEEK
                }
                2 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = THIRTYDAYS
                }
            }
        }

        // Each record becomes one point, with its list index as x and its second value as y.
        // Example: records with second 120, 0 and 45 give points (0,120), (1,0) and (2,45). The
        // formatter below turns x back into dates.
        val dataList: MutableList<Entry> = ArrayList()
        for (i in currentList.indices){
            dataList.add(Entry(i.toFloat(), currentList[i].second.toFloat()))
        }
        // Types 0, 1 and 2 select the day, seven-day and month charts.
        val mChart:LineChartInViewPager? = when (types) {
            0 -> mBinding.chart
            1 -> mBinding.chartSeven
            2 -> mBinding.chartMouth
            else -> null
        }

        // The label is never drawn, because the legend is turned off further down.
        val set = LineDataSet(dataList, "心率")

        //采样模式
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        //折线颜色
        set.color = Color.parseColor("#FF2B89FF")
        //设置折线点的颜色
        set.setCircleColor(Color.parseColor("#FF2B89FF"))
        //设置只显示转折点，如果值为true则折线会被填充颜色部分显示
        set.setDrawFilled(false)
        //是否显示高亮显示
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#FF2B89FF")
        //转折点上数值的大小
        set.valueTextSize = 10f
        //转折点上数值的颜色
        set.valueTextColor = Color.parseColor("#FF2B89FF")
        //设置折线圆点的大小
        set.circleRadius = 4f
        //设置折线圆点中间空心大小
        set.circleHoleRadius = 2f
        //设置折线线条的宽度
        set.lineWidth = 3f

        //设置转折点上数值的格式
        set.valueFormatter = MyValueFormatter(3)

        //关闭水平和垂直高亮线
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(set)

        // 将轴的值和索引映射为x轴的值
        val formatter =
            IAxisValueFormatter { value, _ ->
                val index = value.toInt()
                // Turns an axis value back into a list index and shows that record's dateStr.
                // Indices outside the list, such as the padding from spaceMin and spaceMax, raise
                // an exception that is caught, so they get an empty label.
                var xAxisDate = ""
                try {
                    xAxisDate = currentList[index].dateStr
                } catch (e: Exception) {
                }
                xAxisDate
            }

        //初始化图表
        mChart!!.setTouchEnabled(true)
        // 设置动画效果
        mChart.animateXY(1000, 1000)
        mChart.isDragEnabled = true
        mChart.setScaleEnabled(true)
        mChart.setDrawGridBackground(false)
        mChart.setGridBackgroundColor(TRANSPARENT)
        mChart.setDrawBorders(false)
        mChart.extraBottomOffset = 8f
        mChart.extraLeftOffset = 12f
        mChart.extraRightOffset = 12f

        mChart.setPinchZoom(true)
        mChart.description.isEnabled = false
        // Text the chart shows when it holds no data, for example after the empty-list branch sets
        // null data.
        mChart.setNoDataText("暂无数据噢")
        mChart.legend.isEnabled = false
        mChart.axisRight.isEnabled = false


        mChart.moveViewToX(dataList.size.toFloat())
        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 1 keeps labels on whole indices, so each label lines up with exactly one
        // record.
        xAxis.granularity = 1f
        //不绘制x轴网格线
        xAxis.setDrawGridLines(false)
        //修改x轴字体的颜色
        xAxis.textColor = Color.parseColor("#ff999999")
        //修改x轴字体的大小
        xAxis.textSize = 8f
        //x轴标签旋转角度
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f
        xAxis.spaceMax = 0.4f
        xAxis.valueFormatter = formatter

        val yAxis = mChart.axisLeft
        //可以手动设置左侧y轴的最大最小值，如不设置，自动设置
        yAxis.axisMinimum = 0f
        // Requires a non-empty list, which the history observer guarantees. The axis runs from 0
        // to the first record's max. With ten forced labels there are nine equal steps: a max of
        // 600 puts labels about 66.7 apart.
        yAxis.axisMaximum = currentList[0].max.toFloat()
        //设置坐标数量
        yAxis.setLabelCount(10, true)
        //修改y轴字体的颜色
        yAxis.textColor = Color.parseColor("#ff999999")
        //修改y轴字体的大小
        yAxis.textSize = 8f
        //禁用坐标系最左边坐标轴的绘制
        yAxis.axisLineColor = TRANSPARENT
        //网格线颜色
        yAxis.gridColor = Color.parseColor("#1a333333")

        // Data is attached before the visible range is capped at 7 x-units. With more than eight
        // points, the chart shows a window and the rest is reached by dragging.
        mChart.data = lineData
        mChart.fitScreen()
        mChart.setVisibleXRangeMaximum(7f)
        // 重绘图表
        mChart.invalidate()
    }

    /**
     * One-time UI setup that ends by loading data through initData; three grid columns put the
     * three tabs in a single row.
     */
    override fun lazyInit() {
        dataBeans.clear()
        for (i in tab.withIndex()) {
            val data = TabTypeData()
            data.name = i.value
            data.isCheck = i.index == 0
            dataBeans.add(data)
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        val gridLayoutManager = GridLayoutManager(mActivity!!, 3).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.tabRV.layoutManager = gridLayoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // A tab click checks only that tab, stores its position as isType and requests that
        // period's history at once. The matching chart and title are switched before the data
        // arrives.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<TabTypeData>
            for (i in datas.indices) {
                datas[i].isCheck = false
            }
            datas[position].isCheck = true
            mTabTypeAdapter.setNewData(datas)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            familyId = if(SpUtils.getString(FAMILYMEMBER, "0")!=""){
                SpUtils.getString(FAMILYMEMBER, "0")
            }else{"0"}
            currentType = isType
            mViewModel!!.requestAtomizerHistory(mActivity,familyId!!,isType!!,devicesControllerDataBeans!!.id)
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven.visibility = View.GONE
            mBinding.chartMouth.visibility = View.GONE
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.tvDateTitle.text = CURRENTDAY
                }
                1 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.tvDateTitle.text = WEEK
                }
                2 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = THIRTYDAYS
                }
            }
        }
        // Opens the history screen with this page's device id and the familyId last computed.
        mBinding.tvHistory.setOnClickListener {
            val intent = Intent(mActivity, AtomizerAeroInsHistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("familyId", familyId)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Shows a cancelable dialog, broadcasts FRAGMENT_SMART_REFRESH, ends the refresh animation
        // at once and re-requests the summary. The summary observer then fetches history under its
        // one-second throttle. The existing familyId is reused here without re-reading
        // preferences.
        mBinding.smartRefreshLayout.setOnRefreshListener {

            showProgressDialogCanCancel()

            LiveEventBus.get<Boolean>(FRAGMENT_SMART_REFRESH).post(true)

            mBinding.smartRefreshLayout.finishRefresh()

            mViewModel!!.getMainAtomizer(mActivity,familyId!!,devicesControllerDataBeans!!.id)

        }
        initData()
    }



    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }
}
