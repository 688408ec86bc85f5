/*
 * Shows one family member's health measurements as up to eleven charts that switch between a day,
 * week and month view, and opens the chat, target, manual-input and history screens. initView
 * builds the three-tab selector, the colored empty-state hint, the shared chart styling and the
 * click handlers. Each tab tap, each onResume and each home-tab event with value 1 re-reads the
 * stored member id and asks the view model for chart data of the selected period.
 * initLiveDataObserve then renders what the view model posts: the chart bean fills the profile
 * header, shows or hides every chart card and passes each non-empty list to its update method,
 * while the invite beans open or close an invite-code dialog. The fields isType and familyId carry
 * the chosen period and member between these paths, and every update method reads isType to decide
 * whether to print a date.
 */
package com.melrirex.medisana.health.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentDeepSeekChartBinding
import com.melrirex.medisana.deepseek.ui.DeepSeekChatActivity
import com.melrirex.medisana.deepseek.ui.DeepSeekHistoryActivity
import com.melrirex.medisana.deepseek.ui.InputHealthActivity
import com.melrirex.medisana.deepseek.ui.SetHealthTargetActivity
import com.melrirex.medisana.health.viewmodel.HealthViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.qualatia.wldlibrary.base.BaseFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIANSDataBean
import com.qualatia.wldlibrary.bean.AIBMIDataBean
import com.qualatia.wldlibrary.bean.AIBPDataBean
import com.qualatia.wldlibrary.bean.AIBodyFatDataBean
import com.qualatia.wldlibrary.bean.AIHeartPressDataBean
import com.qualatia.wldlibrary.bean.AIHeartRateDataBean
import com.qualatia.wldlibrary.bean.AIRMSSDDataBean
import com.qualatia.wldlibrary.bean.AISPODataBean
import com.qualatia.wldlibrary.bean.AITempDataBean
import com.qualatia.wldlibrary.bean.AIVQIDataBean
import com.qualatia.wldlibrary.bean.AIWeightDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog

/**
 * mBinding, mViewModel and mActivity come from BaseFragment. Every method below writes straight
 * into mBinding views, and the chart update methods rely on setupChartBaseConfig having styled the
 * charts first.
 */
class DeepSeekChartFragment :
    BaseFragment<FragmentDeepSeekChartBinding, HealthViewModel>() {
    /**
     * Tab captions in display order. A caption's index is the period code stored in isType and
     * sent to getAIChartData. The array size also sets the grid's column count.
     */
    private val tab = arrayOf("日", "周", "月")
    /**
     * Assigned in initView before its click listener is registered, so nothing may touch it
     * earlier.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Index of the selected period, starting at the first tab. The type is nullable, but this
     * class only ever assigns it tab positions, so the !! reads on it get a value. The update
     * methods print a date only when it equals 0.
     */
    var isType: Int? = 0
    /**
     * Backing list of the tab adapter. initView clears it before refilling it, so a repeated
     * initView call rebuilds three tabs instead of appending three more.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()  //切换的日月周数据
    /**
     * Holds the last dialog created by the mAIInviteDataBean observer, so the home-tab observer
     * and the code-check observer can close it. Stays null until an invite is shown.
     */
    var inviteDialog: WLDDialog? = null
    /**
     * Member id sent with every data request. It is re-read from SpUtils right before each
     * request, so a member switched elsewhere is picked up on the next tab tap, resume or home-tab
     * event.
     */
    var familyId: String? = null


    /**
     * Runs as an extension of the binding, so bare names such as tvHint resolve to binding views.
     * Order matters: the tab list is filled before the adapter is built, and the charts are styled
     * before any chart data can be rendered.
     */
    @SuppressLint("SetTextI18n", "MissingInflatedId")
    override fun FragmentDeepSeekChartBinding.initView() {
        // The same lookup repeats in the tab click, the home-tab observer and onResume. It reads
        // the stored member id with "0" as the default and replaces an empty stored string with
        // "0", so a request never carries an empty id.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"

        dataBeans.clear()
        // One TabTypeData per caption, and only the first is marked checked. The day tab therefore
        // looks selected on start, matching isType = 0.
        for (str in tab) {
            val data = TabTypeData()
            data.name = str
            data.isCheck = str == tab[0]
            dataBeans.add(data)
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // The span count equals the number of tabs. With vertical orientation, the three tabs sit
        // in one row of equal-width cells.
        val manager = GridLayoutManager(mActivity, tab.size)
        manager.orientation = GridLayoutManager.VERTICAL
        mBinding.tabTopRV.layoutManager = manager
        mBinding.tabTopRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabTopRV.adapter = mTabTypeAdapter
        // The list was filled before the adapter existed, so a full refresh is requested once the
        // adapter is attached.
        mTabTypeAdapter.notifyDataSetChanged()
        // Moves the check mark to the tapped tab, stores the position as isType and requests that
        // period's data. The position itself is the period code, e.g. tapping the third tab sends
        // 2.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            //切换日月周数据
            val mDatas = adapter.data as ArrayList<TabTypeData>
            // Clears every flag first, so exactly one tab stays checked after the tapped one is
            // set.
            for (data in mDatas) {
                data.isCheck = false
            }
            mDatas[position].isCheck = true
            // Hands the same list back and forces a full redraw, so the previously checked cell
            // loses its highlight as well.
            mTabTypeAdapter.setNewData(mDatas)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position//0日，1周，2月
            familyId =
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
            // Sends position rather than isType, but the two hold the same value at this point.
            mViewModel.getAIChartData(mActivity, familyId!!, position)
        }


        // Three-line empty-state text. The two two-character words colored below must stay in it,
        // because their offsets are looked up by text.
        val gstr =
            "当前暂无检测数据\n" + "请前往首页绑定设备进行检测\n" + "若暂未持有设备，可到商场选购"

        // Offsets traced through the text: the first line plus its newline is 9 characters, so
        // "首页" starts at 12 and the span covers 12 to 14. The third line starts at 23, so "商场"
        // starts at 33 and covers 33 to 35. The +2 is each word's length and must change if a word
        // is replaced.
        val gspannableStringBuilder = SpannableStringBuilder(gstr)
        gspannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_text)),
            gstr.indexOf("首页", 0, false),
            gstr.indexOf("首页", 0, false) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to characters inserted at either
        // edge of the word.
        gspannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_text)),
            gstr.indexOf("商场", 0, false),
            gstr.indexOf("商场", 0, false) + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvHint.text = gspannableStringBuilder

        // Styles every chart once. The update methods later replace only the data, the per-dataset
        // look, the label formatter and, for some charts, the y-axis ceiling.
        setupChartBaseConfig()

        // Passes the selected period to the chat screen under the "isType" key, so the chat opens
        // on the same period the charts show.
        mBinding.btnDeepSeek.setOnClickListener {
            val intent = Intent(mActivity, DeepSeekChatActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("isType", isType!!)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // None of these three screens returns a result here. When the user comes back, onResume
        // requests the chart data again.
        mBinding.tvTarget.setOnClickListener {
            //跳转到指标设置页面
            val intent = Intent(mActivity, SetHealthTargetActivity::class.java)
            startActivity(intent)
        }

        mBinding.btnInput.setOnClickListener {
            //跳转到手动录入页面
            val intent = Intent(mActivity, InputHealthActivity::class.java)
            startActivity(intent)
        }

        mBinding.tvHistory.setOnClickListener {
            //跳转到历史记录页面
            val intent = Intent(mActivity, DeepSeekHistoryActivity::class.java)
            startActivity(intent)
        }

        // Subscribed with the activity as lifecycle owner, so this observer follows the activity's
        // lifecycle rather than the fragment's. On the value 1, it checks whether the invite popup
        // is due and reloads the charts for the current member and period. Any other value, null
        // included, closes an open invite dialog.
        LiveEventBus.get(EventBusConstants.HOME_TAB_CHANGE, Int::class.java)
            .observe(mActivity) { type: Int? ->
                if (type != null && type == 1) {
                    familyId =
                        if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                            Constants.FAMILYMEMBER,
                            "0"
                        ) else "0"
                    //检查是否需要弹出邀请码弹窗
                    mViewModel.getAIInvitePop(mActivity, familyId!!)

                    //获取最新图表数据
                    mViewModel.getAIChartData(mActivity, familyId!!, isType!!)
                } else {
                    // Only dismisses. The field keeps the reference, so a later dismiss call
                    // reaches the same dialog object.
                    if (inviteDialog != null) {
                        inviteDialog!!.dismiss()
                    }
                }
            }
    }

    /**
     * Reloads on every resume with the freshly read member id and the last chosen period, so the
     * charts are requested again after returning from any screen opened here.
     */
    override fun onResume() {
        super.onResume()
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        //获取最新图表数据
        mViewModel.getAIChartData(mActivity, familyId!!, isType!!)
    }

    /**
     * No request here. Loading is driven by onResume, the tab taps and the home-tab event.
     */
    override fun initRequestData() {

    }

    /**
     * Binds the view model's LiveData to the UI with this fragment as lifecycle owner, so updates
     * reach these observers only while the fragment is active.
     */
    override fun initLiveDataObserve() {
        // Loading opens the progress dialog. Fail and Success both close it, and Fail also shows
        // the message carried by the state.
        mViewModel.loadState.observe(this) { loadState ->
            when (loadState) {
                is LoadState.Loading -> {
                    showProgressDialog()//加载等待
                }

                is LoadState.Fail -> {//数据加载失败
                    dismissProgressDialog()
                    // Shows loadState.msg with a duration argument of 2000.
                    ToastUtil.showToast(mActivity, loadState.msg, 2000)
                }

                is LoadState.Success -> {//数据加载成功
                    dismissProgressDialog()
                }
            }
        }

        // Main render path. The header is filled only when userInfo exists. The chart area or the
        // empty state is then chosen by isHasMeasureData. Each of the eleven metric lists shows
        // its card and redraws its chart when non-empty, or hides the card when empty. These
        // isNotEmpty checks are what let every update method read listData[0].
        mViewModel.mAIChartDataBean.observe(this, Observer { obj ->
            obj?.let {
                if (obj.userInfo != null) {
                    mBinding.tvName.text = obj.userInfo!!.nickName
                    GlideImageLoadUtils.displayRoundImage(
                        mActivity,
                        obj.userInfo!!.headPic, mBinding.ivHead, R.mipmap.img_default_head
                    )
                    // Code 0 hides the badge, and 1 and 2 pick the male or female icon and show
                    // it. Any other code leaves the badge exactly as the previous bean set it.
                    when (obj.userInfo!!.sex) {
                        0 -> {
                            mBinding.tvSex.visibility = View.GONE
                        }

                        1 -> {
                            mBinding.tvSex.setBackgroundResource(R.mipmap.ic_men)
                            mBinding.tvSex.visibility = View.VISIBLE
                        }

                        2 -> {
                            mBinding.tvSex.setBackgroundResource(R.mipmap.ic_women)
                            mBinding.tvSex.visibility = View.VISIBLE
                        }
                    }
                    // Produces text such as "30岁 | 170cm" from age and height.
                    mBinding.tvUserDesc.text =
                        (obj.userInfo!!.age.toString() + "岁" + " | " + obj.userInfo!!.height + "cm")
                }

                // The DeepSeek button is enabled only together with the chart area, so the chat
                // screen opens only while measurement data exists.
                if (obj.isHasMeasureData) { //有检测数据显示
                    mBinding.llChart.visibility = View.VISIBLE
                    mBinding.llEmpty.visibility = View.GONE
                    mBinding.btnDeepSeek.isEnabled = true

                } else { //空态页面显示
                    mBinding.llChart.visibility = View.GONE
                    mBinding.llEmpty.visibility = View.VISIBLE
                    mBinding.btnDeepSeek.isEnabled = false
                }

                // Card visibility follows each list, not isHasMeasureData. Inside a visible chart
                // area, metrics without data are therefore hidden one by one.
                if (obj.tempDataList.isNotEmpty()) {
                    mBinding.llTemp.visibility = View.VISIBLE
                    updateTempChart(obj.tempDataList)
                } else {
                    mBinding.llTemp.visibility = View.GONE
                }

                if (obj.bpDataList.isNotEmpty()) {
                    mBinding.llBloodPress.visibility = View.VISIBLE
                    updateBloodPressChart(obj.bpDataList)
                } else {
                    mBinding.llBloodPress.visibility = View.GONE
                }

                if (obj.heartRateDataList.isNotEmpty()) {
                    mBinding.llHeartRate.visibility = View.VISIBLE
                    updateHeartRateChart(obj.heartRateDataList)
                } else {
                    mBinding.llHeartRate.visibility = View.GONE
                }

                if (obj.spoDataList.isNotEmpty()) {
                    mBinding.llBloodOxygen.visibility = View.VISIBLE
                    updateBloodOxygenChart(obj.spoDataList)
                } else {
                    mBinding.llBloodOxygen.visibility = View.GONE
                }

                if (obj.vqiDataList.isNotEmpty()) {
                    mBinding.llVqi.visibility = View.VISIBLE
                    updateVqiChart(obj.vqiDataList)
                } else {
                    mBinding.llVqi.visibility = View.GONE
                }

                if (obj.wgDataList.isNotEmpty()) {
                    mBinding.llWeight.visibility = View.VISIBLE
                    updateWeightChart(obj.wgDataList)
                } else {
                    mBinding.llWeight.visibility = View.GONE
                }
                if (obj.bmiDataList.isNotEmpty()) {
                    mBinding.llBMI.visibility = View.VISIBLE
                    updateBMIChart(obj.bmiDataList)
                } else {
                    mBinding.llBMI.visibility = View.GONE
                }

                if (obj.bodyFatAiDataList.isNotEmpty()) {
                    mBinding.llBodyFat.visibility = View.VISIBLE
                    updateBodyFatChart(obj.bodyFatAiDataList)
                } else {
                    mBinding.llBodyFat.visibility = View.GONE
                }
                // The RMSSD and ANS lists feed scatter charts. Every other list feeds a line
                // chart.
                if (obj.rmssdDataList.isNotEmpty()) {
                    mBinding.llRMSSD.visibility = View.VISIBLE
                    updateRMSSDChart(obj.rmssdDataList)
                } else {
                    mBinding.llRMSSD.visibility = View.GONE
                }
                if (obj.ansDataList.isNotEmpty()) {
                    mBinding.llAns.visibility = View.VISIBLE
                    updateANSChart(obj.ansDataList)
                } else {
                    mBinding.llAns.visibility = View.GONE
                }

                // The stress-index list drives the chartHeartPress card.
                if (obj.stressIndexAiDataList.isNotEmpty()) {
                    mBinding.llHeartPress.visibility = View.VISIBLE
                    updateHeartPressChart(obj.stressIndexAiDataList)
                } else {
                    mBinding.llHeartPress.visibility = View.GONE
                }
            }
        })

        //验证邀请码
        mViewModel.mIsCheckCodeSuccess.observe(this, Observer { obj ->
            obj?.let {
                // Only a true result closes the dialog. False leaves it open.
                if (it) {
                    inviteDialog!!.dismiss()
                }
            }
        })

        // Each bean with isShow creates a new dialog and overwrites inviteDialog. A dialog already
        // open from an earlier bean is not closed here.
        mViewModel.mAIInviteDataBean.observe(this, Observer { obj ->
            obj?.let {
                if (obj != null && obj.isShow) {
                    // Built on childFragmentManager, so the dialog belongs to this fragment.
                    // Background interaction stays allowed. InviteCodeViewHandler receives the
                    // invite bean and this fragment.
                    inviteDialog = WLDDialog.init(childFragmentManager)
                        .setAllowBackgroundInteraction(true)
                        .setLayoutRes(R.layout.dialog_deepseek_invite)// 设置你的布局文件
                        .setWidthScale(0.8f) // 设置宽度比例 (屏幕宽度的80%)
                        .setGravity(Gravity.CENTER)   // 设置居中显示
                        .setBackgroundDrawableRes(R.drawable.white_stroke_bg) // 设置背景
                        .setCancelableOutside(false) // 外部不可取消
                        .setViewHandlerListener_2(
                            InviteCodeViewHandler(
                                obj,
                                this
                            )
                        )
                        .show()
                }
            }
        })
    }

    /**
     * 各图表的基础配置
     */
    private fun setupChartBaseConfig() {
        //体温
        mBinding.chartTemp.apply {
            // 交互与基础外观配置
            setTouchEnabled(true)
            // Every chart below gets the same base: touch, drag, pinch zoom, and no description,
            // legend, border or right axis. They differ mainly in the fixed y-axis range and label
            // count, which do not adapt to the values the update methods plot.
            isDragEnabled = true
            setScaleEnabled(true)
            // Must follow setScaleEnabled(true), which turns on zoom for both axes. Disabling Y
            // afterwards leaves the temperature chart with horizontal zoom only; swapping the two
            // calls would re-enable vertical zoom.
            setScaleYEnabled(false)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            // Extra offsets in dp add room under the x labels and on both sides, so the outer
            // labels are not cut at the view edge.
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
            setDrawBorders(false)

            // X轴：显示在底部，不画网格线
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Granularity 1 keeps x labels on whole numbers. Those whole numbers are the list
                // indices that the update methods' formatters turn into dateStr.
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                // Pads the x axis by 0.4 on each side. For example, seven points at x = 0..6 give
                // an axis from -0.4 to 6.4, so the first and last circles are not cut off.
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            // Y轴（左侧）：只保留左侧，强制0~50区间
            axisLeft.apply {
                // Fixed 0 to 50 range. The unforced label count of 5 lets the library round the
                // step.
                axisMinimum = 0f
                axisMaximum = 50f
                setLabelCount(5)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }

            // Y轴（右侧）：隐藏
            axisRight.isEnabled = false
        }

        //血压
        mBinding.chartBloodPress.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            // Text the chart shows while it holds no data.
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            axisLeft.apply {
                axisMinimum = 0f
                // Both pressure lines share this axis. Five forced labels over 0 to 200 fall
                // exactly at 0, 50, 100, 150 and 200.
                axisMaximum = 200f
                setLabelCount(5, true)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }

            axisRight.isEnabled = false
        }

        //心率
        mBinding.chartHeartRate.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
            setDrawBorders(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#ff999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            axisLeft.apply {
                axisMinimum = 0f
                // Seven forced labels over 0 to 240 give steps of 40: 0, 40, 80 and so on up to
                // 240.
                axisMaximum = 240f
                setLabelCount(7, true)
                textColor = Color.parseColor("#ff999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }

        //血氧
        mBinding.chartBloodOxygen.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            // This runs before any data exists. The update method repeats fitScreen and the 7-unit
            // cap after assigning data.
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距

            }

            axisLeft.apply {
                axisMinimum = 0f
                // Fixed 0 to 110 range with an unforced count of 5 labels.
                axisMaximum = 110f
                setLabelCount(5)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }


        //灌注
        mBinding.chartVqi.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            axisLeft.apply {
                axisMinimum = 0f
                // Fixed 0 to 20 range for perfusion values.
                axisMaximum = 20f
                setLabelCount(5)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }


        //体重
        mBinding.chartWeight.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            // No axisMaximum here. updateWeightChart sets the ceiling from the data on every
            // refresh.
            axisLeft.apply {
                axisMinimum = 0f
                setLabelCount(5, true)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }

        //体脂

        mBinding.chartBodyFat.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            // Like the weight chart, the ceiling is left to updateBodyFatChart.
            axisLeft.apply {
                axisMinimum = 0f
                setLabelCount(5, true)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }

        //BMI

        mBinding.chartBMI.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            // The ceiling is set by updateBMIChart from the first item's max.
            axisLeft.apply {
                axisMinimum = 0f
                setLabelCount(5, true)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
                gridColor = Color.parseColor("#1a333333")
            }


        }

        //RMSSD
        mBinding.chartRMSSD.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            // Unlike the other charts, no extra bottom offset is added.
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false
            setDragEnabled(true)
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                // X grid lines stay on here and are drawn dashed: 10 px on, 10 px off, phase 2.
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
                textColor = Color.parseColor("#CC999999")
                textSize = 12f

                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            axisLeft.apply {
                axisMinimum = 0f
                // The 90 here is the same 90 that updateRMSSDChart divides by to size the status
                // labels. The two values must change together, or the labels stop lining up with
                // the limit lines.
                axisMaximum = 90f
                textColor = Color.parseColor("#ff999999")
                textSize = 12f
                Color.parseColor("#1a333333")
                // The y labels and grid are hidden. The limit lines drawn from rmssdRange and the
                // tvStatus labels mark the levels instead.
                setDrawGridLines(false)
                setDrawLabels(false)
            }


        }
        //ans
        mBinding.chartAns.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向固定显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距
            }

            axisLeft.apply {
                // The only range here that reaches below zero, matching the signed ans values.
                // Eleven labels span 20 units; the count is not forced, so the library chooses the
                // exact steps.
                axisMinimum = -10f
                axisMaximum = 10f
                setLabelCount(11)
                textColor = Color.parseColor("#CC999999")
                // Horizontal grid lines are dashed with the same 10/10 pattern as the RMSSD x
                // grid.
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
                textSize = 12f
                gridColor = Color.parseColor("#1a333333")
                axisLineColor = Color.TRANSPARENT
            }


        }

        // Stress-index chart, fixed to 0 to 10.
        mBinding.chartHeartPress.apply {
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)
            setExtraBottomOffset(8f)
            setExtraLeftOffset(12f)
            setExtraRightOffset(12f)
            setPinchZoom(true)

            description.isEnabled = false
            setNoDataText("暂无数据噢")
            legend.isEnabled = false
            axisRight.isEnabled = false

            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                setDrawGridLines(false)
                textColor = Color.parseColor("#CC999999")
                textSize = 12f
                labelRotationAngle = 0f
                setSpaceMin(0.4f)  // 左边距
                setSpaceMax(0.4f)  // 右边距

            }

            axisLeft.apply {
                axisMinimum = 0f
                axisMaximum = 10f
                setLabelCount(5)
                textColor = Color.parseColor("#CC999999")
                gridColor = Color.parseColor("#1a333333")
                textSize = 12f
                axisLineColor = Color.TRANSPARENT
            }


        }
    }

    /**
     * 更新体温图表
     */
    @SuppressLint("ResourceAsColor")
    private fun updateTempChart(listData: List<AITempDataBean>) {
        // x is the list index, not a time. Points are evenly spaced whatever the gap between
        // measurements, and the dateStr labels supply the dates.
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].temperature)) // 数值型X轴
        }

        // In day view, shows the date of the first item's lastDayCheckTime as yyyy-MM-dd. Other
        // views clear the text, so a date never lingers after switching period.
        if (isType == 0) {
            //按日
            mBinding.tvTempTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            // Cleared so the day view's date does not remain after switching to week or month.
            mBinding.tvTempTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartTemp.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        // The label is not displayed, because setupChartBaseConfig disables the legend.
        val dataSet = LineDataSet(entries, "温度")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        // The area under the line is filled with the line_color_high drawable.
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        // The integer passed to MyValueFormatter differs per chart: 3 for pressure and heart rate,
        // 4 for temperature, 6 for oxygen, 7 for perfusion and 8 for the rest.
        val formatter = MyValueFormatter(4)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线

        // Replaces the whole data object, so no points from the previous period remain.
        mBinding.chartTemp.data = LineData(dataSet)
        mBinding.chartTemp.apply {
            // fitScreen clears zoom and scroll left from earlier data, then the visible width is
            // capped at 7 x units. For example, 30 monthly points show about seven at a time and
            // the rest are reached by dragging.
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            // The recalculation and redraw must come before the scroll below. That scroll targets
            // x = entryCount, which is one past the last index, e.g. 7 for points at 0..6.
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartTemp.moveViewToX((mBinding.chartTemp.data as LineData).entryCount.toFloat())

    }

    /**
     * Plots diastolic and systolic values as two lines on the same x indices; each item adds one
     * point to each line. The label formatter and day-view date work as in the temperature chart.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateBloodPressChart(listData: List<AIBPDataBean>) {
        // The set labels are not shown, because the legend is disabled.
        val entriesDiastolic = ArrayList<Entry>() //低压
        val entriesSystolic = ArrayList<Entry>()  //高压
        for (i in listData.indices) {
            // Index i places both readings of one item at the same x, so the two lines stay
            // vertically aligned per measurement.
            entriesDiastolic.add(Entry(i.toFloat(), listData[i].diastolicPressure))
            entriesSystolic.add(Entry(i.toFloat(), listData[i].systolicPressure))
        }

        if (isType == 0) {
            //按日
            mBinding.tvBloodPressTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvBloodPressTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartBloodPress.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis ->
                listData.getOrNull(value.toInt())?.dateStr ?: ""
            }

        // Diastolic is styled green with the line_color_low fill; systolic below uses the same
        // blue and line_color_high fill as the single-line charts.
        val dataSetDiastolic = LineDataSet(entriesDiastolic, "低压")
        dataSetDiastolic.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSetDiastolic.color = Color.parseColor("#3AD79D")
        dataSetDiastolic.setCircleColor(Color.parseColor("#3AD79D"))
        dataSetDiastolic.valueTextSize = 12f
        dataSetDiastolic.valueTextColor = Color.parseColor("#666666")
        dataSetDiastolic.setDrawFilled(true)
        dataSetDiastolic.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_low)
        dataSetDiastolic.isHighlightEnabled = true //选中高亮
        dataSetDiastolic.highLightColor = Color.parseColor("#3AD79D")
        dataSetDiastolic.circleRadius = 4f
        dataSetDiastolic.circleHoleRadius = 2f
        dataSetDiastolic.lineWidth = 3f

        // Both sets get their own MyValueFormatter instance with the argument 3.
        val formatterDiastolic = MyValueFormatter(3)
        dataSetDiastolic.valueFormatter = formatterDiastolic  //自定义数值显示文本
        dataSetDiastolic.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSetDiastolic.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        val dataSetSystolic = LineDataSet(entriesSystolic, "高压")
        dataSetSystolic.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSetSystolic.color = Color.parseColor("#2B89FF")
        dataSetSystolic.setCircleColor(Color.parseColor("#2B89FF"))
        dataSetSystolic.valueTextSize = 12f
        dataSetSystolic.valueTextColor = Color.parseColor("#666666")
        dataSetSystolic.setDrawFilled(true)
        dataSetSystolic.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSetSystolic.isHighlightEnabled = true //选中高亮
        dataSetSystolic.highLightColor = Color.parseColor("#2B89FF")
        dataSetSystolic.circleRadius = 4f
        dataSetSystolic.circleHoleRadius = 2f
        dataSetSystolic.lineWidth = 3f

        val formatterSystolic = MyValueFormatter(3)
        dataSetSystolic.valueFormatter = formatterSystolic  //自定义数值显示文本
        dataSetSystolic.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSetSystolic.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        // Data sets are drawn in the order given, so the systolic line is painted over the
        // diastolic one where they meet.
        mBinding.chartBloodPress.data = LineData(dataSetDiastolic, dataSetSystolic)
        mBinding.chartBloodPress.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            // entryCount counts both sets, 2 × listData.size, e.g. 10 for 5 readings. That is
            // still past the last x of 4, so the scroll below still targets the newest readings.
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartBloodPress.moveViewToX((mBinding.chartBloodPress.data as LineData).entryCount.toFloat())

    }

    /**
     * Same pipeline as the temperature chart: index-based x, date only in day view, formatter
     * argument 3, then reset, cap at 7 and scroll to the end.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateHeartRateChart(listData: List<AIHeartRateDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].heartRate))
        }

        if (isType == 0) {
            //按日
            mBinding.tvHeartRateTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvHeartRateTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartHeartRate.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        // As in every line chart here, the label is not shown because the legend is disabled.
        val dataSet = LineDataSet(entries, "心率")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(3)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        mBinding.chartHeartRate.data = LineData(dataSet)

        mBinding.chartHeartRate.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }

        // 滑动到最新数据（最右侧）
        mBinding.chartHeartRate.moveViewToX((mBinding.chartHeartRate.data as LineData).entryCount.toFloat())

    }

    /**
     * Same pipeline with spo values and formatter argument 6, against the fixed 0 to 110 axis.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateBloodOxygenChart(listData: List<AISPODataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].spo))
        }

        if (isType == 0) {
            //按日
            mBinding.tvBloodOxygenTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvBloodOxygenTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartBloodOxygen.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "血氧")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(6)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        mBinding.chartBloodOxygen.data = LineData(dataSet)
        mBinding.chartBloodOxygen.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartBloodOxygen.moveViewToX((mBinding.chartBloodOxygen.data as LineData).entryCount.toFloat())

    }


    /**
     * Same pipeline with vqi values and formatter argument 7, against the fixed 0 to 20 axis.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateVqiChart(listData: List<AIVQIDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].vqi))
        }

        if (isType == 0) {
            //按日
            mBinding.tvVqiTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvVqiTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartVqi.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "灌注")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(7)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        mBinding.chartVqi.data = LineData(dataSet)
        mBinding.chartVqi.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartVqi.moveViewToX((mBinding.chartVqi.data as LineData).entryCount.toFloat())

    }

    /**
     * Same pipeline as the other line charts, except that the y-axis ceiling comes from the data.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateWeightChart(listData: List<AIWeightDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            // weight is converted with toFloat before becoming the y value.
            entries.add(Entry(i.toFloat(), listData[i].weight.toFloat()))
        }

        if (isType == 0) {
            //按日
            mBinding.tvWeightTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvWeightTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartWeight.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "体重")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(8)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        // Set before the data is assigned so the refresh below uses it. Only the first item's max
        // counts, and 0 falls back to 200. For example, max 120 gives a 0 to 120 axis whose five
        // forced labels fall at steps of 30.
        mBinding.chartWeight.axisLeft.axisMaximum =
            if (listData[0].max == 0) 200f else listData[0].max.toFloat()
        mBinding.chartWeight.data = LineData(dataSet)
        mBinding.chartWeight.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartWeight.moveViewToX((mBinding.chartWeight.data as LineData).entryCount.toFloat())

    }

    /**
     * Mirrors updateWeightChart with bodyFat values, including the data-driven ceiling.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateBodyFatChart(listData: List<AIBodyFatDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].bodyFat.toFloat()))
        }

        if (isType == 0) {
            //按日
            mBinding.tvBodyFatTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvBodyFatTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartBodyFat.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "体脂率")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(8)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        // Same rule as the weight chart: the first item's max, or 200 when that max is 0.
        mBinding.chartBodyFat.axisLeft.axisMaximum =
            if (listData[0].max == 0) 200f else listData[0].max.toFloat()
        mBinding.chartBodyFat.data = LineData(dataSet)
        mBinding.chartBodyFat.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartBodyFat.moveViewToX((mBinding.chartBodyFat.data as LineData).entryCount.toFloat())

    }

    /**
     * Mirrors updateWeightChart with bmi values.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateBMIChart(listData: List<AIBMIDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].bmi.toFloat()))
        }

        if (isType == 0) {
            //按日
            mBinding.tvBMITime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvBMITime.text = ""
        }
        // 配置X轴标签
        mBinding.chartBMI.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "BMI")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(8)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        // Same ceiling rule: the first item's max, or 200 when it is 0.
        mBinding.chartBMI.axisLeft.axisMaximum =
            if (listData[0].max == 0) 200f else listData[0].max.toFloat()
        mBinding.chartBMI.data = LineData(dataSet)
        mBinding.chartBMI.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartBMI.moveViewToX((mBinding.chartBMI.data as LineData).entryCount.toFloat())

    }

    /**
     * Plots RMSSD values as scatter points colored per item. It also turns the first item's
     * rmssdRange into horizontal limit lines and sizes the six tvStatus labels to the bands
     * between them.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateRMSSDChart(listData: List<AIRMSSDDataBean>) {
        val entries = ArrayList<Entry>()
        // Colors collected in step with entries; the scatter set takes this list as its per-point
        // colors.
        val list: MutableList<Int> = ArrayList()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].rmssd.toFloat()))
            // Only colorType 0 to 5 add a color, one of six fixed colors. Any other value adds
            // nothing.
            when (listData[i].colorType) {
                0 -> {
                    list.add(Color.parseColor("#EE0A24"))
                }

                1 -> {
                    list.add(Color.parseColor("#FF9349"))
                }

                2 -> {
                    list.add(Color.parseColor("#FFC712"))
                }

                3 -> {
                    list.add(Color.parseColor("#6BD6E9"))
                }

                4 -> {
                    list.add(Color.parseColor("#4CB0E8"))
                }

                5 -> {
                    list.add(Color.parseColor("#287DDF"))
                }

            }
        }

        if (isType == 0) {
            //按日
            mBinding.tvRMSSDTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvRMSSDTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartRMSSD.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        // Empty label, since the legend is off. Points are drawn as circles.
        val dataSet = ScatterDataSet(entries, "")
        dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        dataSet.colors = list
        dataSet.highLightColor = Color.parseColor("#1a333333")
        mBinding.chartRMSSD.data = ScatterData(dataSet)
        // Old limit lines are removed first, so repeated refreshes do not stack lines from earlier
        // data.
        mBinding.chartRMSSD.axisLeft.removeAllLimitLines()
        // Only the first item's rmssdRange is read, as boundaries in ascending order; a later
        // boundary must exceed the one before it for the band heights to be positive. Each
        // boundary gets a limit line, and the first six also set a status label's height.
        if (listData[0].rmssdRange.isNotEmpty()) {
            //画分界线，并按区间高度调整右侧状态标签
            var i = 0
            // Every boundary gets a limit line, but only indexes 0 to 5 have a label case below;
            // boundaries past index 5 get a line only.
            val size = listData[0].rmssdRange.size
            while (i < size) {
                val limitLine = LimitLine(listData[0].rmssdRange[i].toFloat(), "")
                limitLine.lineColor = Color.parseColor("#1a333333")
                mBinding.chartRMSSD.axisLeft.addLimitLine(limitLine)

                // tvStatus6 takes the band from 0 to range[0], tvStatus5 the band from range[0] to
                // range[1], and so on up to tvStatus1. Each height is a fraction of the 0 to 90
                // axis. For example, [20, 35, 50] gives 20/90 ≈ 0.22, 15/90 ≈ 0.17 and 15/90 ≈
                // 0.17.
                when (i) {
                    0 -> {
                        val layoutParams = mBinding.tvStatus6.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            listData[0].rmssdRange[i] / 90f
                        // Height 0 is the match-constraint size that matchConstraintPercentHeight
                        // applies to.
                        layoutParams.height = 0
                        mBinding.tvStatus6.layoutParams = layoutParams
                        // Reapplying the params and requesting layout makes the new height take
                        // effect on the next pass.
                        mBinding.tvStatus6.requestLayout()
                    }

                    1 -> {
                        val layoutParams = mBinding.tvStatus5.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            (listData[0].rmssdRange[i] - listData[0].rmssdRange[i - 1]) / 90f
                        layoutParams.height = 0
                        mBinding.tvStatus5.layoutParams = layoutParams
                        mBinding.tvStatus5.requestLayout()
                    }

                    2 -> {
                        val layoutParams = mBinding.tvStatus4.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            (listData[0].rmssdRange[i] - listData[0].rmssdRange[i - 1]) / 90f
                        layoutParams.height = 0
                        mBinding.tvStatus4.layoutParams = layoutParams
                        mBinding.tvStatus4.requestLayout()
                    }

                    3 -> {
                        val layoutParams = mBinding.tvStatus3.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            (listData[0].rmssdRange[i] - listData[0].rmssdRange[i - 1]) / 90f
                        layoutParams.height = 0
                        mBinding.tvStatus3.layoutParams = layoutParams
                        mBinding.tvStatus3.requestLayout()
                    }

                    4 -> {
                        val layoutParams = mBinding.tvStatus2.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            (listData[0].rmssdRange[i] - listData[0].rmssdRange[i - 1]) / 90f
                        layoutParams.height = 0
                        mBinding.tvStatus2.layoutParams = layoutParams
                        mBinding.tvStatus2.requestLayout()
                    }

                    5 -> {
                        val layoutParams = mBinding.tvStatus1.layoutParams as
                                ConstraintLayout.LayoutParams
                        layoutParams.matchConstraintPercentHeight =
                            (listData[0].rmssdRange[i] - listData[0].rmssdRange[i - 1]) / 90f
                        layoutParams.height = 0
                        mBinding.tvStatus1.layoutParams = layoutParams
                        mBinding.tvStatus1.requestLayout()
                    }
                }
                i++
            }
        }
        // Same reset, 7-unit cap and redraw as the line charts, done after the limit lines are in
        // place.
        mBinding.chartRMSSD.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartRMSSD.moveViewToX((mBinding.chartRMSSD.data as ScatterData).entryCount.toFloat())

    }

    /**
     * Single-color scatter of ans values on the signed -10 to 10 axis. The date, label formatter,
     * reset and scroll steps match the other charts.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateANSChart(listData: List<AIANSDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            entries.add(Entry(i.toFloat(), listData[i].ans.toFloat()))
        }

        if (isType == 0) {
            //按日
            mBinding.tvANSTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvANSTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartAns.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = ScatterDataSet(entries, "")
        dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        // Points and value text share one green color.
        dataSet.color = Color.parseColor("#ff3ad79d")
        dataSet.valueTextColor = Color.parseColor("#ff3ad79d")
        // The tap highlight uses the same translucent tone as the grid lines.
        dataSet.highLightColor = Color.parseColor("#1a333333")
        mBinding.chartAns.data = ScatterData(dataSet)
        mBinding.chartAns.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartAns.moveViewToX((mBinding.chartAns.data as ScatterData).entryCount.toFloat())
    }

    /**
     * Stress-index values drawn as a line chart on the fixed 0 to 10 axis, with formatter argument
     * 8.
     */
    @SuppressLint("ResourceAsColor")
    private fun updateHeartPressChart(listData: List<AIHeartPressDataBean>) {
        val entries = ArrayList<Entry>()
        for (i in listData.indices) {
            // stressIndex is converted with toFloat before becoming the y value.
            entries.add(Entry(i.toFloat(), listData[i].stressIndex.toFloat()))
        }

        if (isType == 0) {
            //按日
            mBinding.tvHeartPressTime.text =
                TimeUtil(mActivity).getTimeByTimeMillis(
                    listData[0].lastDayCheckTime,
                    "yyyy-MM-dd"
                )
        } else {
            mBinding.tvHeartPressTime.text = ""
        }
        // 配置X轴标签
        mBinding.chartHeartPress.xAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> listData.getOrNull(value.toInt())?.dateStr ?: "" }

        val dataSet = LineDataSet(entries, "心脏压力指数")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.color = Color.parseColor("#2B89FF")
        dataSet.setCircleColor(Color.parseColor("#2B89FF"))
        dataSet.valueTextSize = 12f
        dataSet.valueTextColor = Color.parseColor("#666666")
        dataSet.setDrawFilled(true)
        dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        dataSet.isHighlightEnabled = true //选中高亮
        dataSet.highLightColor = Color.parseColor("#2B89FF")
        dataSet.circleRadius = 4f
        dataSet.circleHoleRadius = 2f
        dataSet.lineWidth = 3f

        val formatter = MyValueFormatter(8)
        dataSet.valueFormatter = formatter  //自定义数值显示文本
        dataSet.setDrawHorizontalHighlightIndicator(false) // 点击时不显示横线
        dataSet.setDrawVerticalHighlightIndicator(false)   // 点击时不显示竖线
        // Replaces the previous data in one assignment, as in the other update methods.
        mBinding.chartHeartPress.data = LineData(dataSet)
        mBinding.chartHeartPress.apply {
            fitScreen()
            setVisibleXRangeMaximum(7f) // 横向最多显示7个点
            // 刷新图表（确保配置生效）
            notifyDataSetChanged()
            invalidate()
        }
        // 滑动到最新数据（最右侧）
        mBinding.chartHeartPress.moveViewToX((mBinding.chartHeartPress.data as LineData).entryCount.toFloat())

    }

}
