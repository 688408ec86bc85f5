/*
 * Shows one blood-pressure device's latest reading, a history line chart for a chosen period and a
 * health-suggestion dialog, all fed by the activity-scoped MainViewModel. onCreate reads the
 * device and page index, initView loads the member and binds the view model, and lazyInit builds
 * the four period tabs, wires the click handlers and calls initData. initData requests the main
 * reading. Its observer fills the summary and then requests the history for the period in isType,
 * and the history observer draws one of four charts through setTypesData. The main-data and
 * history observers drop results whose currentDeviceId differs from deviceId, so only this page's
 * device is shown.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.melrirex.medisana.databinding.FragmentBloodpressureBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesBloodPressureHistoryBean
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * Description: 血压的fragment类
 */
class BloodPressureFragment() :
    LazyFragment<FragmentBloodpressureBinding>(),
    OnChartValueSelectedListener {

    /**
     * Puts the device and page index into the fragment arguments through devicePageArguments.
     * onCreate reads them back through pageDevice and pageIndex, so the no-argument constructor
     * must also find them there.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }
    /**
     * Page index of this fragment. A REFRESH_FRAGMENT event carries an Int, and only an event
     * equal to this value reloads the page.
     */
    var curIndex: Int? = null
    /**
     * Member id that the shown data was loaded for. onResume compares it with the stored member to
     * decide whether to reload.
     */
    var curUserId: String? = ""
    /**
     * Time in milliseconds of the last history request sent directly from the main-data observer.
     * It drives the one-second throttle there.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last reload started by a REFRESH_FRAGMENT event. Events that arrive within 2000
     * ms of it are ignored.
     */
    private var mExitTimeShow: Long = 0
    /**
     * Id of this page's device. The main-data and history observers compare it with
     * mViewModel.currentDeviceId before touching the views.
     */
    var deviceId: String? = null
    /**
     * Device given at creation. Its id goes into every request and into the extras of the
     * activities started here, and its sn goes to the diary.
     */
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    /**
     * Stored FAMILYMEMBER value, replaced by "0" when it is stored as empty. It is read again
     * before each request, so a member change is picked up.
     */
    var familyId: String? = null
    /**
     * Selects both the period sent with history requests and which of the four charts is shown. It
     * is also set from the tab position, so the tab order must match these codes.
     */
    var isType: Int? = 0 //0:当天;1:七天；2:30天；3:1年
    /**
     * Set in lazyInit. Reading it before lazyInit has run throws.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Set in initView and dereferenced with !! by every observer and request, so it has to be set
     * before any of them runs.
     */
    var mViewModel: MainViewModel? = null
    var userInfo: UserBodyDataBean? = null
    /**
     * Dialog currently built by showSuggestion. Its own buttons dismiss it through this field,
     * which is therefore assigned before show().
     */
    var suggestDialog: WLDDialog? = null
    /**
     * Set only by the suggestion button. The dialog then opens once per tap and not when
     * userProposeData hands its last value to a new observer again.
     */
    var needShow = false

    /**
     * Tab captions, in the same order as the isType codes 0 to 3. lazyInit makes one TabTypeData
     * for each caption and checks the first one.
     */
    private val tab =
        arrayOf(
            "当天",
            "7天",
            "30天",
            "1年"
        )
    /**
     * Backing list of the tab adapter. lazyInit clears and refills it, so calling lazyInit twice
     * does not duplicate the tabs.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()

    /**
     * Copies the device from the arguments into deviceId and devicesControllerDataBeans before any
     * view exists. The observers and click handlers rely on these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        devicesControllerDataBeans = devicesControllerDataBean
    }

    /**
     * Loads the stored user and the current member id, and takes the view model from the activity.
     * The view model therefore outlives this fragment, and its LiveData is shared with anything
     * else in the same activity.
     */
    override fun FragmentBloodpressureBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        // With no member stored yet the account holder ("0") is taken.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
        mViewModel = ViewModelProviders.of(requireActivity()).get(
            MainViewModel::class.java
        )
    }

    /**
     * Shows a fixed notice that cannot be closed by tapping outside; its single button only
     * dismisses it. It opens after the user confirms the suggestion dialog.
     */
    private fun showDialogs() {
        //将原有的dialog释放
        this.suggestDialog = null
        WLDDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "健康咨询功能正在完善中，敬请期待"
                    holder.getView<TextView>(R.id.tv_alert_dialog_yes).text = "知道了"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Builds and shows the suggestion dialog from one UserProposeData: readings, explanation,
     * advice, name, sex, avatar and a status tag chosen from issueDesc. checkTime must not be
     * null, because the time line dereferences it with !!.
     */
    fun showSuggestion(userProposeData: UserProposeData) {
        this.suggestDialog =
            WLDDialog.init(childFragmentManager)
                .setLayoutRes(R.layout.suggestion_dialog)
                .setWidthScale(0.9f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(
                        holder: ViewHolder,
                        dialog: BaseLDialog<*>
                    ) {
                        holder.getView<TextView>(R.id.tvWenDuNew).text =
                            userProposeData.systolicPressure.toString()
                        holder.getView<TextView>(R.id.tvWenDuHigh).text =
                            userProposeData.diastolicPressure.toString()
                        holder.getView<TextView>(R.id.tvWenDuLow).text =
                            userProposeData.heartRate.toString()
                        holder.getView<TextView>(R.id.tvSugText).text =
                            userProposeData.explain.toString()
                        holder.getView<TextView>(R.id.tvAdvText).text =
                            userProposeData.propose.toString()
                        holder.getView<TextView>(R.id.tv_alert_dialog_name).text =
                            userProposeData.nickName
                        // issueDesc picks one of five tag images. An empty or unknown value hides
                        // the tag with INVISIBLE, so the layout keeps its space. Unlike the main
                        // page, "正常" here shows its tag without checking a check time.
                        when (userProposeData.issueDesc) {
                            "轻度" -> {
                                holder.getView<TextView>(R.id.tvStatus)
                                    .setBackgroundResource(R.mipmap.tag_qingdu)
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                            }

                            "中度" -> {
                                holder.getView<TextView>(R.id.tvStatus)
                                    .setBackgroundResource(R.mipmap.tag_zhongdu)
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                            }

                            "严重" -> {
                                holder.getView<TextView>(R.id.tvStatus)
                                    .setBackgroundResource(R.mipmap.tag_yanzhong)
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                            }

                            "偏低" -> {
                                holder.getView<TextView>(R.id.tvStatus)
                                    .setBackgroundResource(R.mipmap.tag_piandi)
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                            }

                            "正常" -> {
                                holder.getView<TextView>(R.id.tvStatus)
                                    .setBackgroundResource(R.mipmap.tag_zhengchang)
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                            }

                            "" -> {
                                holder.getView<TextView>(R.id.tvStatus).visibility = View.INVISIBLE
                            }

                            else -> holder.getView<TextView>(R.id.tvStatus).visibility =
                                View.INVISIBLE
                        }
                        // checkTime is in milliseconds and is formatted as full date and time.
                        holder.getView<TextView>(R.id.tvTime).text =
                            TimeUtil(
                                mActivity
                            ).getTimeByTimeMillis(
                                userProposeData.checkTime!!,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        // sex 1 and 2 get a label and 0 gets the bare separator. Any other value
                        // leaves the layout's own text in place.
                        when (userProposeData.sex) {
                            1 -> {
                                holder.getView<TextView>(R.id.tv_alert_dialog_sex).text = "｜男"
                            }

                            2 -> {
                                holder.getView<TextView>(R.id.tv_alert_dialog_sex).text = "｜女"
                            }

                            0 -> {
                                holder.getView<TextView>(R.id.tv_alert_dialog_sex).text = "｜"
                            }
                        }
                        GlideImageLoadUtils.displayRoundImage(
                            mActivity,
                            userProposeData.headPic,
                            holder.getView(R.id.ivHead), R.mipmap.img_default_head
                        )
                        // Confirming closes this dialog and opens the notice from showDialogs.
                        // Both buttons clear needShow, so only a new tap on the suggestion button
                        // shows the dialog again.
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            suggestDialog!!.dismiss()
                            needShow = false
                            showDialogs()
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            suggestDialog!!.dismiss()
                            needShow = false
                        }
                    }
                })

        if (!this.suggestDialog!!.isAdded) {
            this.suggestDialog!!.show()
        }
    }

    /**
     * Hides all charts, setting chart to INVISIBLE and the other three to GONE, then requests the
     * main reading for the stored member and this device. The INVISIBLE state of chart also
     * matters later: the delayed history request in the main-data observer is sent only while
     * chart is still INVISIBLE, and a day-view result makes it VISIBLE.
     */
    fun initData() {
        //先隐藏所有图表
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        //网络请求
        mViewModel!!.requestMainBloodpressure(
            mActivity,
            familyId!!,
            devicesControllerDataBeans!!.id
        )
    }


    /**
     * Registers every observer with this fragment as owner. The REFRESH_FRAGMENT observer is
     * sticky, so it also receives the last event posted before it was registered.
     */
    override fun initLiveDataObserve() {
        mViewModel!!.userProposeData.observe(
            this
        ) {
            // needShow is cleared before the dialog opens, so a second delivery of the same value
            // does nothing.
            if (needShow) {
                this.needShow = false
                //弹出弹框
                showSuggestion(it)
            }
        }

        // Fills the summary from the latest reading and then asks for the history of the current
        // period. The chart is therefore reloaded after each fresh main reading for this device.
        mViewModel!!.devicesBloodPressureData.observe(
            this
        ) { t ->
            if (mViewModel!!.currentDeviceId == deviceId) {
                //获取血压主界面信息
                if (t.productImg != "") {
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        t.productImg,
                        mBinding.ivDeviceLeft,
                        R.mipmap.img_default
                    )
                }
                // A systolicPressure of 0 counts as no measurement: every value shows "--" and the
                // time is blanked. Otherwise lastCheckTime must not be null.
                if (t.systolicPressure == 0) {
                    mBinding.tvTime.text = ""
                    mBinding.tvWenDuNew.text = "--"
                    mBinding.tvWenDuHigh.text = "--"
                    mBinding.tvWenDuLow.text = "--"
                    mBinding.tvHPError.text = "--"
                    mBinding.tvLPError.text = "--"
                    mBinding.tvHeartRateError.text = "--"
                } else {
                    t.lastCheckTime!!
                    mBinding.tvTime.text =
                        TimeUtil(mActivity).getTimeByTimeMillis(
                            t.lastCheckTime!!,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    mBinding.tvWenDuNew.text = t.systolicPressure.toString()
                    mBinding.tvWenDuHigh.text = t.diastolicPressure.toString()
                    mBinding.tvWenDuLow.text = t.heartRate.toString()
                    mBinding.tvHPError.text = t.systolicExceptionTime.toString()
                    mBinding.tvLPError.text = t.diastolicExceptionTime.toString()
                    mBinding.tvHeartRateError.text = t.heartExceptionTime.toString()
                }
                // Uses the same tag mapping as the dialog, except that "正常" hides the tag when
                // lastCheckTime is 0, so a record without a check time shows no normal tag.
                when (t.issueDesc) {
                    "轻度" -> {
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_qingdu)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }

                    "中度" -> {
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhongdu)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }

                    "严重" -> {
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }

                    "偏低" -> {
                        mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                        mBinding.tvStatus.visibility = View.VISIBLE
                    }

                    "正常" -> {
                        if (t.lastCheckTime == 0L) mBinding.tvStatus.visibility = View.INVISIBLE
                        else {
                            mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang)
                            mBinding.tvStatus.visibility = View.VISIBLE
                        }
                    }

                    "" -> {
                        mBinding.tvStatus.visibility = View.INVISIBLE
                    }

                    else -> mBinding.tvStatus.visibility = View.INVISIBLE
                }
                // Read again here so the history request below uses the member stored right now.
                familyId =
                    if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                        Constants.FAMILYMEMBER,
                        "0"
                    ) else "0"
                // If the last direct request was more than 1000 ms ago, the history is requested
                // now; otherwise it is retried once after 1000 ms. Example: main data at t=0
                // requests history at once. A second delivery at t=400 posts a request for t=1400,
                // which is sent only if chart is still INVISIBLE.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    //网络请求列表信息
                    mViewModel!!.requestBloodpressureHistory(
                        mActivity,
                        familyId!!,
                        isType!!,
                        devicesControllerDataBeans!!.id
                    )
                } else {
                    // No request is sent at this point, so the progress dialog started for the
                    // main request is closed here.
                    dismissProgressDialog()
                    //延迟进行网络请求列表信息
                    postDelayedOnLifecycle(1000) {
                        if (mBinding.chart.visibility == View.INVISIBLE) {
                            mViewModel!!.requestBloodpressureHistory(
                                mActivity,
                                familyId!!,
                                isType!!,
                                devicesControllerDataBeans!!.id
                            )
                        }
                    }
                }
            }
        }
        //图表数据相关
        mViewModel!!.devicesBloodPressureHistoryBean.observe(
            this
        ) { t ->
            if (mViewModel!!.currentDeviceId == deviceId) {
                // A non-empty list is drawn by setTypesData. An empty list only shows the chart
                // and title for isType, and then clears the data of chart, the day view.
                if (t.isNotEmpty()) {
                    setTypesData(t, isType!!)
                } else {
                    when (isType) {
                        0 -> {
                            mBinding.chart.visibility = View.VISIBLE
                            mBinding.chartSeven.visibility = View.GONE
                            mBinding.chartMouth.visibility = View.GONE
                            mBinding.chartYear.visibility = View.GONE
                            mBinding.tvDateTitle.text = Constants.CURRENTDAY
                        }

                        1 -> {
                            mBinding.chart.visibility = View.INVISIBLE
                            mBinding.chartSeven.visibility = View.VISIBLE
                            mBinding.chartMouth.visibility = View.GONE
                            mBinding.chartYear.visibility = View.GONE
                            mBinding.tvDateTitle.text = Constants.WEEK
                        }

                        2 -> {
                            mBinding.chart.visibility = View.INVISIBLE
                            mBinding.chartSeven.visibility = View.GONE
                            mBinding.chartMouth.visibility = View.VISIBLE
                            mBinding.chartYear.visibility = View.GONE
                            mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                        }

                        3 -> {
                            mBinding.chart.visibility = View.INVISIBLE
                            mBinding.chartSeven.visibility = View.GONE
                            mBinding.chartMouth.visibility = View.GONE
                            mBinding.chartYear.visibility = View.VISIBLE
                            mBinding.tvDateTitle.text = Constants.YEAR
                        }
                    }
                    mBinding.chart.data = null
                    mBinding.chart.invalidate()
                }
            }
        }
        //状态监听
        mViewModel!!.loadState.observe(
            this
        ) {
            // Drives the progress dialog from the shared load state: Loading shows it, Fail and
            // Success close it, and Fail also shows the message as a toast for 2000 ms.
            when (it) {
                is LoadState.Loading -> {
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
        //监听刷新事件，刷新对应的fragment
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this) { t ->
                Log.e("membersAdapters", t.toString())
                // Only an event carrying this page's index reloads it, and at most once per 2000
                // ms. This also stops a sticky replay right after a reload from starting another
                // one.
                if (t == curIndex && System.currentTimeMillis() - mExitTimeShow > 2000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            }
    }

    /**
     * Draws listData as two lines on the chart chosen by types. entries holds diastolicPressure
     * and entriesHigh holds systolicPressure, each point sits at x equal to its list index, and
     * each x label is the dateStr at that index. The visibility switch is posted 500 ms later,
     * while the data is set at once. Example: three records give points at x 0, 1 and 2, labelled
     * with their three dateStr values.
     */
    private fun setTypesData(listData: List<DevicesBloodPressureHistoryBean>, types: Int) {
        //延迟切换显示对应的图表
        postDelayedOnLifecycle(500) {
            dismissProgressDialog()
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.CURRENTDAY
                }

                1 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.WEEK
                }

                2 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                }

                3 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.YEAR
                }
            }
        }
        // Both lists use the same x index, so the two values of one record line up vertically.
        val entries = ArrayList<Entry>()
        val entriesHigh = ArrayList<Entry>()
        val valueCount = listData.size
        for (i in 0 until valueCount) {
            val val1 = listData[i].diastolicPressure.toFloat()
            val val2 = listData[i].systolicPressure.toFloat()
            entries.add(
                Entry(
                    (i).toFloat(),
                    val1
                )
            )
            entriesHigh.add(
                Entry(
                    (i).toFloat(),
                    val2
                )
            )
        }
        //根据不同折线图类型进行赋值
        val chartType = when (types) {
            // types must be 0 to 3. Any other value gives null, and the chartType!! further down
            // then throws.
            0 -> mBinding.chart
            1 -> mBinding.chartSeven
            2 -> mBinding.chartMouth
            3 -> mBinding.chartYear
            else -> null
        }

        val set1: LineDataSet
        val set2: LineDataSet
        // 创建一个数据集,并给它一个类型
        set1 = LineDataSet(entries, "高压")
        // 在这里设置线
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        // The diastolic line is green with the line_color_low fill, and the systolic line below it
        // is blue with line_color_high. Both use the same value formatter and text style.
        set1.color = Color.parseColor("#3AD79D")
        set1.setCircleColor(Color.parseColor("#3AD79D"))
        //设置__区域填充色
        set1.setDrawFilled(true)
        set1.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_low)
        ////设置点击线的时候,显示十字指示线,默认是true
        set1.isHighlightEnabled = true
        // 设置拖拽线的时候的十字指示线的颜色
        set1.highLightColor = Color.parseColor("#3AD79D")
        //设置数值显示的颜色
        set1.valueTextSize = 12f
        set1.valueTextColor = Color.parseColor("#666666")
        set1.circleRadius = 4f
        set1.circleHoleRadius = 2f
        set1.lineWidth = 3f
        // 数值格式化。
        set1.valueFormatter = MyValueFormatter(3)
        //设置线的滑动
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)

        // 创建一个数据集,并给它一个类型
        set2 = LineDataSet(entriesHigh, "低压")
        set2.mode = LineDataSet.Mode.CUBIC_BEZIER
        set2.color = Color.parseColor("#2B89FF")
        set2.setCircleColor(Color.parseColor("#2B89FF"))
        //设置__区域填充色
        set2.setDrawFilled(true)
        set2.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        ////设置点击线的时候,显示十字指示线,默认是true
        set2.isHighlightEnabled = true
        // 设置拖拽线的时候的十字指示线的颜色
        set2.highLightColor = Color.parseColor("#2B89FF")
        //设置数值显示的颜色
        set2.valueTextSize = 12f
        set2.valueTextColor = Color.parseColor("#666666")
        set2.circleRadius = 4f
        set2.circleHoleRadius = 2f
        set2.lineWidth = 3f
        // 数值格式化。
        set2.valueFormatter = MyValueFormatter(3)
        //设置线的滑动
        set2.setDrawHorizontalHighlightIndicator(false)
        set2.setDrawVerticalHighlightIndicator(false)

        // 创建线数据表
        val lineData = LineData(set1, set2)
        // x 轴数据格式化
        val formatter =
            IAxisValueFormatter { value, _ ->
                val index = value.toInt()
                // toInt truncates, so x = 2.7 labels as record 2. An index outside listData is
                // swallowed by the empty catch and gives an empty label.
                var mTime = ""
                try {
                    //返回总时间
                    mTime =
                        listData[index].dateStr.toString()
                } catch (e: Exception) {

                }
                mTime
            }
        //折线图相关的内容
        //---1.先进行一些折线图的基本设置
        chartType!!
        // Touch, drag and scale are on so that lists longer than the visible range can be scrolled
        // and zoomed.
        chartType.isTouchEnabled = true
        ////设置是否可以触摸,如为false,则不能拖动，缩放等
        chartType.animateXY(1000, 1000)// 立即执行的动画,x轴
        // 设置是否可以拖动
        chartType.isDragEnabled = true
        // 是否可以缩放 x和y轴, 默认是true
        chartType.isScaleEnabled = true
        //设置图表背景色填充
        chartType.setDrawGridBackground(false)
        // 设置图表背景颜色
        chartType.setGridBackgroundColor(Color.TRANSPARENT)
        //设置图表边框，如果为true,则绘制图表边框，默认是false，但是边框线的颜色也透明，所以看不到边框效果，这时候，需要设置颜色
        chartType.setDrawBorders(false)
        //设置额外的偏移(padding)。这将把视图的偏移量推到 y轴 点的一个绝对值，可以用来提供一定的 额外的偏移量。
        //设置底部偏移
        chartType.setExtraBottomOffset(8f)
        //偏移左边
        chartType.setExtraLeftOffset(12f)
        //偏移右边
        chartType.setExtraRightOffset(12f)
        // 通过触屏放缩。 如果禁用,x轴和y轴可以单独放缩
        chartType.setPinchZoom(true)
        chartType.description.isEnabled = false//不显示描述
        //没有数据时文本显示
        chartType.setNoDataText("暂无数据噢")
        //关闭折线图顶部显示的文字色
        chartType.legend.isEnabled = false
        // 隐藏右边的坐标轴
        chartType.axisRight.isEnabled = false
        //往x轴的右边移动一个位置
        chartType.moveViewToX(entries.size.toFloat())

        //---2.设置x轴的属性
        val xAxis = chartType.xAxis
        // 设置XAxis的绘制位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //能放大到多个点, 这样点与点之间不会有空隙
        xAxis.granularity = 1f
        //设置X轴画格子的属性
        xAxis.setDrawGridLines(false)
        //x轴字体
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        // 标签旋转角度
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f //图形左边距
        xAxis.spaceMax = 0.4f //图形右边距
        // 设置轴的值格式化
        xAxis.valueFormatter = formatter

        //---3.设置左侧Y坐标轴
        val yAxis = chartType.axisLeft
        //设置坐标轴最小刻度
        yAxis.axisMinimum = 0f

        //设置坐标轴最大刻度
        yAxis.axisMaximum = 200f
        //设置坐标轴 是否强制显示全部标签，不进行全部标签优化
        yAxis.setLabelCount(5, true)

        //Y轴颜色
        yAxis.textColor = Color.parseColor("#CC999999")
        //设置坐标轴分割线
        yAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        // 字体大小
        yAxis.textSize = 12f
        //设置y轴的颜色
        yAxis.axisLineColor = Color.TRANSPARENT

        //---4.设置数据给图表对象
        chartType.data = lineData
        // fitScreen resets any zoom left from an earlier period before the visible range is capped
        // at 7 x units, so longer lists need dragging. The left axis is fixed from 0 to 200 with
        // five labels, so values above 200 fall outside the view.
        chartType.fitScreen()
        //设置显示范围,最大X个
        if (isType == 0 || isType == 3) {
            chartType.setVisibleXRangeMaximum(7f)
        } else {
            chartType.setVisibleXRangeMaximum(7f)
        }
        //刷新图表
        chartType.invalidate()
    }

    /**
     * Reads the stored member and resets the period to the day view, matching the first tab that
     * lazyInit checks.
     */
    override fun initRequestData() {
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        isType = 0//默认为当天折线图
    }

    /**
     * Required by OnChartValueSelectedListener. Clearing a selection has no effect.
     */
    override fun onNothingSelected() {
    }

    /**
     * Selecting a chart value has no effect either.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    /**
     * Builds the period tabs, wires every click handler and pull-to-refresh, and ends with
     * initData for the first load.
     */
    override fun lazyInit() {
        //设置数据
        dataBeans.clear()
        for (i in tab.indices) {
            val data = TabTypeData().apply {
                name = tab[i]
                isCheck = i == 0
            }
            dataBeans.add(data)
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Four columns put all four tabs in one row.
        val gm = GridLayoutManager(mActivity, 4)
        gm.orientation = RecyclerView.VERTICAL
        mBinding.tabRV.layoutManager = gm
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // A tap checks only the tapped tab, stores its position as isType, requests that period's
        // history and switches to that period's chart right away. When the result arrives,
        // setTypesData fills it or the empty-list branch clears it.
        mTabTypeAdapter.setOnItemClickListener { adapter, _, position ->
            var type = adapter.data as ArrayList<TabTypeData>
            for (i in type.indices) {
                type[i].isCheck = false
            }
            type[position].isCheck = true
            mTabTypeAdapter.setNewData(type)
            mTabTypeAdapter.notifyDataSetChanged()
            //进行网络请求
            isType = position
            familyId =
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
            //网络请求
            mViewModel!!.requestBloodpressureHistory(
                mActivity,
                familyId!!,
                isType!!,
                devicesControllerDataBeans!!.id
            )
            // All four charts are reset first, so only the one picked below stays shown.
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


        // Each exception row opens ExceptionDataActivity with the device id and a type code: 1
        // from the high row, 2 from the low row and 3 from this heart-rate row.
        mBinding.HRExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.lowExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.highExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.btnSuggestion.setOnClickListener {
            // No main blood-pressure data yet, or a systolicPressure of 0, means there is no
            // measurement, so a toast is shown and no request is sent.
            if ((mViewModel!!.devicesBloodPressureData.value?.systolicPressure ?: 0) != 0) {
                // needShow is set before the request, so the userProposeData observer opens the
                // dialog when the answer arrives. The request uses the id of the reading shown in
                // the summary.
                this.needShow = true
                mViewModel!!.getUserPropose(
                    mActivity,
                    mViewModel!!.devicesBloodPressureData.value!!.id, true
                )
            } else ToastUtil.showToast(mActivity, "请先测量数据")
        }
        //血压日记
        mBinding.tvBPdate.setOnClickListener {
            // The diary gets the device id and sn of this page's device.
            val intent = Intent(mActivity, BloodPressureDiaryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            bundle.putString("sn", devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        //下拉刷新重新获取主界面信息
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // Posts FRAGMENT_SMART_REFRESH for other listeners, shows a cancelable progress dialog
            // and reloads. finishRefresh is called at once, so the pull spinner does not wait for
            // the request.
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            showProgressDialogCanCancel()
            initData()
            mBinding.smartRefreshLayout.finishRefresh()
        }
        //请求数据
        Log.e("bploadtime", "0000000000")
        // First load of the main reading; the history follows from its observer.
        initData()
    }

    /**
     * Catches a member change made on another screen while this fragment was in the background.
     */
    override fun onResume() {
        super.onResume()
        // Data is reloaded only when the stored member has changed since the last load. curUserId
        // is first set in initView; no stored member counts as the account holder "0".
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }
}
