/*
 * Shows one T31 temperature patch on a device page. It loads the device record and chart history
 * through the shared MainViewModel, connects to the patch over Bluetooth through T31OptionHelper,
 * and reacts to both sources. Server data arrives as LiveData and fills the alert icons, the
 * interval spinner, the highest-temperature text and the scatter chart. Live patch notifications
 * drive the gauge, the battery text, a rolling 60-point list and MQTT uploads. The low, mid and
 * high setting objects are shared: the toggle buttons edit them in place, and the notify observer
 * reads them to decide whether to alert.
 */
package com.melrirex.medisana.temperature.ui

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.rensavik.t31sdk.helper.IBleOptionHelper
import com.rensavik.t31sdk.helper.T31OptionHelper
import com.rensavik.t31sdk.response.code.responseCode
import com.rensavik.t31sdk.sdk.T31SdkFun
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentT31TemperatureBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.NotificationUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.T31HighTemperatureDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.WxShareBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog

import unnamed.CustomYAxisRenderer

/**
 * Receives connection changes and characteristic notifications from the patch helper directly.
 * initRequestData registers it as both listeners, and onDestroy removes it.
 */
class T31TemperatureFragment() : LazyFragment<FragmentT31TemperatureBinding>(), IBleOptionHelper.OnConnectionStateChangeListener, IBleOptionHelper.OnCharacteristicListener {

    /**
     * Puts the device and page index in the arguments bundle rather than in fields. This lets
     * onCreate read them back through pageDevice and pageIndex even when the system recreates the
     * fragment through the no-argument constructor.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }
    var mViewModel: MainViewModel? = null
    /**
     * Cleared while the device observer moves the interval spinner, then set again. The spinner
     * listener sends a new interval to the server only while this is true, and it stays false
     * until the first device record arrives.
     */
    var isEnableMin = false
    /**
     * Time of the last reload caused by REFRESH_FRAGMENT, used to ignore repeats that come within
     * two seconds.
     */
    private var mExitTimeShow: Long = 0
    lateinit var mTabTypeAdapter: TabTypeAdapter
    var curIndex: Int?=null
    var deviceId: String?=null
    /**
     * Also tells the live-reading path whether the 10-minute tab is showing: new patch readings
     * are copied into the chart only while this is 0.
     */
    var isType: Int?=0//0:近10分钟，1:近3小时，2:近8小时，3:近12小时，4:近24小时
    var sn: String?=null
    var devicesControllerDataBeans: DevicesControllerDataBean?=null
    /**
     * 0 shows the hour1 value of t31HighTemperature and 1 shows day10. The high-mode spinner sets
     * it.
     */
    var mHighMode=0
    /**
     * Interval in minutes that the spinner currently shows. It starts at 5 to match spinner
     * position 0, so the first selection callback returns without a server update.
     */
    var mMin = 5
    var userInfo: UserBodyDataBean? = null

    // 图表数据
    var entries: ArrayList<Entry> = ArrayList()
    /**
     * Rolling list of live readings: at most 60 points at x = 1..60, each at least ten seconds
     * apart. entries, above, is the list initChart builds the chart data set from; it is refilled
     * either from this list or from server history.
     */
    var m10Entries: ArrayList<Entry> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back what the secondary constructor stored in the arguments. deviceId, sn and
        // devicesControllerDataBeans are used later for connecting, the trust page and the diary
        // page.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        sn = devicesControllerDataBean.sn
        devicesControllerDataBeans = devicesControllerDataBean
    }

    override fun FragmentT31TemperatureBinding.initView() {
        // A stored user must be present, since userInfo and curUserId are dereferenced with !! and
        // initRequestData passes curUserId to the MQTT client.
        userInfo = SpUtils.getUserInfoData()
        // Scoped to the activity, so this fragment shares the view model and its LiveData with the
        // activity and with any other fragment that obtains it the same way.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        curUserId = userInfo!!.userId
    }

    override fun initLiveDataObserve() {
        // Drives the progress dialog from the request state. Loading shows it, and both Fail and
        // Success dismiss it. This also closes the cancellable dialog that pull-to-refresh shows.
        mViewModel!!.loadState.observe(this, Observer { loadState ->
            when (loadState) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, loadState.msg, 2000);
                }
                is LoadState.Success -> {
                    // 请求成功
                    dismissProgressDialog()
                }
                else -> {
                }
            }
        })
        // The value is a count of seconds shown as hours, minutes and seconds. For example, 3725
        // gives 1, 2 and 5 and shows 01:02:05. Hours do not wrap at 24, so 90000 shows 25:00:00.
        mViewModel!!.t31TempMeasureTime.observe(this) {
            var hr = it / 3600
            var mi = (it % 3600) / 60
            var se = (it % 3600) % 60
            val format = String.format("%02d:%02d:%02d", hr, mi, se)
            mBinding.tvMeasureTime.text = format
        }
        // Each band's setting only updates its three icons here. A value of 0 shows the off image
        // and any other value shows the on image, for ring, vibration and the notice check.
        mViewModel!!.mLowSetting.observe(this) {
            if (it != null) {
                mBinding.ivLowRing.setImageResource(if (it?.noticeRing == 0) R.mipmap.ic_home_ring_off else R.mipmap.ic_home_ring_on)
                mBinding.ivLowVibrator.setImageResource(if (it?.noticeShake == 0) R.mipmap.ic_home_vibrator_off else R.mipmap.ic_home_vibrator_on)
                mBinding.ivLow.setImageResource(if (it?.notice == 0) R.mipmap.ic_check_off else R.mipmap.ic_check_on)
            }
        }

        mViewModel!!.mMidSetting.observe(this) {
            if (it != null) {
                mBinding.ivMidRing.setImageResource(if (it?.noticeRing == 0) R.mipmap.ic_home_ring_off else R.mipmap.ic_home_ring_on)
                mBinding.ivMidVibrator.setImageResource(if (it?.noticeShake == 0) R.mipmap.ic_home_vibrator_off else R.mipmap.ic_home_vibrator_on)
                mBinding.ivMid.setImageResource(if (it?.notice == 0) R.mipmap.ic_check_off else R.mipmap.ic_check_on)
            }
        }

        mViewModel!!.mHighSetting.observe(this) {
            if (it != null) {
                mBinding.ivHighRing.setImageResource(if (it?.noticeRing == 0) R.mipmap.ic_home_ring_off else R.mipmap.ic_home_ring_on)
                mBinding.ivHighVibrator.setImageResource(if (it?.noticeShake == 0) R.mipmap.ic_home_vibrator_off else R.mipmap.ic_home_vibrator_on)
                mBinding.ivHigh.setImageResource(if (it?.notice == 0) R.mipmap.ic_check_off else R.mipmap.ic_check_on)
            }
        }
        //初始化设备状态与设备基本信息 高温
        mViewModel!!.devicesT31TemperatureBean.observe(this) {
            // Device record requested by initData. It seeds the measure timer, the device image,
            // the three alert settings, the highest temperatures and the interval spinner.
            if (null != it) {
                //设备状态
                if (it.status == 0) {
                    // Only status 0 copies continueTime into the timer LiveData, which the
                    // observer above formats. Any other status leaves the last shown time in
                    // place.
                    mViewModel!!.t31TempMeasureTime.value = it.continueTime
                }

                //设备图片
                if (it.productImg != "") {
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        it.productImg,
                        mBinding.ivDeviceLeft,
                        R.mipmap.img_default
                    )
                }
                // Each setting is routed by type: 0 to low, 1 to mid and 2 to high. Other types
                // are dropped, and when two settings share a type the later one wins. Posting them
                // fires the icon observers above.
                if (it.userLongTempSetting.isNotEmpty()) {
                    it.userLongTempSetting.forEach {
                        when (it.type) {
                            0 -> mViewModel!!.mLowSetting.value = it
                            1 -> mViewModel!!.mMidSetting.value = it
                            2 -> mViewModel!!.mHighSetting.value = it
                        }
                    }
                }
                //最高温度
                mViewModel!!.t31HighTemperature.value =
                    T31HighTemperatureDataBean(it.hour1, it.day10)

                // mMin is set before setSelection, so when the spinner reports the new item its
                // listener finds it equal to mMin and returns without sending the interval back to
                // the server. An interval other than 5, 15, 30, 60 or 90 leaves both mMin and the
                // spinner unchanged.
                when (it.intervalMinute) {
                    5 -> {
                        mMin = 5
                        isEnableMin = false
                        mBinding.spTime.setSelection(0)
                        isEnableMin = true
                    }
                    15 -> {
                        mMin = 15
                        isEnableMin = false
                        mBinding.spTime.setSelection(1)
                        isEnableMin = true
                    }
                    30 -> {
                        mMin = 30
                        isEnableMin = false
                        mBinding.spTime.setSelection(2)
                        isEnableMin = true
                    }
                    60 -> {
                        mMin = 60
                        isEnableMin = false
                        mBinding.spTime.setSelection(3)
                        isEnableMin = true
                    }
                    90 -> {
                        mMin = 90
                        isEnableMin = false
                        mBinding.spTime.setSelection(4)
                        isEnableMin = true
                    }
                }
            }
        }
        // History for the selected tab. If the record is for tab 0 and live readings exist, the
        // live points replace the server list. Otherwise each reading becomes a point at x = index
        // + 1, with y mapped through ChartHelper.mapToLinearScale; for example, the third reading
        // lands at x = 3.
        mViewModel!!.devicesT31TemperatureChartDataBean.observe(this) {
            if (it != null) {
                // initChart built the chart's data set from entries, so the list is refilled in
                // place, and the chart data is then told to recompute and redraw.
                entries.clear()
                if (it.type == 0 && m10Entries.size > 0) {
                    entries.addAll(m10Entries)
                } else {
                    val size = it.tempList.size
                    for (i in 0 until size) {
                        entries.add(Entry((i.toFloat()) + 1, ChartHelper.mapToLinearScale(it.tempList[i].temp)))
                    }
                }
                (mBinding.chart.data as ScatterData).notifyDataChanged()
                mBinding.chart.invalidate() // 刷新曲线图
            }

        }
        // Share data fetched by the share button is sent on as a mini-program card through
        // shareWx.
        mViewModel!!.mWxShareBean.observe(this) {
            if (it != null) shareWx(it)
        }

        // Picks the alert band from the reading: [37.5, 38.5) uses the low setting, [38.5, 39) the
        // mid setting, and 39 or more the high setting. Below 37.5 nothing happens; 38.7, for
        // example, falls in the mid band. A band alerts only if its setting is loaded and its
        // notice is 1. It then shows a system notification, with ring and vibration from the same
        // setting, and a dialog that cannot be closed by tapping outside it.
        mViewModel!!.t31NotifyDataBean.observe(this) {
            if (it != null) {
                var text=""
                // 判断温度所属区间
                when {
                    it.temp >= 37.5 && it.temp < 38.5 -> {
                        // The message needs the stored user's nickname, so the stored user must be
                        // present here too. It also carries the reading's time formatted to the
                        // minute.
                        text="${SpUtils.getUserInfoData()!!.nickName}的体温在${TimeUtil(mActivity).getTimeByTimeMillis(it.time,"yyyy-MM-dd HH:mm")}超过设定的温度 37.5°C，请及时处理。"
                        if(mViewModel!!.mLowSetting.value!=null){
                            if(mViewModel!!.mLowSetting.value!!.notice==1){
                                sendAlert("体温警报",
                                    text, mViewModel!!.mLowSetting.value!!.noticeRing==1, mViewModel!!.mLowSetting.value!!.noticeShake==1)
                                WLDDialog.init(getChildFragmentManager())
                                    .setLayoutRes(R.layout.get_window_dialog)
                                    .setWidthScale(0.8f)
                                    .setGravity(Gravity.CENTER)
                                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                                    .setCancelableOutside(false)
                                    .setViewHandlerListener(MessageDialogHandler1(text))
                                    .show()
                            }
                        }

                    }
                    it.temp >= 38.5 && it.temp < 39f -> {
                        text="${SpUtils.getUserInfoData()!!.nickName}的体温在${TimeUtil(mActivity).getTimeByTimeMillis(it.time,"yyyy-MM-dd HH:mm")}超过设定的温度 38.5°C，请及时处理。"
                        if(mViewModel!!.mMidSetting.value!=null){
                            if(mViewModel!!.mMidSetting.value!!.notice==1){
                                sendAlert("体温警报",
                                    text, mViewModel!!.mMidSetting.value!!.noticeRing==1, mViewModel!!.mMidSetting.value!!.noticeShake==1)
                                WLDDialog.init(getChildFragmentManager())
                                    .setLayoutRes(R.layout.get_window_dialog)
                                    .setWidthScale(0.8f)
                                    .setGravity(Gravity.CENTER)
                                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                                    .setCancelableOutside(false)
                                    .setViewHandlerListener(MessageDialogHandler2(text))
                                    .show()
                            }
                        }

                    }
                    it.temp >= 39f -> {
                        text="${SpUtils.getUserInfoData()!!.nickName}的体温在${TimeUtil(mActivity).getTimeByTimeMillis(it.time,"yyyy-MM-dd HH:mm")}超过设定的温度 39°C，请及时处理。"
                        if(mViewModel!!.mHighSetting.value!=null){
                            if(mViewModel!!.mHighSetting.value!!.notice==1){
                                sendAlert("体温警报",
                                    text, mViewModel!!.mHighSetting.value!!.noticeRing==1, mViewModel!!.mHighSetting.value!!.noticeShake==1)
                                WLDDialog.init(getChildFragmentManager())
                                    .setLayoutRes(R.layout.get_window_dialog)
                                    .setWidthScale(0.8f)
                                    .setGravity(Gravity.CENTER)
                                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                                    .setCancelableOutside(false)
                                    .setViewHandlerListener(MessageDialogHandler3(text))
                                    .show()
                            }
                        }

                    }
                }
            }
        }

        // Shows one of the two highest values with a °C suffix. The high-mode spinner writes the
        // same text directly when its choice changes.
        mViewModel!!.t31HighTemperature.observe(this) {
            if (it != null) {
                if(mHighMode==0)
                    mBinding.tvMeasureTemperature.text="${it?.hour1}°C"
                else
                    mBinding.tvMeasureTemperature.text="${it?.day10}°C"
            }
        }
    }

    /**
     * WeChat API object created in lazyInit. shareWx dereferences it with !!, so sharing needs
     * lazyInit to have run first.
     */
    var api: IWXAPI? = null
    /**
     * Builds a mini-program message from the bean. path serves as both the web page URL and the
     * mini-program page path, and miniprogramType must be non-null. The thumbnail arrives as
     * base64 and is decoded to bytes, and the request goes to the chat session scene.
     */
    fun shareWx(wxShareBean: WxShareBean) {
        val miniProgramObject: WXMiniProgramObject = WXMiniProgramObject()
        miniProgramObject.webpageUrl = wxShareBean.path
        miniProgramObject.miniprogramType = wxShareBean.miniprogramType!!
        miniProgramObject.userName = wxShareBean.userName
        // 小程序页面路径
        miniProgramObject.path = wxShareBean.path

        val msg = WXMediaMessage(miniProgramObject)
        msg.title = wxShareBean.title // 小程序消息title
        msg.description = wxShareBean.description // 小程序消息desc

        // A malformed base64 thumbnail makes android.util.Base64 throw IllegalArgumentException,
        // which exits shareWx before anything is sent.
        msg.thumbData = decodeBase64ToByteArray(wxShareBean.thumbData) // 小程序消息封面图片

        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram") // transaction字段用于唯一标识一个请求
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api!!.sendReq(req)
    }

    // 构造transaction字段
    private fun buildTransaction(type: String?): String? {
        // The result is the type followed by the current time in milliseconds. A null type gives
        // the milliseconds alone.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    fun decodeBase64ToByteArray(base64String: String?): ByteArray {
        return Base64.decode(base64String, Base64.DEFAULT)
    }

    /**
     * Set from the stored user in initView and passed to every MQTT call in this fragment.
     */
    var curUserId: String? = ""
    /**
     * Re-read from preferences before each request. A stored empty string is replaced with "0",
     * and "0" is also the default when nothing is stored.
     */
    var familyId: String? = null //家庭成员ID
    /**
     * curUserId must already be set by initView. The MQTT client is started here before anything
     * publishes, and t31SdkFun is created here because onCharacteristicChanged dereferences it
     * with !!. This fragment is registered as both listeners on the instance that getInstance
     * returns.
     */
    override fun initRequestData() {
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        // Starts on the 10-minute tab, matching the tab list in lazyInit where item 0 is checked.
        isType = 0
        mViewModel!!.initMqttClient(curUserId!!)
        //连接体温贴SDK
        helper = T31OptionHelper.getInstance(mActivity)
        helper!!.setAutoConnect(true)
        helper!!.setOnConnectionStateChangeListener(this)
        helper!!.setOnCharacteristicListener(this)
        t31SdkFun= T31SdkFun()
    }

    /**
     * Tab labels in the order of isType 0 to 4. A label's position is what the click handler sends
     * as the chart type.
     */
    private val tab = arrayOf("10m", "3H", "8H", "12H", "24H")
    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    /**
     * The high-mode listener matches these exact strings, so changing a label also means changing
     * the matching branch there.
     */
    val intervals = arrayOf("近1H内最高体温","历史最高温度")
    /**
     * The interval listener gets the number by removing the 分钟 suffix, so labels must keep that
     * form. Positions 0 to 4 must also match the setSelection calls in the device observer.
     */
    val timeIntervals = arrayOf("5分钟","15分钟","30分钟","60分钟","90分钟")
    var notices=ArrayList<String>()
    /**
     * Builds the widgets and handlers, then loads the device record and subscribes to the event
     * bus. initChart runs here; the chart observer, the unbind handler and the patch handler cast
     * the chart's data to ScatterData, so they rely on it having run.
     */
    override fun lazyInit() {
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID",true)
        dataBeans.clear()
        for (i in tab.indices) {
            val data = TabTypeData()
            data.name = tab[i]
            data.isCheck = i == 0
            dataBeans.add(data)
        }
        //初始化时间TAB
        mTabTypeAdapter =
            TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Five columns, one per tab, so all tabs sit in a single row.
        val gridLayoutManager = GridLayoutManager(mActivity, 5)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.tabRV.layoutManager = gridLayoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // Marks only the tapped tab as checked, stores its position as isType and requests that
        // range's chart. The reply arrives through devicesT31TemperatureChartDataBean.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val data =
                adapter.data as ArrayList<TabTypeData>
            for (i in data.indices) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTabTypeAdapter.setNewData(data)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
            mViewModel!!.requestMainT31TemperatureChart(
                mActivity,
                familyId!!,
                "25",
                isType!!
            )
        }
        val adapter = ArrayAdapter(mActivity, R.layout.item_spinner_mode,R.id.mode, intervals)
        mBinding.spHighMode.adapter = adapter
        mBinding.spHighMode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 selects hour1 and position 1 selects day10. The text updates at once
                // if the value is already loaded; otherwise the t31HighTemperature observer fills
                // it in later.
                val selectedItem = parent.getItemAtPosition(position) as String
                when (selectedItem) {
                    "近1H内最高体温" -> {
                        mHighMode=0
                        if(  mViewModel!!.t31HighTemperature.value!=null) mBinding.tvMeasureTemperature.text="${mViewModel!!.t31HighTemperature.value!!.hour1}°C"
                    }
                    "历史最高温度" -> {
                        mHighMode=1
                        if(  mViewModel!!.t31HighTemperature.value!=null) mBinding.tvMeasureTemperature.text="${mViewModel!!.t31HighTemperature.value!!.day10}°C"
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        val adapter1 = ArrayAdapter(mActivity, android.R.layout.simple_spinner_item, timeIntervals)
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.spTime.adapter = adapter1
        mBinding.spTime.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedItem = parent.getItemAtPosition(position) as String
                // Returns early on the first callback, where mMin is 5 and the item is "5分钟", and
                // on selections made by the device observer. For a user choice such as "30分钟",
                // mMin becomes 30, and the interval is sent to the server once isEnableMin is
                // true.
                if (selectedItem == "${mMin}分钟") return
                mMin = selectedItem.removeSuffix("分钟").toInt()
                when (selectedItem) {
                    "5分钟" -> {
                        if(isEnableMin)  mViewModel!!.updateT31TimeIntervalMinute(
                            mActivity,
                            5,
                        )
                    }
                    "15分钟" -> {
                        if(isEnableMin)   mViewModel!!.updateT31TimeIntervalMinute(
                            mActivity,
                            15
                        )
                    }
                    "30分钟" -> {
                        if(isEnableMin)   mViewModel!!.updateT31TimeIntervalMinute(
                            mActivity,
                            30
                        )
                    }
                    "60分钟" -> {
                        if(isEnableMin)   mViewModel!!.updateT31TimeIntervalMinute(
                            mActivity,
                            60
                        )
                    }
                    "90分钟" -> {
                        if(isEnableMin)   mViewModel!!.updateT31TimeIntervalMinute(
                            mActivity,
                            90
                        )
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }


        // 低温
        mBinding.ivLowRing.setOnClickListener {
            // Flips the field between 0 and 1 on the setting object the LiveData holds, without
            // posting a new value, so the icon is set by hand. The whole object is then sent with
            // updateT31NotifySettings. The notify observer reads this same object, so the change
            // applies to the next alert at once, whatever the server replies.
            if (mViewModel!!.mLowSetting != null) {
                if (mViewModel!!.mLowSetting.value != null) {
                    mViewModel!!.mLowSetting.value!!.noticeRing =
                        if (mViewModel!!.mLowSetting.value!!.noticeRing == 0) 1 else 0
                    if (mViewModel!!.mLowSetting.value!!.noticeRing == 1) {
                        mBinding.ivLowRing.setImageResource(R.mipmap.ic_home_ring_on)
                    } else {
                        mBinding.ivLowRing.setImageResource(R.mipmap.ic_home_ring_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mLowSetting.value!!
                    )
                }
            }
        }
        // 中温
        mBinding.ivMidRing.setOnClickListener {
            // Same pattern as the low ring toggle, applied to the mid setting.
            if (mViewModel!!.mMidSetting != null) {
                if (mViewModel!!.mMidSetting.value != null) {
                    mViewModel!!.mMidSetting.value!!.noticeRing =
                        if (mViewModel!!.mMidSetting.value!!.noticeRing == 0) 1 else 0
                    if (mViewModel!!.mMidSetting.value!!.noticeRing == 1) {
                        mBinding.ivMidRing.setImageResource(R.mipmap.ic_home_ring_on)
                    } else {
                        mBinding.ivMidRing.setImageResource(R.mipmap.ic_home_ring_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mMidSetting.value!!
                    )
                }
            }
        }
        // 高温
        mBinding.ivHighRing.setOnClickListener {
            // Same pattern, applied to the high setting.
            if (mViewModel!!.mHighSetting != null) {
                if (mViewModel!!.mHighSetting.value != null) {
                    mViewModel!!.mHighSetting.value!!.noticeRing =
                        if (mViewModel!!.mHighSetting.value!!.noticeRing == 0) 1 else 0

                    if (mViewModel!!.mHighSetting.value!!.noticeRing == 1) {
                        mBinding.ivHighRing.setImageResource(R.mipmap.ic_home_ring_on)
                    } else {
                        mBinding.ivHighRing.setImageResource(R.mipmap.ic_home_ring_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mHighSetting.value!!
                    )
                }
            }
        }
        // 低温
        mBinding.ivLowVibrator.setOnClickListener {
            // Same pattern for noticeShake, the field that sets whether an alert vibrates.
            if (mViewModel!!.mLowSetting != null) {
                if (mViewModel!!.mLowSetting.value != null) {
                    mViewModel!!.mLowSetting.value!!.noticeShake =
                        if (mViewModel!!.mLowSetting.value!!.noticeShake == 0) 1 else 0
                    if (mViewModel!!.mLowSetting.value!!.noticeShake == 1) {
                        mBinding.ivLowVibrator.setImageResource(R.mipmap.ic_home_vibrator_on)
                    } else {
                        mBinding.ivLowVibrator.setImageResource(R.mipmap.ic_home_vibrator_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mLowSetting.value!!
                    )
                }
            }
        }
        // 中温
        mBinding.ivMidVibrator.setOnClickListener {
            if (mViewModel!!.mMidSetting != null) {
                if (mViewModel!!.mMidSetting.value != null) {
                    mViewModel!!.mMidSetting.value!!.noticeShake =
                        if (mViewModel!!.mMidSetting.value!!.noticeShake == 0) 1 else 0
                    if (mViewModel!!.mMidSetting.value!!.noticeShake == 1) {
                        mBinding.ivMidVibrator.setImageResource(R.mipmap.ic_home_vibrator_on)
                    } else {
                        mBinding.ivMidVibrator.setImageResource(R.mipmap.ic_home_vibrator_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mMidSetting.value!!
                    )
                }
            }
        }
        // 高温
        mBinding.ivHighVibrator.setOnClickListener {
            if (mViewModel!!.mHighSetting != null) {
                if (mViewModel!!.mHighSetting.value != null) {
                    mViewModel!!.mHighSetting.value!!.noticeShake =
                        if (mViewModel!!.mHighSetting.value!!.noticeShake == 0) 1 else 0
                    if (mViewModel!!.mHighSetting.value!!.noticeShake == 1) {
                        mBinding.ivHighVibrator.setImageResource(R.mipmap.ic_home_vibrator_on)
                    } else {
                        mBinding.ivHighVibrator.setImageResource(R.mipmap.ic_home_vibrator_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mHighSetting.value!!
                    )
                }
            }
        }
        // 低温
        mBinding.ivLow.setOnClickListener {
            // Same pattern for notice. While notice is 0, the notify observer shows neither a
            // notification nor a dialog for this band.
            if (mViewModel!!.mLowSetting != null) {
                if (mViewModel!!.mLowSetting.value != null) {
                    mViewModel!!.mLowSetting.value!!.notice =
                        if (mViewModel!!.mLowSetting.value!!.notice == 0) 1 else 0
                    if (mViewModel!!.mLowSetting.value!!.notice == 1) {
                        mBinding.ivLow.setImageResource(R.mipmap.ic_check_on)
                    } else {
                        mBinding.ivLow.setImageResource(R.mipmap.ic_check_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mLowSetting.value!!
                    )
                }
            }
        }
        // 中温
        mBinding.ivMid.setOnClickListener {
            if (mViewModel!!.mMidSetting != null) {
                if (mViewModel!!.mMidSetting.value != null) {

                    mViewModel!!.mMidSetting.value!!.notice =
                        if (mViewModel!!.mMidSetting.value!!.notice == 0) 1 else 0
                    if (mViewModel!!.mMidSetting.value!!.notice == 1) {
                        mBinding.ivMid.setImageResource(R.mipmap.ic_check_on)
                    } else {
                        mBinding.ivMid.setImageResource(R.mipmap.ic_check_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mMidSetting.value!!
                    )
                }
            }
        }
        // 高温
        mBinding.ivHigh.setOnClickListener {
            if (mViewModel!!.mHighSetting != null) {
                if (mViewModel!!.mHighSetting.value != null) {
                    mViewModel!!.mHighSetting.value!!.notice =
                        if (mViewModel!!.mHighSetting.value!!.notice == 0) 1 else 0
                    if (mViewModel!!.mHighSetting.value!!.notice == 1) {
                        mBinding.ivHigh.setImageResource(R.mipmap.ic_check_on)
                    } else {
                        mBinding.ivHigh.setImageResource(R.mipmap.ic_check_off)
                    }
                    mViewModel!!.updateT31NotifySettings(
                        mActivity,
                        mViewModel!!.mHighSetting.value!!
                    )
                }
            }
        }
        // Opens the report page in T31TemperatureReportActivity. The stored user token, the
        // current familyId and the fixed device value are passed as query parameters, and an empty
        // token is sent when none is stored.
        mBinding.tvReport.setOnClickListener {
            // 打开体温报告页面
            val intent = Intent(mActivity, T31TemperatureReportActivity::class.java)
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
            intent.putExtra("url", "https://report.example/report/#/pages/longTemp/report?token=" + SpUtils.getString(Constants.USER_TOKEN, "") + "&familyId=" + familyId  + "&deviceId=25")
            startActivity(intent)
        }

        // 初始化图表
        initChart()

        //设置后台运行权限
        mBinding.tvBackgroundSetting.setOnClickListener{
            startActivity(Intent(mActivity, BackgrounderPermissionActivity::class.java))
        }
        //查看信任设备
        mBinding.tvTrust.setOnClickListener{
            // sn is dereferenced with !!, so this page needs a device with a serial number.
            val intent= Intent(mActivity, T31TemperatureTrustActivity::class.java)
            intent.putExtra("sn",sn!!)
            startActivity(intent)
        }
        //监测日志
        mBinding.tvDiary.setOnClickListener{
            // Passes the device id and serial number from the device bean read in onCreate.
            val intent= Intent(mActivity, T31TemperatureDiaryActivity::class.java)
            var bundle=Bundle()
            bundle!!.putString("deviceId",devicesControllerDataBeans!!.id)
            bundle!!.putString("sn",devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle!!)
            startActivity(intent)
        }
//        分享记录
        mBinding.tvShare.setOnClickListener{
            // Requests share data for the current family. The reply arrives through mWxShareBean
            // and is handed to shareWx.
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
            mViewModel!!.getT31TempWxShare(mActivity, familyId!!)
        }

        // Default tip. The patch handler replaces it with a detachment warning while readings are
        // at or below 30 and restores it above 30, so both places must use the same text.
        notices.add("腋窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹")
        mBinding.noticeView.start(notices)
        mBinding.noticeView.setOnClickListener{
            // 打开长期体温说明页面
            val intent = Intent(mActivity, T31TemperatureReportActivity::class.java)
            intent.putExtra("url", "https://report.example/report/#/pages/longTemp/longTemp")
            startActivity(intent)

        }
        // Tells other listeners that a refresh happened, then reloads the device record.
        // finishRefresh is called right away, not on reply; the loadState observer closes the
        // dialog shown here.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            showProgressDialogCanCancel()
            initData()
            mBinding.smartRefreshLayout.finishRefresh()
        }
        initData()
        // Sticky, so a value posted before this fragment subscribed is still delivered. A true
        // value starts the permission check and connection only when no patch is connected.
        LiveEventBus.get(EventBusConstants.T31_TEMPERATURE_CONNECT, Boolean::class.java).observeSticky(this, Observer {
            if (it) {
                if (!isConnected) {
                    checkBluetoothPermission()
                }
            }
        })
        // Reloads only when the event carries this page's index and more than two seconds have
        // passed since the last such reload. Events at 0 s, 1.5 s and 2.5 s reload at 0 s and 2.5
        // s. The first always passes because mExitTimeShow starts at 0.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java).observeSticky(this, Observer {
            if (it == curIndex) {
                if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            }
        })
        LiveEventBus.get(EventBusConstants.T31_TEMPERATURE_UNBIND, Boolean::class.java).observe(this, Observer {
            // On unbind, disconnects the patch if a gatt has been captured, then sends a message
            // with type 2 over MQTT. It resets the battery, gauge and time display and empties
            // both point lists, so neither the chart nor the live list keeps old readings.
            if (isConnected && bluetoothGatt != null) {
                helper?.disconnect(bluetoothGatt!!)
            }
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
            mViewModel!!.sendMqttMessage("{\"type\":2}", curUserId!!, familyId!!)
            //设备离线
            mBinding.ivBattery.setBattery(0)
            mBinding.tvBattery.text = "设备离线"
            mBinding.temperatureGauge.setCurrentTemperature(25.0f)
            mBinding.tvMeasureTime.text = "00:00:00"


            // Resetting the LiveData redraws 00:00:00 through its observer, and the timer is
            // stopped so it does not count on from zero.
            mViewModel!!.t31TempMeasureTime.value=0
            mViewModel!!.stopT31MeasureTimer()
            entries.clear()
            m10Entries.clear()
            (mBinding.chart.data as ScatterData).notifyDataChanged()
            mBinding.chart.invalidate() // 刷新曲线图
        })

    }

    /**
     * Creates the single scatter data set over entries and fixes the ranges of all axes so the
     * plot area never rescales.
     */
    private fun initChart() {
        val scatterDataSet = ScatterDataSet(entries, "").apply {
            scatterShape = ScatterChart.ScatterShape.CIRCLE
            color = Color.parseColor("#FF2B89FF")
            scatterShapeSize = 8f  //圆点大小
            setDrawValues(false)
        }
        val scatterData = ScatterData(scatterDataSet)
        mBinding.chart.data = scatterData

        //左侧Y轴使用自定义渲染器
        val mCustomRenderer = CustomYAxisRenderer(
                mBinding.chart.viewPortHandler,
                mBinding.chart.axisLeft,
                mBinding.chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        mBinding.chart.rendererLeftYAxis = mCustomRenderer


        // 设置 Y 轴范围
        val yAxis = mBinding.chart.axisLeft
        // The y axis uses the 0 to 100 scale that ChartHelper.mapToLinearScale maps points to, not
        // degrees. The reference lines below sit on that scale with temperature labels. They line
        // up with plotted readings only while the mapping places, for example, 37.5 at 50, so a
        // change to one needs a matching change to the other.
        yAxis.axisMinimum = 0f // 设置 Y 轴最小值
        yAxis.axisMaximum = 100f // 设置 Y 轴最大值
        yAxis.setDrawLabels(false) // 禁用 Y 轴标签
        yAxis.setDrawAxisLine(false) // 隐藏 Y 轴线
        yAxis.setDrawGridLines(false) // 隐藏 Y 轴网格线

        // 设置 Y 轴温度参考线
        val limitLine25 = LimitLine(0f, "25")
        limitLine25.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine25)

        val limitLine36 = LimitLine(20f, "36")
        limitLine36.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine36)

        val limitLine37_5 = LimitLine(50f, "37.5")
        limitLine37_5.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine37_5)

        val limitLine38 = LimitLine(60f, "38")
        limitLine38.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine38)

        val limitLine38_5 = LimitLine(70f, "38.5")
        limitLine38_5.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine38_5)

        val limitLine39 = LimitLine(80f, "39")
        limitLine39.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine39)

        val limitLine45 = LimitLine(100f, "45")
        limitLine45.lineColor = Color.parseColor("#1a333333") // 设置线条颜色
        yAxis.addLimitLine(limitLine45)

        // 隐藏右侧 Y 轴
        val rightAxis = mBinding.chart.axisRight
        // Given the same 0 to 100 range as the left axis and drawn with nothing visible.
        rightAxis.axisMinimum = 0f // 设置 Y 轴最小值
        rightAxis.axisMaximum = 100f // 设置 Y 轴最大值
        rightAxis.setDrawLabels(false) // 禁用 Y 轴标签
        rightAxis.setDrawAxisLine(false) // 隐藏 Y 轴线
        rightAxis.setDrawGridLines(false) // 隐藏 Y 轴网格线


        // 设置 X 轴范围
        val xAxis = mBinding.chart.xAxis
        // Sixty x units match the 60-point cap on m10Entries. Server lists longer than 60 points
        // place their extra points outside the visible range.
        xAxis.axisMinimum = 0f // 设置 X 轴最小值
        xAxis.axisMaximum = 60f // 设置 X 轴最大值
        // 隐藏 X 轴相关标签
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false) // 隐藏 X 轴网格线
        // 隐藏右下脚Label
        mBinding.chart.description.isEnabled = false
        // 隐藏图例
        mBinding.chart.legend.isEnabled = false
        // Touch is off, so the chart cannot be zoomed or dragged away from the fixed ranges.
        mBinding.chart.setTouchEnabled(false) // 设置是否可以触摸


        mBinding.chart.invalidate() // 刷新图表



    }

    private fun checkBluetoothPermission() {
        // On API 31 (VERSION_CODES.S) and later, the Bluetooth scan, connect and advertise
        // permissions are requested together with fine location; earlier versions request only
        // fine location. If all are already granted, connection starts at once. Otherwise it
        // starts only when every requested permission is granted, and a denial does nothing.
        val ble = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (XXPermissions.isGranted(mActivity, ble)) {
            startScanConnect()
        } else {
            XXPermissions.with(this)
                .permission(ble)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            startScanConnect()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

                    }
                })
        }
    }

    fun startScanConnect() {
        // Connects by serial number. An empty or null sn skips both the helper connect and the SDK
        // connection call.
        if (!TextUtils.isEmpty(sn)) {
            helper!!.connect(sn!!)
            t31SdkFun?.sendConnection(mActivity)
        }
    }

    /**
     * Stops the measure timer and the view model connection when the fragment is destroyed, and
     * unregisters it from the shared helper so the patch's later callbacks do not reach it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel!!.stopT31MeasureTimer()
        mViewModel!!.disconnect()
        helper?.setOnConnectionStateChangeListener(null)
        helper?.setOnCharacteristicListener(null)
    }


    /**
     * Set by the first notification after connecting and cleared on disconnect. Only the unbind
     * handler uses it.
     */
    var bluetoothGatt: BluetoothGatt? = null
    var helper: T31OptionHelper? = null
    /**
     * Time in milliseconds of the last recorded reading. Because it starts at 0, the first reading
     * always passes the ten-second limit.
     */
    var tempTime: Long = 0
    /**
     * True while the default tip is shown and false while the low-temperature warning is shown. It
     * flips only when a reading crosses 30, so the notice view restarts once per crossing.
     */
    var isTAGLow:Boolean = true

    var t31SdkFun: T31SdkFun?=null
    private var mExitTime: Long = 0

    /**
     * Set by connected and cleared by disconnected. The connect event handler and the unbind
     * handler read it.
     */
    var isConnected=false
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        // The first non-null gatt seen in a notification since the last disconnect is kept. The unbind
        // handler passes it to helper.disconnect.
        if (gatt != null && bluetoothGatt == null) bluetoothGatt = gatt
        var b: ByteArray? = null
        // Only notifications from the characteristic with this UUID are parsed; all others are
        // ignored. t31SdkFun parses each payload: type "01" carries a body temperature string and
        // "B1" an integer battery percentage.
        if (characteristic?.uuid.toString().uppercase() == "0000FFF1-0000-1000-8000-00805F9B34FB") {
            val d = gatt?.device
            b = characteristic?.value
            if (b != null) {
                // t31SdkFun must already exist; initRequestData creates it.
                val responseMsg = t31SdkFun!!.getResponseMsg(b!!)
                if(responseMsg.type=="01"){
                    //体温
                    val bodyTemperature=  responseMsg.map.get("bodyTemperature") as String
                    // Gauge and notice changes are posted to the UI thread. Warning example: a
                    // reading of 31 followed by 29.5 shows the warning and clears isTAGLow, a
                    // further 29 changes nothing, and 30.5 restores the tip.
                    requireActivity().runOnUiThread{
                        if(bodyTemperature.toFloat()<=30 && isTAGLow){
                            isTAGLow=false
                            notices.clear()
                            notices.add("当前温度小于30°C,请检查设备是否脱落?")
                            mBinding.noticeView.start(notices)
                        }else if(bodyTemperature.toFloat()>30 && !isTAGLow){
                            isTAGLow=true
                            notices.clear()
                            notices.add("腋窝是宝宝最佳贴合位置，设备尽量被手臂和身体肉肉包裹")

                            mBinding.noticeView.start(notices)
                        }
                        mBinding.temperatureGauge.setCurrentTemperature(bodyTemperature.toFloat())
                    }
                    // A reading less than ten seconds after the last recorded one still moves the
                    // gauge but is neither charted nor sent. With one point per ten seconds at
                    // most and 60 points kept, the live list spans about ten minutes.
                    val curTime = System.currentTimeMillis()
                    // 每10秒最多记录一次
                    if (curTime - tempTime >= 10*1000) {
                        // The message carries the serial number, the current time in milliseconds
                        // and the temperature string, written without quotes.
                        val json="{\"sn\":\""+sn+"\", \"time\":" + System.currentTimeMillis() + ",\"temp\": " +bodyTemperature+ "}"
                        // 如果list达到60个元素，则删除第一个元素，并更新后面元素的X值
                        requireActivity().runOnUiThread {
                        // Keeps at most 60 points. When the list is full, the oldest point is
                        // dropped and the rest shift left by one: x = 1..60 becomes 1..59, and the
                        // new point goes in at x = size + 1 = 60.
                        if (m10Entries.size >= 60) {
                            m10Entries.removeAt(0) // 删除第一个元素
                            // 更新后面元素的X值
                            for (i in m10Entries.indices) {
                                val entry = m10Entries[i]
                                m10Entries[i] = Entry(entry.x - 1, entry.y) // 更新后面元素的X值
                            }
                        }
                        // 添加新的元素
                        m10Entries.add(Entry((m10Entries.size + 1).toFloat(),   ChartHelper.mapToLinearScale(bodyTemperature.toFloat())))
                        // Copied into entries only while the 10-minute tab is selected; other tabs
                        // keep their server history. The inner runOnUiThread runs immediately
                        // because this block is already on the UI thread. Resetting values and
                        // calling notifyDataSetChanged updates the set's bounds before the redraw.
                        if(isType==0) {
                            entries.clear()
                            entries.addAll(m10Entries)
                            requireActivity().runOnUiThread{
                                val scatterDataSet = (mBinding.chart.data as ScatterData).getDataSetByIndex(0) as ScatterDataSet
                                scatterDataSet.values = entries
                                scatterDataSet.notifyDataSetChanged()
                                (mBinding.chart.data as ScatterData).notifyDataChanged()
                                mBinding.chart.invalidate() // 刷新曲线图
                            }
                        }
                        }
                        // tempTime is updated on the callback thread rather than in the posted
                        // block, so the ten-second check does not wait for the UI.
                        tempTime = curTime
                        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
                        //发送体温数据到MQTT
                        mViewModel!!.sendMqttMessage(json, curUserId!!, familyId!!)
                    }
                }else if(responseMsg.type=="B1"){
                    // The battery percentage updates the icon and text. This replaces the offline
                    // text that connected sets.
                    val percentageOfBatteryCharge=  responseMsg.map.get("percentageOfBatteryCharge") as Int
                    requireActivity().runOnUiThread{
                        mBinding.ivBattery.setBattery(percentageOfBatteryCharge)
                        mBinding.tvBattery.text = "${percentageOfBatteryCharge}%已连接"
                    }
                }
                // Runs for every parsed notification on this characteristic, whatever its type,
                // and receives the helper and the raw bytes.
                responseCode(helper, b)
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        if (status == 0) {
            if (characteristic?.uuid.toString().uppercase() == "0000FFF2-0000-1000-8000-00805F9B34FB") {
                val d = gatt?.device
                val b = characteristic?.value
            }
        }
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        if (status == 0) {
            if (characteristic?.uuid.toString().uppercase() == "0000FFF1-0000-1000-8000-00805F9B34FB") {
                val d = gatt?.device
                val b = characteristic?.value
            }
        }
    }

    override fun connected(device: BluetoothDevice?) {
        // Marks the patch as connected and starts the measure timer, but shows offline with 0%
        // battery until the first "B1" battery message arrives.
        isConnected=true
        requireActivity().runOnUiThread{
            // 体温贴 T31
            mViewModel!!.startT31MeasureTimer()
            mBinding.tvBattery.text = "设备离线"
            mBinding.ivBattery.setBattery(0)
        }

    }

    override fun disconnected(device: BluetoothDevice?) {
        isConnected=false
        // Clearing the gatt lets the first notification of the next connection capture a fresh
        // one. The gauge returns to 25, the same resting value the unbind handler uses.
        bluetoothGatt = null
        ToastUtil.showToast(requireContext(),"设备已断开连接")
        mBinding.temperatureGauge.setCurrentTemperature(25.0f)

    }

    fun initData() {
        // Fetches the device record for the current family, which arrives through
        // devicesT31TemperatureBean. Runs on first load, on pull-to-refresh and on
        // REFRESH_FRAGMENT.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        mViewModel!!.requestMainT31Temperature(mActivity, familyId!!, "25")
    }

    private fun sendAlert(title: String, message: String, enableSound: Boolean, enableVibration: Boolean) {
        // Posted with runOnUiThread, which runs at once when already on the UI thread. The sound
        // and vibration flags come from the band setting's noticeRing and noticeShake.
        requireActivity().runOnUiThread {
            NotificationUtil.sendTemperatureAlert(requireContext(), title, message, enableSound, enableVibration)
        }
    }

}
