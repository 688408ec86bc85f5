/*
 * Shows one watch's page. It loads a summary and chart history for the current family member
 * through the shared MainViewModel, and fills text views, a sleep bar and four line charts, one
 * per time range. It also finds the watch by its sn over BLE, connects to it and opens
 * notifications. On a sync request it writes a fixed series of commands. Replies come back through
 * the listener's onDataRecive: real-time readings are uploaded at once, while history records
 * collect in five lists until uploadHistoryData sends them together. isType (time range 0..3) and
 * isTopType (metric 0..5) are shared by the tab handlers, the history requests and setTypesData,
 * and the isComanding flag keeps a second sync from starting until the isWatchHistory observer
 * clears it.
 */
package com.melrirex.medisana.watch.ui

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentBpwWatchBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.HexUtil
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.widget.LineChartInViewPager
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.WatchBloodOxygenData
import com.qualatia.wldlibrary.bean.WatchBloodPressData
import com.qualatia.wldlibrary.bean.WatchBpmData
import com.qualatia.wldlibrary.bean.WatchHistoryData
import com.qualatia.wldlibrary.bean.WatchSleepData
import com.qualatia.wldlibrary.bean.WatchStepData
import com.qualatia.wldlibrary.constant.BluetoothCommand
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The no-argument constructor has to stay so the system can recreate the fragment; everything it
 * needs about the device is read back from arguments in onCreate rather than kept in fields set by
 * a constructor.
 */
class BPWWatchFragment() : LazyFragment<FragmentBpwWatchBinding>(), OnChartValueSelectedListener {

    /**
     * Packs the device bean and the page index into arguments through devicePageArguments;
     * onCreate reads them back through pageDevice and pageIndex, so this constructor sets no field
     * directly.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * Receives connect, notify and data events. startScanConnect calls bindSuccessMethod, which
     * replaces whatever was set here (including a listener given to setOnBindSuccessListener) with
     * the fragment's own handler before scanning begins.
     */
    var mBindSuccessListener: BPWWatchFragment.OnBindSuccessListener? = null
    /**
     * Stays null until connectedBleDevices assigns the shared BleManager instance; connect and
     * writeBle dereference it with !!, so they must not run before a scan has been set up.
     */
    var bleManager: BleManager? = null
    /**
     * Assigned when a connection succeeds and again when notifications open; writeBle reads it, so
     * writing before any connection throws UninitializedPropertyAccessException.
     */
    lateinit var mBleDevice: BleDevice
    var mViewModel: MainViewModel? = null
    /**
     * Time of the last history request sent from the summary observer, used for its 1000 ms
     * throttle.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last reload triggered by REFRESH_FRAGMENT, used for its 2000 ms throttle.
     */
    private var mExitTimeShow: Long = 0
    /**
     * Compared with mViewModel.currentDeviceId so this page only draws chart data tagged with its
     * own device.
     */
    var deviceId: String? = ""

    /**
     * True only between onConnectSuccess and a disconnect or failed connect; WATCH_COMMAND and
     * WATCH_CONNECT both check it before acting.
     */
    var isConnected = false

    var userInfo: UserBodyDataBean? = null       //用户信息
    var curIndex: Int? = 0                      //当前index
    var familyId: String? = null      //家庭成员id
    var sn: String? = ""      //mac地址
    /**
     * Starts as true, so a WATCH_COMMAND that arrives before any history upload has finished only
     * shows the syncing toast. syncData sets it to true and the isWatchHistory observer sets it to
     * false.
     */
    var isComanding: Boolean = true
    lateinit var mTabTypeAdapter: TabTypeAdapter//tab对应的适配器
    lateinit var mTabTypesAdapter: TabTypeAdapter//tab对应的适配器

    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    var isType: Int? = 0 //0当天 1七天 2三十天 3年
    var isTopType: Int? = 0 //0心率，1血压，2血氧，3睡眠，4步数，5卡路里
    var curUserId: String? = ""

    /**
     * Copies the device bean, its id, its sn and the page index out of the arguments before any
     * view work. curIndex is later matched against REFRESH_FRAGMENT events, and sn is used as the
     * MAC address to scan for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        devicesControllerDataBeans = devicesControllerDataBean
        curIndex = index
        deviceId = devicesControllerDataBean.id
        sn = devicesControllerDataBean.sn
    }

    fun setOnBindSuccessListener(listener: BPWWatchFragment.OnBindSuccessListener) {
        mBindSuccessListener = listener
    }

    /**
     * Labels for the time-range strip; a tab's position is used directly as isType.
     */
    private var tab = arrayOf(
        "当天",
        "7天",
        "30天",
        "1年"
    )//时间

    /**
     * Labels for the metric strip; a tab's position is used directly as isTopType, and the same
     * 0..5 codes are passed to the chart screen.
     */
    private val tabTypes =
        arrayOf("心率", "血压", "血氧", "睡眠", "步数", "卡路里")  //类型

    /**
     * Item lists behind the two tab adapters, rebuilt in lazyInit with only the first item
     * checked.
     */
    var dataBeans = arrayListOf<TabTypeData>()
    var dataTabBeans = arrayListOf<TabTypeData>()
    /**
     * Caches the stored user and the activity-scoped MainViewModel, which is shared with anything
     * else that asks the same activity for it. initLiveDataObserve and every request dereference
     * mViewModel with !!, so they rely on this having run first. The current member id is kept so
     * onResume can tell when the member changes.
     */
    override fun FragmentBpwWatchBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
    }

    /**
     * The data is reloaded only when the current member has changed. No stored member counts as
     * the account holder "0".
     */
    override fun onResume() {
        super.onResume()
        // Elvis binds tighter than !=, so the comparison is against the stored id, or "0" when no
        // member is stored.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    /**
     * Hides every chart until fresh history arrives; setTypesData makes the right one visible
     * again. The day chart is made INVISIBLE rather than GONE, so it keeps its layout space. The
     * summary observer requests the history, so this one call starts both fetches.
     */
    fun initData() {
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE

        // A missing key falls back to "0" and a stored empty string is also mapped to "0", so
        // familyId is never empty here; a non-numeric stored value would still reach toLong in the
        // packet handlers.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        mViewModel!!.getMainWatch(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }

    /**
     * Sends the same summary request as initData but leaves the current chart on screen; the
     * upload observers call it so the page shows new readings without blanking.
     */
    fun updateData() {
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        mViewModel!!.getMainWatch(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }

    override fun initLiveDataObserve() {
        // Every request made through the view model toggles the same progress dialog; a failure
        // shows the message for 2000 ms and also closes the dialog.
        mViewModel!!.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {     //网络请求状态处理
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }

        // 获取手环首页接口数据
        mViewModel!!.devicesWatchDataBean.observe(this) {
            // 更新同步时间
            if (it.lastCheckTime == 0L) mBinding.tvTime.text = "" else mBinding.tvTime.text=TimeUtil(mActivity).getTimeByTimeMillis(it.lastCheckTime,"yyyy-MM-dd HH:mm:ss")
            // 标题区域--产品图
            if(it.productImg!="") GlideImageLoadUtils.displayImage(mActivity, it.productImg, mBinding.ivDeviceLeft, R.mipmap.img_default)
            // 3步数--距离，卡路里，步数
            mBinding.tvMainKm.text = it.distance.toString()
            mBinding.tvMainCalorie.text = it.calorie.toString()
            mBinding.tvMainStep.text = it.step.toString()

            // 4数据统计
            mBinding.tvHR.text=if(it.bpm==0) "--" else it.bpm.toString()
            mBinding.tvHRTimes.text=it.bpmCheckTime
            // A zero bpm, spo, step or calorie, or an empty bp or sleep hour string, means no
            // reading and is shown as "--"; the check-time strings are shown exactly as received.
            mBinding.tvBp.text=if(it.bp=="") "--" else it.bp
            mBinding.tvBpTimes.text=it.bpCheckTime
            mBinding.tvSPO.text=if(it.spo==0) "--" else it.spo.toString()
            mBinding.tvSPOTimes.text=it.spoCheckTime
            mBinding.tvSleep.text=if(it.hour=="") "--" else it.hour
            mBinding.tvSleepTimes.text=it.sleepCheckTime
            mBinding.tvStep.text=if(it.step==0) "--" else it.step.toString()
            mBinding.tvStepTimes.text=it.stepCheckTime
            mBinding.tvCalorie.text=if(it.calorie==0f) "--" else it.calorie.toString()
            // The calorie row shows stepCheckTime.
            mBinding.tvCalorieTimes.text=it.stepCheckTime

            // 5 图表展示
            it.sleepLineVo?.let{sleepLineVo ->
                mBinding.tvAwake.text=sleepLineVo.awake
                mBinding.tvRem.text=sleepLineVo.rem
                mBinding.tvLSleep.text=sleepLineVo.lightSleep
                mBinding.tvDSleep.text=sleepLineVo.deepSleep

                // 有数据，则执行添加
                if(sleepLineVo.lines.isNotEmpty()){
                    // Each line adds its color and its percentage at the same index, so pbSleep
                    // gets two parallel lists of equal length; Color.parseColor throws
                    // IllegalArgumentException on a color string it cannot parse.
                    var listColors = ArrayList<Int>()
                    val listPro = ArrayList<Int>()
                    val length = sleepLineVo.lines.size
                    for (i in 0 until length) {
                        listColors.add(Color.parseColor(sleepLineVo.lines[i].color))
                        listPro.add(sleepLineVo.lines[i].sleepPercent)
                    }
                    // When lines is empty this is skipped and the bar keeps whatever data it had
                    // before, while the four sleep text views are still updated.
                    mBinding.pbSleep.setData(listColors, listPro)
                }


            }
            // Reread on every summary so the history request uses the member selected now; an
            // empty stored value becomes "0" as in initData.
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
            // History is requested at most once per 1000 ms. A faster repeat dismisses the dialog
            // and requests the history after 1000 ms.
            if (System.currentTimeMillis() - mExitTime > 1000) {
                mExitTime = System.currentTimeMillis()
                mViewModel!!.requestWatchHistory(
                    mActivity,
                    familyId!!,
                    isType!!.toString(),
                    isTopType!!.toString(),
                    devicesControllerDataBeans!!.id
                )
            } else {
                dismissProgressDialog() //隐藏弹框
                postDelayedOnLifecycle(1000) {
                    // This lambda reads familyId, isType and isTopType when the delay ends, not
                    // when it was scheduled. mExitTime is not updated on this path, so several
                    // fast summaries each schedule their own delayed request.
                    mViewModel!!.requestWatchHistory(mActivity, familyId!!, isType!!.toString(), isTopType!!.toString(), devicesControllerDataBeans!!.id)
                }
            }
        }

        // 获取历史图表数据
        mViewModel!!.devicesWatchChartDataBean.observe(this) {
            // The view model is shared at activity level, so data for another device's page is
            // dropped here. A null value is ignored, and drawing uses the current isType and
            // isTopType, not the values the request was made with.
            if(mViewModel!!.currentDeviceId==deviceId){
                if(it!=null)setTypesData(it,isType!!,isTopType!!)
            }
        }


        // 历史数据
        mViewModel!!.isWatchHistory.observe(this) {
            // A finished history upload empties the five packet buffers so the next sync does not
            // send the same records again. It then ends the syncing state, which lets
            // WATCH_COMMAND start a new sync, and reloads the summary.
            sleeps.clear()
            bpms.clear()
            bps.clear()
            spos.clear()
            steps.clear()
            isComanding=false
            updateData()
        }
        // 睡眠
        mViewModel!!.isWatchSleep.observe(this) {
            // Each upload result reloads the summary, and the summary observer then requests the
            // chart history under the 1000 ms throttle, so every upload ends with both views
            // refreshed.
            updateData()
        }
        // 心率
        mViewModel!!.isWatchHeart.observe(this) {
            updateData()
        }
        // 血氧
        mViewModel!!.isWatchBloodOxygen.observe(this) {
            updateData()
        }
        // 步数
        mViewModel!!.isWatchStep.observe(this) {
            updateData()
        }
        // 血压
        mViewModel!!.isWatchBloodPress.observe(this) {
            updateData()
        }
    }

    // 处理图表数据
    private fun setTypesData(it: DevicesWatchChartDataBean, types: Int, isTopType: Int) {
        // 处理展示页面的 图表选中状态
        postDelayedOnLifecycle(500){
            dismissProgressDialog()
            // For an isType outside 0..3 no branch runs and the chart visibility stays as it was.
            when(isType){
                0 -> { // 日
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.CURRENTDAY
                }
                1->{ // 周
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.WEEK
                }
                2-> { // 月
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                }
                3->{ // 年
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.YEAR
                }
            }
        }

        // Each branch makes one Entry per list element with x set to its index, so x is the
        // position in the server list and the axis formatter maps it back to that element's
        // dateStr. For example, a three-item bpmList gives x 0, 1 and 2.
        when(isTopType){
            0->{ // 心率
                mBinding.topDanWei.text = "单位: 次/分"
                mBinding.topTime.text = it.bpmToday
                //设置数据
                val values = ArrayList<Entry>()
                for (i in it.bpmList.indices) {
                    values.add(Entry(i.toFloat(), it.bpmList[i].bpm.toFloat()))
                }
                // Heart rate uses value formatter type 0, forces integer left-axis labels, and
                // takes its y maximum from bpmYMax.
                lineChat(chartOf(types), values, it.bpmYMax.toFloat(), 0, true) { index -> it.bpmList[index].dateStr }
            }
            1->{ // 血压
                mBinding.topDanWei.text = "单位: mmHg"
                mBinding.topTime.text=it.bpToday
                //设置数据
                val values1 = ArrayList<Entry>()
                val values2 = ArrayList<Entry>()
                for (i in it.bpList.indices) {
                    values1.add(
                        Entry(
                            i.toFloat(),
                            it.bpList[i].diastolicPressure.toFloat()
                        )
                    )
                    values2.add(
                        Entry(
                            i.toFloat(),
                            it.bpList[i].systolicPressure.toFloat()
                        )
                    )
                }

                // Diastolic values go into the first set and systolic values into the second, both
                // sharing the same x indexes.
                lineChatDemo(chartOf(types), values1, values2, it)
            }
            2->{ // 血氧
                mBinding.topDanWei.text = "单位: %"
                mBinding.topTime.text=it.spoToday
                //设置数据
                val values = ArrayList<Entry>()
                for (i in it.spoList.indices) {
                    values.add(Entry(i.toFloat(), it.spoList[i].spo.toFloat()))
                }
                lineChat(chartOf(types), values, it.spoYMax.toFloat(), 0, true) { index -> it.spoList[index].dateStr }
            }
            3->{ // 睡眠
                mBinding.topDanWei.text = "单位: 小时"
                mBinding.topTime.text=it.sleepToday
                //设置数据
                val values = ArrayList<Entry>()
                for (i in it.sleepList.indices) {
                    values.add(Entry(i.toFloat(), it.sleepList[i].hour.toFloat()))
                }
                // Sleep keeps the default left-axis labels instead of integer ones, and its scale
                // comes from sleepYMax.
                lineChat(chartOf(types), values, it.sleepYMax.toFloat(), 0, false) { index -> it.sleepList[index].dateStr }
            }
            4->{ // 步数
                mBinding.topDanWei.text = "单位: 步"
                mBinding.topTime.text=it.stepToday
                //设置数据
                val values = ArrayList<Entry>()
                for (i in it.stepList.indices) {
                    values.add(Entry(i.toFloat(), it.stepList[i].step.toFloat()))
                }
                lineChat(chartOf(types), values, it.stepYMax.toFloat(), 0, true) { index -> it.stepList[index].dateStr }
            }
            5->{ // 卡路里
                mBinding.topDanWei.text="单位: 千卡"
                mBinding.topTime.text = it.calorieToday
                val values = ArrayList<Entry>()
                for (i in it.calorieList.indices) {
                    values.add(
                        Entry(
                            i.toFloat(),
                            it.calorieList[i].calorie.toFloat()
                        )
                    )
                }
                // Calories use value formatter type 8, default left-axis labels and calorieYMax as
                // the top of the scale.
                lineChat(chartOf(types), values, it.calorieYMax.toFloat(), 8, false) { index -> it.calorieList[index].dateStr }
            }
        }
    }

    // 按时间类型选出对应的图表（当天，7天，30天，年）
    private fun chartOf(types: Int): LineChartInViewPager? {
        // Any value other than 0..3 returns null, and lineChat and lineChatDemo then throw on
        // viewChart!!, so types must stay in that range.
        return when (types) {
            0 -> mBinding.chart
            1 -> mBinding.chartSeven
            2 -> mBinding.chartMouth
            3 -> mBinding.chartYear
            else -> null
        }
    }

    // 单条折线图
    private fun lineChat(
        viewChart: LineChartInViewPager?,
        values: ArrayList<Entry>,
        yMax: Float,
        valueType: Int,
        intLeftLabel: Boolean,
        dateStr: (Int) -> String?
    ) {
        // Builds one filled cubic line set and then configures the chart. The left axis always
        // runs from 0 to yMax with exactly five evenly spaced labels, so the server's maximum
        // fixes the scale. For example, yMax 200 gives labels at 0, 50, 100, 150 and 200.
        val set = LineDataSet(values, "")
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set.setColor(Color.parseColor("#2B89FF"))
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high))
        set.setHighlightEnabled(true)
        set.setHighLightColor(Color.parseColor("#2B89FF"))
        set.setValueTextSize(12f)
        set.setValueTextColor(Color.parseColor("#666666"))
        set.setCircleRadius(4f)
        set.setCircleHoleRadius(2f)
        set.setLineWidth(3f)
        set.setValueFormatter(MyValueFormatter(valueType))
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        // 下标越界等异常时显示空标签
        val formatter = IAxisValueFormatter { value, _ ->
            try {
                // The axis value is an x position; toInt truncates, so 2.9 is labelled with
                // element 2's date.
                dateStr(value.toInt())
            } catch (e: Exception) {
                ""
            }
        }
        viewChart!!.setTouchEnabled(true)
        viewChart.animateXY(1000, 1000)
        viewChart.setDragEnabled(true)
        viewChart.setScaleEnabled(true)
        viewChart.setDrawGridBackground(false)
        viewChart.setGridBackgroundColor(Color.TRANSPARENT)
        viewChart.setDrawBorders(false)
        viewChart.setExtraBottomOffset(12f)
        viewChart.setExtraTopOffset(12f)
        viewChart.setExtraLeftOffset(12f)
        viewChart.setExtraRightOffset(12f)
        viewChart.setPinchZoom(true)
        viewChart.description.isEnabled = false
        viewChart.setNoDataText("暂无数据噢")
        viewChart.legend.isEnabled = false
        viewChart.axisRight.isEnabled = false
        viewChart.moveViewToX(values.size.toFloat())
        val xAxis = viewChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(Color.parseColor("#CC999999"))
        xAxis.setTextSize(12f)
        xAxis.setLabelRotationAngle(0f)
        // Leaves 0.4 of an x unit before the first point and after the last, so the end points and
        // their labels are not drawn on the chart edges.
        xAxis.setSpaceMin(0.4f)
        xAxis.setSpaceMax(0.4f)
        xAxis.setValueFormatter(formatter)
        val axisLeft = viewChart.axisLeft
        axisLeft.setAxisMinimum(0f)
        axisLeft.setAxisMaximum(yMax)
        axisLeft.setLabelCount(5, true)
        axisLeft.setTextColor(Color.parseColor("#CC999999"))
        axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        axisLeft.setTextSize(12f)
        axisLeft.setAxisLineColor(Color.TRANSPARENT)
        if (intLeftLabel) {
            // Truncates left-axis labels toward zero; for example, 37.5 is shown as 37.
            axisLeft.setValueFormatter(IAxisValueFormatter { value, _ -> value.toInt().toString() })
        }
        viewChart.setData(data)
        viewChart.fitScreen()
        // Limits the visible window to 6 x units for the day and year ranges and 7 for the others,
        // so longer lists scroll instead of squeezing. This branch reads the isType field, not the
        // chart that was passed in.
        when (isType) {
            0, 3 -> viewChart.setVisibleXRangeMaximum(6f)
            else -> viewChart.setVisibleXRangeMaximum(7f)
        }
        viewChart.invalidate()
    }

    // 血压双折线图
    private fun lineChatDemo(
        viewChart: LineChartInViewPager?,
        values1: ArrayList<Entry>,
        values2: ArrayList<Entry>,
        bean: DevicesWatchChartDataBean
    ) {
        // Sets up the chart like lineChat, but with two sets that share bpList's indexes and value
        // formatter type 3. It sets no top offset, makes no setTouchEnabled call, and always uses
        // a 7-unit window whatever isType is.
        val set1 = LineDataSet(values1, "高压")
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setColor(Color.parseColor("#3AD79D"))
        set1.setCircleColor(Color.parseColor("#3AD79D"))
        set1.setDrawFilled(true)
        set1.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line_color_low))
        set1.setHighlightEnabled(true)
        set1.setHighLightColor(Color.parseColor("#3AD79D"))
        set1.setValueTextSize(12f)
        set1.setValueTextColor(Color.parseColor("#666666"))
        set1.setCircleRadius(4f)
        set1.setCircleHoleRadius(2f)
        set1.setLineWidth(3f)
        set1.setValueFormatter(MyValueFormatter(3))
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        val set2 = LineDataSet(values2, "低压")
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set2.setColor(Color.parseColor("#2B89FF"))
        set2.setCircleColor(Color.parseColor("#2B89FF"))
        set2.setDrawFilled(true)
        set2.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high))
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
        val data = LineData(set1, set2)
        // 下标越界等异常时显示空标签
        val formatter = IAxisValueFormatter { value, _ ->
            try {
                // Labels are read straight from bpList, so both lines show the same date at each
                // index.
                bean.bpList[value.toInt()].dateStr
            } catch (e: Exception) {
                ""
            }
        }
        viewChart!!.animateXY(1000, 1000)
        viewChart.setDragEnabled(true)
        viewChart.setScaleEnabled(true)
        viewChart.setDrawGridBackground(false)
        viewChart.setGridBackgroundColor(Color.TRANSPARENT)
        viewChart.setDrawBorders(false)
        viewChart.setExtraBottomOffset(8f)
        viewChart.setExtraLeftOffset(12f)
        viewChart.setExtraRightOffset(12f)
        viewChart.setPinchZoom(true)
        viewChart.description.isEnabled = false
        viewChart.setNoDataText("暂无数据噢")
        viewChart.legend.isEnabled = false
        viewChart.axisRight.isEnabled = false
        viewChart.moveViewToX(values1.size.toFloat())
        val xAxis = viewChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(Color.parseColor("#CC999999"))
        xAxis.setTextSize(12f)
        xAxis.setLabelRotationAngle(0f)
        xAxis.setSpaceMin(0.4f)
        xAxis.setSpaceMax(0.4f)
        xAxis.setValueFormatter(formatter)
        val axisLeft = viewChart.axisLeft
        axisLeft.setAxisMinimum(0f)
        // The scale comes from bpYMax, and the left-axis labels keep the default formatting
        // because no integer formatter is set.
        axisLeft.setAxisMaximum(bean.bpYMax.toFloat())
        axisLeft.setLabelCount(5, true)
        axisLeft.setTextColor(Color.parseColor("#CC999999"))
        axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        axisLeft.setTextSize(12f)
        axisLeft.setAxisLineColor(Color.TRANSPARENT)
        viewChart.setData(data)
        viewChart.fitScreen()
        viewChart.setVisibleXRangeMaximum(7f)
        viewChart.invalidate()
    }

    // 检查蓝牙权限
    private fun checkBluetoothPermission() {
        // From Android 12 (API level 31, S) the runtime Bluetooth scan, connect and advertise
        // permissions are requested together with fine location; older versions ask only for fine
        // location.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        } else {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION"
            )
        }
        // Scanning starts only when every permission is granted. A partial grant or a denial does
        // nothing further, and a later WATCH_CONNECT event runs this check again while still
        // unconnected.
        if (XXPermissions.isGranted(mActivity, permissions)) {
            // 已获取到了所需要的权限，你可以直接去发起下一步操作
            startScanConnect()
        } else {
            XXPermissions.with(this) // 申请蓝牙权限，距离位置
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {   // 已获取到了位置权限，可以直接去操作下一步了
                            startScanConnect()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    }
                })
        }
    }

    /**
     * Installs the fragment's own listener before scanning, so connect and notify events already
     * reach it when they happen; sn is used as the MAC address and must be non-null.
     */
    fun startScanConnect() {
        // 绑定后的连接和状态改变监听
        bindSuccessMethod()
        connectedBleDevices(sn!!)
    }

    // 点击连接设备
    fun connect(bleDevice: BleDevice) {
        // 连接设备
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
            }

            override fun onConnectFail(device: BleDevice?, exception: BleException?) {
                isConnected = false
            }

            // Stores the scanned device in mBleDevice before calling the listener, because
            // onConnectedSuccess opens notifications on mBleDevice.
            override fun onConnectSuccess(device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                isConnected = true
                mBleDevice = bleDevice
                mBindSuccessListener?.onConnectedSuccess(bleDevice.mac)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // Clears isConnected so a later WATCH_CONNECT can start a new scan; nothing here
                // reconnects on its own.
                isConnected = false
                mBindSuccessListener?.onDisConnected(bleDevice.mac)
            }
        })
    }

    /**
     * Sets up a 15 s scan with auto-connect and starts it 2 s later. The rule sets no name or MAC
     * filter, so each device found is compared with macAddr, and the first match stops the scan
     * and is connected.
     */
    fun connectedBleDevices(macAddr: String) {
        val scanRuleConfig: BleScanRuleConfig =
            BleScanRuleConfig.Builder().setAutoConnect(true).setScanTimeOut(15 * 1000L).build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        postDelayedOnLifecycle(2000){
            if (bleManager != null) {
                bleManager!!.scan(object : BleScanCallback() {
                    override fun onScanStarted(success: Boolean) {
                    }

                    override fun onScanning(bleDevice: BleDevice?) {
                        // 扫描到目标设备后停止扫描并连接
                        if (bleDevice != null && bleDevice.mac == macAddr) {
                            bleManager?.cancelScan()
                            connect(bleDevice)
                        }
                    }

                    override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                    }
                })
            }
        }
    }

    private fun bindSuccessMethod() {
        mBindSuccessListener = object : OnBindSuccessListener {
            override fun onNotifySuccess(view: String) {
                syncData()
            }

            override fun onBindFail(view: String) {
            }

            override fun onBindSuccess(view: String) {
            }

            override fun onDisConnected(view: String) {

            }

            override fun onConnectedSuccess(mac: String) {
                // Opens notifications on service bpw2[0] and characteristic bpw2[2]; once that
                // succeeds, onNotifySuccess starts syncData, so connecting always leads to a full
                // sync.
                openBleIndicate(mBleDevice, Constants.bpw2[0], Constants.bpw2[2])
            }

            override fun onWriteSuccess(data: String) {
            }

            override fun onDataRecive(data1: String) {
                // Each notification arrives as a hex string. In the decoded packet, byte 7 selects
                // the record kind and the payload starts at byte 8, so packets of 8 bytes or fewer
                // are ignored.
                val data = HexUtil.hexToByte(data1)
                if (data.size <= 8) return
                when(data[7].toInt()){
                    1->{
                        Log.i("ccc","心率实时数据")
                        // The value is at byte 8 and the seven date bytes are 9..15, so at least
                        // 16 bytes are needed.
                        if(data.size<16) return
                        WatchBpmData(
                            familyId!!.toLong(), byteToInt(data[8]),parseDateTimeFromBytes(data,9),deviceId!!
                        ).apply {
                            mViewModel!!.uploadWatchHeartRate(mActivity, arrayListOf(this))
                        }
                    }
                    2->{
                        Log.i("ccc","血压实时数据")
                        // Byte 9 is passed before byte 8 as the two readings, and the date is read
                        // from bytes 14..20, so at least 21 bytes are needed.
                        if(data.size<21) return
                        WatchBloodPressData(
                            familyId!!.toLong(),byteToInt(data[9]),byteToInt(data[8]),parseDateTimeFromBytes(data,14),deviceId!!
                        ).apply {
                            mViewModel!!.uploadWatchBloodPress(mActivity, arrayListOf(this))
                        }
                    }
                    3->{
                        // Uses the same layout as the real-time heart rate: the value at byte 8
                        // and the date at bytes 9..15.
                        if(data.size<16) return
                        WatchBloodOxygenData(
                            familyId!!.toLong(), byteToInt(data[8]),parseDateTimeFromBytes(data,9),deviceId!!
                        ).apply {
                            mViewModel!!.uploadWatchBloodOxygen(mActivity, arrayListOf(this))
                        }
                    }
                    4->{
                        // The total is a big-endian 16-bit number in bytes 8 and 9; for example,
                        // 0x01 and 0x2C give 1*256+44 = 300.
                        val sum = byteToInt(data[8]) * 256 + byteToInt(data[9])
                        // A zero total, or one equal to the last uploaded total, is dropped, so
                        // repeated notifications of an unchanged count upload only once.
                        if(sum==0||sum==step_temp)return
                        step_temp = sum
                        WatchStepData(
                            familyId!!.toLong(), sum, 0, 0,parseDateTimeFromBytes(data,12),deviceId!!
                        ).apply {
                            mViewModel!!.uploadWatchStep(mActivity, arrayListOf(this))
                        }
                    }
                    21->{
                        //电池请求返回
                        var batteryp = byteToInt(data[8])
                        // The percentage in byte 8 goes to both the text and the battery icon,
                        // with the connected label appended.
                        mBinding.tvBattery.text=batteryp.toString() + "%"+"已连接"
                        mBinding.ivBattery.setBattery(batteryp)
                    }

                    // =====历史数据==========
                    33->{ // 心率历史数据
                        Log.i("ccc","心率历史数据")
                        // The payload is cut into 8-byte records: byte 0 is the value and bytes
                        // 1..7 the date. A trailing partial record and any record whose value is 0
                        // are skipped. For example, 20 payload bytes give records at 0 and 8, and
                        // the 4 bytes left at 16 are dropped.
                        val buleData = data.copyOfRange(8, data.size)
                        for (i in buleData.indices step 8) {
                            val buleDataBuleData = buleData.copyOfRange(i, minOf(i + 8, buleData.size))
                            if(buleDataBuleData.size<8) continue
                            if(buleDataBuleData[0]==0x00.toByte()) continue
                            bpms.add(
                                WatchBpmData(
                                    familyId!!.toLong(), byteToInt(buleDataBuleData[0]),parseDateTimeFromBytes(buleDataBuleData,1),deviceId!!
                                )
                            )
                        }
                    }
                    34->{ // 血压历史数据
                        Log.i("ccc","血压历史数据")
                        // Records here are 11 bytes long. Byte 2 is passed before byte 1 as the
                        // readings, records whose byte 1 is 0 are skipped, and the date starts at
                        // byte 4 and is decoded by parseDateTimeFromBytes1.
                        val buleData = data.copyOfRange(8, data.size)
                        for (i in buleData.indices step 11) {
                            val buleDataBuleData = buleData.copyOfRange(i, minOf(i + 11, buleData.size))
                            if(buleDataBuleData.size<11) continue
                            if(byteToInt(buleDataBuleData[1])==0) continue
                            Log.i("ccc","血压数据")
                            bps.add(
                                WatchBloodPressData(
                                    familyId!!.toLong(),byteToInt(buleDataBuleData[2]), byteToInt(buleDataBuleData[1]),parseDateTimeFromBytes1(buleDataBuleData,4),deviceId!!
                                )

                            )
                        }
                    }

                    35->{ // 血氧历史数据
                        Log.i("ccc","血氧历史数据")
                        // Uses the same 8-byte record layout as the heart rate history: the value
                        // in byte 0 and the date in bytes 1..7.
                        val buleData = data.copyOfRange(8, data.size)
                        for (i in buleData.indices step 8) {
                            val buleDataBuleData = buleData.copyOfRange(i, minOf(i + 8, buleData.size))
                            if(buleDataBuleData.size<8) continue
                            if(buleDataBuleData[0]==0x00.toByte()) continue
                            spos.add(
                                WatchBloodOxygenData(
                                    familyId!!.toLong(), byteToInt(buleDataBuleData[0]),parseDateTimeFromBytes(buleDataBuleData,1),deviceId!!
                                )
                            )
                        }
                    }
                    36->{       //步数历史数据
                        Log.i("ccc","步数历史数据")
                        // Records here are 11 bytes long. The count is big-endian in bytes 0 and
                        // 1, a zero count is skipped, and the date starts at byte 4.
                        val buleData = data.copyOfRange(8, data.size)
                        for (i in buleData.indices step 11) {
                            val buleDataBuleData = buleData.copyOfRange(i, minOf(i + 11, buleData.size))
                            if(buleDataBuleData.size<11) continue
                            if( byteToInt(buleDataBuleData[0]) * 256 + byteToInt(buleDataBuleData[1])==0) continue
                            val sum = byteToInt(buleDataBuleData[0]) * 256 + byteToInt(buleDataBuleData[1])
                            steps.add(
                                WatchStepData(
                                    familyId!!.toLong(), sum, 0, 0,parseDateTimeFromBytes(buleDataBuleData,4),deviceId!!
                                )
                            )
                        }
                    }
                    37->{ // 睡眠历史数据
                        // Records here are 8 bytes long. Bytes 0..1 form a big-endian value, byte
                        // 2 sets the sleep type, and bytes 3..7 hold the date without a year.
                        val buleData = data.copyOfRange(8, data.size)
                        val list = mutableListOf<WatchSleepData>()
                        list.clear()
                        for (i in buleData.indices step 8) {
                            val buleDataBuleData = buleData.copyOfRange(i, minOf(i + 8, buleData.size))
                            if(buleDataBuleData.size<8) continue
                            if( byteToInt(buleDataBuleData[0]) * 256 + byteToInt(buleDataBuleData[1])==0) continue
                            val sum = byteToInt(buleDataBuleData[0]) * 256 + byteToInt(buleDataBuleData[1])
                            // Byte 2 values 8, 9 and 10 map to types 2, 3 and 4; any other value
                            // keeps type 1.
                            var type = 1
                            when( byteToInt(buleDataBuleData[2])){
                                8->{
                                    type = 2
                                }
                                9->{
                                    type = 3
                                }
                                10->{
                                    type = 4
                                }
                            }
                            // Records are appended to the shared buffer rather than uploaded, so
                            // history from several notifications builds up until uploadHistoryData
                            // runs.
                            sleeps.add(
                                WatchSleepData(
                                    familyId!!.toLong(),  deviceId!!, parseDateTimeFromBytes2(buleDataBuleData,3),sum,type
                                )
                            )
                        }
                    }
                    else->{

                    }
                }
            }
        }
    }


    /**
     * Packet buffers filled by the history branches of onDataRecive and sent together by
     * uploadHistoryData. They are emptied only in the isWatchHistory observer, so records stay
     * here until that observer runs.
     */
    var bpms = arrayListOf<WatchBpmData>()
    var bps = arrayListOf<WatchBloodPressData>()
    var spos = arrayListOf<WatchBloodOxygenData>()
    var steps = arrayListOf<WatchStepData>()
    var sleeps = arrayListOf<WatchSleepData>()


    // 返回年月日时分秒
    fun parseDateTimeFromBytes(byteArray: ByteArray, startIndex: Int): String {
        // 年份由两个字节的数值拼接而成
        val a="" + byteToInt(byteArray[startIndex+0]) + byteToInt(byteArray[startIndex+1])
        // The year is the two bytes' decimal values joined as text, so bytes 12 and 34 give
        // "1234". Month through second are each padded to two digits, giving a string of the form
        // year-MM-dd HH:mm:ss.
        val b=to2DigitString(byteToInt(byteArray[startIndex + 2]))
        val c=to2DigitString(byteToInt(byteArray[startIndex + 3]))
        val d=to2DigitString(byteToInt(byteArray[startIndex + 4]))
        val e=to2DigitString(byteToInt(byteArray[startIndex + 5]))
        val f=to2DigitString(byteToInt(byteArray[startIndex + 6]))
        return "${a}-${b}-${c} ${d}:${e}:${f}"
    }

    // 返回年月日时分秒
    fun parseDateTimeFromBytes1(byteArray: ByteArray, startIndex: Int): String {
        // The year here is a big-endian 16-bit number, so bytes 1 and 2 give 1*256+2 = 258; the
        // other five fields are padded as in parseDateTimeFromBytes.
        val a=byteToInt(byteArray[startIndex+0])*256+byteToInt(byteArray[startIndex+1])
        val b=to2DigitString(byteToInt(byteArray[startIndex + 2]))
        val c=to2DigitString(byteToInt(byteArray[startIndex + 3]))
        val d=to2DigitString(byteToInt(byteArray[startIndex + 4]))
        val e=to2DigitString(byteToInt(byteArray[startIndex + 5]))
        val f=to2DigitString(byteToInt(byteArray[startIndex + 6]))
        return "${a}-${b}-${c} ${d}:${e}:${f}"
    }

    // 返回年月日时分秒
    fun parseDateTimeFromBytes2(byteArray: ByteArray, startIndex: Int): String {
        // The year comes from the phone's current date, not the packet, so only five bytes are
        // read, from startIndex through startIndex+4.
        val a=CalendarUtil.getYear(Date())
        val b=to2DigitString(byteToInt(byteArray[startIndex]))
        val c=to2DigitString(byteToInt(byteArray[startIndex + 1]))
        val d=to2DigitString(byteToInt(byteArray[startIndex + 2]))
        val e=to2DigitString(byteToInt(byteArray[startIndex + 3]))
        val f=to2DigitString(byteToInt(byteArray[startIndex + 4]))
        return "${a}-${b}-${c} ${d}:${e}:${f}"
    }


    /**
     * 将byte转换为int
     */
    fun byteToInt(b: Byte): Int {
        // Maps a signed byte in -128..127 to 0..255; for example, -1 becomes 255 and 127 stays
        // 127.
        val value = b.toInt()
        return if (value < 0) {
            value + 256
        } else
            value
    }



    /**
     * Pads 0..9 with a leading zero, so 7 becomes "07" while 12 stays "12"; larger values keep all
     * their digits.
     */
    private fun to2DigitString(value: Int): String {
        return if (value < 10) "0$value" else "$value"
    }


    /**
     * The last real-time step total that was uploaded; it starts at 0, which is also the value
     * treated as empty.
     */
    var step_temp: Int = 0

    /**
     * Writes seven commands 500 ms apart inside lifecycleScope, so the series is cancelled when
     * the fragment's lifecycle ends. After the last delay it uploads whatever history the replies
     * have added to the buffers; replies that arrive later are not part of this upload.
     */
    fun syncData() {
        ToastUtil.showToast(mActivity,"开始同步...")
         isComanding = true
        lifecycleScope.launch {
            syncTime()
            delay(500)
            syncBattery()
            delay(500)
            syncBP()
            delay(500)
            syncSleep()
            delay(500)
            syncStep()
            delay(500)
            syncBo()
            delay(500)
            syncHR()
            delay(500)
            uploadHistoryData()
        }
    }

    /**
     * Sends all five buffers in one request; the isWatchHistory observer clears them once the view
     * model reports back.
     */
    private fun uploadHistoryData(){
        WatchHistoryData(
            bpms,
            bps,
            spos,
            sleeps,
            steps
        ).apply {
            mViewModel!!.uploadWatchHistory(mActivity!!, this)
        }
    }

    // 同步时间命令
    fun syncTime(){
        // Appends the local time as 14 digits in yyyyMMddHHmmss form, plus a fixed "0f", to the
        // prefix. writeBle parses the whole string as hex, so the 14 digits become 7 bytes, each
        // holding two decimal digits.
        val now = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        val currentDateString = now.format(formatter)
        // 发送时间同步命令
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_Time_Prefix+currentDateString+"0f")
    }
    // 同步电池命令
    fun syncBattery(){
        // Every sync command is written to service bpw2[0] and characteristic bpw2[1]; replies
        // come back on the notify characteristic opened in openBleIndicate and reach onDataRecive.
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_Battery)
    }
    // 同步步数命令
    fun syncStep(){
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_Step)
    }

    // 同步心率命令
    fun syncHR(){
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_HR)
    }
    // 同步睡眠命令
    fun syncSleep(){
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_Sleep)
    }
    // 同步血压命令
    fun syncBP(){
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_BP)
    }
    // 同步血氧命令
    fun syncBo(){
        writeBle(Constants.bpw2[0],Constants.bpw2[1],BluetoothCommand.BPW2_B0)
    }

    //连接成功后,必须调用此方法,才能接收到回调
    fun openBleIndicate(
        bleDevice: BleDevice,
        uuidService: String,
        uuidNotify: String
    ) {
        // Uses fastble's notify call on the given characteristic. bleManager is null-checked, so
        // nothing happens if connectedBleDevices has not run.
        bleManager?.notify(
            bleDevice,
            uuidService,
            uuidNotify,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    Log.e("bleMsgLog", "onIndicateSuccess")
                    if (mBindSuccessListener != null) {
                        // Sets mBleDevice again so later writes go to the device whose
                        // notifications just opened, then onNotifySuccess starts syncData.
                        this@BPWWatchFragment.mBleDevice = bleDevice
                        mBindSuccessListener?.onNotifySuccess(
                            ""
                        )
                    }
                }

                override fun onNotifyFailure(exception: BleException?) {
                    if (mBindSuccessListener != null) {
                        mBindSuccessListener!!.onBindFail(
                            exception!!.description
                        )
                    }
                }

                override fun onCharacteristicChanged(data: String) {
                    // Any exception thrown while parsing a packet is caught and printed here, so
                    // it does not propagate out of the callback; that packet's data is simply
                    // lost.
                    try {
                        mBindSuccessListener!!.onDataRecive(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * ble 写操作
     */
    fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        // Converts the hex text to bytes and writes them without waiting. Success and failure are
        // both ignored, so a failed command is not retried and syncData keeps to its fixed delays.
        bleManager!!.write(
            mBleDevice,
            uuidService,
            uuidWrite,
            com.clj.fastble.utils.HexUtil.hexStringToBytes(hex),
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                }

                override fun onWriteFailure(exception: BleException?) {
                }
            }
        )
    }

    /**
     * onConnectedSuccess and onNotifySuccess have empty default bodies, and the other five methods
     * must be implemented. The handler installed by bindSuccessMethod acts only on
     * onConnectedSuccess, onNotifySuccess and onDataRecive.
     */
    interface OnBindSuccessListener {
        fun onBindSuccess(view: String)

        fun onBindFail(view: String)

        fun onDisConnected(view: String)


        fun onWriteSuccess(data: String)

        fun onDataRecive(data: String)

        fun onConnectedSuccess(view: String) {
        }

        fun onNotifySuccess(view: String) {

        }
    }

    override fun initRequestData() {
        // Unlike the other reads, this one keeps a stored empty string as it is instead of mapping
        // it to "0".
        familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")
    }

    /**
     * Builds both tab strips with their first item checked, matching the starting isType and
     * isTopType of 0. It then wires the refresh, event-bus and card click handlers.
     */
    override fun lazyInit() {
        // 图表时间选择tab
        dataBeans.clear()
        for (i in tab.indices) {
            val tabTypeData = TabTypeData()
            tabTypeData.name = tab[i]
            if (i == 0) {
                tabTypeData.isCheck = true
            } else {
                tabTypeData.isCheck = false
            }
            dataBeans.add(tabTypeData)
        }

        // 图表类型tab
        dataTabBeans.clear()
        for (i in tabTypes.indices) {
            val tabTypeData = TabTypeData()
            tabTypeData.name = tabTypes[i]
            if (i == 0) {
                tabTypeData.isCheck = true
            } else {
                tabTypeData.isCheck = false
            }
            dataTabBeans.add(tabTypeData)
        }


        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        mBinding.tabRV.layoutManager = gridLayoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        //绑定适配器数据刷新
        mTabTypeAdapter.notifyDataSetChanged()
        // Resets the check flags so exactly one time-range tab is selected, requests history for
        // the new range and shows its chart right away; setTypesData sets the same visibility
        // again when the data arrives.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            var newList: ArrayList<TabTypeData?>? = adapter.data as ArrayList<TabTypeData?>
            for (i in 0..<newList!!.size) {
                newList[i]!!.isCheck = false
            }
            newList[position]!!.isCheck = true
            mTabTypeAdapter.setNewData(newList)
            mTabTypeAdapter.notifyDataSetChanged()


            //点击tab切换
            isType = position
            familyId =
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
            mViewModel!!.requestWatchHistory(
                mActivity,
                familyId!!,
                isType!!.toString(),
                isTopType!!.toString(),
                devicesControllerDataBeans!!.id
            )


            //选中哪个tab就显示哪个图表（当天，7天，30天，年）
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven.visibility = View.GONE
            mBinding.chartMouth.visibility = View.GONE
            mBinding.chartYear.visibility = View.GONE
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.CURRENTDAY
                }
                1 -> {
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.WEEK
                }
                2 -> {
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                }
                3 -> {
                    mBinding.chartYear.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.YEAR
                }
            }
        }


        // 图表类型切换

        mTabTypesAdapter =
            TabTypeAdapter(R.layout.item_tab_types, dataTabBeans)
        val linearLayoutManager1 = LinearLayoutManager(mActivity)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.tabTopRV.layoutManager = linearLayoutManager1
        mBinding.tabTopRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabTopRV.adapter = mTabTypesAdapter
        //绑定适配器数据刷新
        mTabTypesAdapter.notifyDataSetChanged()
        // Unlike the time-range tab, this handler uses the cached familyId without rereading it
        // and leaves chart visibility unchanged.
        mTabTypesAdapter.setOnItemClickListener { adapter, view, position ->
            var list = adapter.data as java.util.ArrayList<TabTypeData?>?
            isTopType = position
            for (i in 0..<list!!.size) {
                list[i]!!.isCheck = false
            }
            list[position]!!.isCheck = true
            mTabTypesAdapter.setNewData(list)
            mTabTypesAdapter.notifyDataSetChanged()

            mViewModel!!.requestWatchHistory(
                mActivity,
                familyId!!,
                isType!!.toString(),
                isTopType!!.toString(),
                devicesControllerDataBeans!!.id
            )
        }

        // 刷新
        mBinding.smartRefreshLayout.setOnRefreshListener { layout ->
            showProgressDialogCanCancel()
            // The pull-to-refresh indicator is closed right away, and the progress dialog covers
            // the request instead; the summary result then triggers a history request through its
            // observer.
            mBinding.smartRefreshLayout.finishRefresh()
            mViewModel!!.getMainWatch(mActivity, familyId!!, devicesControllerDataBeans!!.id)
        }



        // Sticky observation delivers a value posted before lazyInit registered this observer as
        // soon as it registers. A sync starts only when connected and no sync is already running.
        LiveEventBus.get(EventBusConstants.WATCH_COMMAND, Boolean::class.java)
            .observeSticky(this) {
                if(!isConnected){
                    ToastUtil.showToast(mActivity,"连接中...")
                    return@observeSticky
                }
                if(isComanding){
                    ToastUtil.showToast(mActivity,"同步中...")
                    return@observeSticky
                }
                if(!isComanding){
                    syncData()
                }
            }


        LiveEventBus.get(EventBusConstants.WATCH_UNBIND, Boolean::class.java)
            .observeSticky(this) {
                // Disconnects by sn only when connected, but marks the device offline and shows an
                // empty battery in every case.
                if(isConnected){
                    bleManager?.disconnect(sn)
                }
                // 设备离线
                mBinding.tvBattery.text = "设备离线"
                mBinding.ivBattery.setBattery(0)
            }


        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this) {
                // Only the page whose curIndex matches reloads, at most once per 2000 ms; a second
                // event within that window is dropped, not delayed.
                if (it == curIndex) {
                    if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                        mExitTimeShow = System.currentTimeMillis()
                        dismissProgressDialog() //隐藏弹框
                        initData()
                    } else {
                        return@observeSticky
                    }
                } else {
                    return@observeSticky
                }
            }

        LiveEventBus.get(EventBusConstants.WATCH_CONNECT, Boolean::class.java)
            .observeSticky(this) {
                // The permission check, and so the scan, runs only for a true value while no
                // connection exists.
                if (it&&!isConnected) {
                    checkBluetoothPermission()
                }
            }


        // 页面跳转
        mBinding.clHR.setOnClickListener {
            // Each card opens the chart screen with the device id and its metric's isTopType code,
            // 0..5 in the same order as tabTypes.
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 0)
                putExtras(bundle)
            })
        }
        mBinding.clBP.setOnClickListener {
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 1)
                putExtras(bundle)
            })
        }
        mBinding.clBO.setOnClickListener {
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 2)
                putExtras(bundle)
            })
        }
        mBinding.clSleep.setOnClickListener {
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 3)
                putExtras(bundle)
            })
        }
        mBinding.clStep.setOnClickListener {
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 4)
                putExtras(bundle)
            })
        }
        mBinding.clCalorie.setOnClickListener {
            startActivity(Intent(mActivity, BPWWatchChartActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("deviceId", devicesControllerDataBeans!!.id)
                bundle.putInt("isTopType", 5)
                putExtras(bundle)
            })
        }
    }

    override fun onDestroy() {
        // Disconnects by sn before the fragment goes away; work in lifecycleScope, such as a
        // running syncData, ends with the lifecycle.
        bleManager?.disconnect(sn)
        super.onDestroy()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }
}
