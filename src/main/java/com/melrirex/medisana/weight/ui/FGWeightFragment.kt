/*
 * Drives the home page of one body-composition scale. It shows the latest measurement with a
 * status icon per value, a segment analysis, a comparison block, a weight-control block, a short
 * measurement list and a history line chart for a chosen time range and metric. Data comes from an
 * activity-scoped MainViewModel that other pages share, so every data observer first checks that
 * the ViewModel's currentDeviceId equals this page's deviceId. initData asks for the home data;
 * each accepted home-data emission requests the history, at most once per second, and each
 * accepted history list is drawn by setTypesData on one of four charts picked by isType. The
 * fields isType, isTopType, mouth, selectMouth and familyId carry the user's tab and month choices
 * between the tab handlers, the date dialog and those requests, and initView must have run before
 * anything that dereferences mViewModel with !!.
 */
package com.melrirex.medisana.weight.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentFgWeightBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.weight.adapter.FGWeightHomeAdapter
import com.melrirex.medisana.weight.view.WeightMarkerView
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import com.qualatia.wldlibrary.bean.FGWeightMeasureData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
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
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import java.text.SimpleDateFormat

/**
 * One device page in a pager of device pages. It implements OnChartValueSelectedListener, but each
 * chart drawn in setTypesData is handed its own anonymous listener, and that listener is the one
 * that refreshes the marker.
 */
class FGWeightFragment() :
    LazyFragment<FragmentFgWeightBinding>(), OnChartValueSelectedListener {

    /**
     * Stores the device and the page index in the fragment arguments instead of plain fields.
     * Android re-creates fragments through the no-argument constructor and restores their
     * arguments, so onCreate reads both values back from there.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * Created at the end of lazyInit. Until then every use goes through ?., so expand taps and
     * home-data emissions that arrive earlier leave the list untouched.
     */
    private var mFGWeightHomeAdapter: FGWeightHomeAdapter? = null
    /**
     * Index of this page. The REFRESH_FRAGMENT event carries an index, and only an event whose
     * value equals curIndex reloads this page.
     */
    var curIndex: Int? = 0
    /**
     * Time of the last history request sent straight from the home-data observer. It drives the
     * 1000 ms throttle and is updated only on the immediate path, not when a request is deferred.
     */
    private var mExitTime= 0L
    /**
     * Time of the last reload triggered by REFRESH_FRAGMENT. Events arriving within 2000 ms of it
     * are ignored.
     */
    private var mExitTimeShow= 0L
    /**
     * Set in onCreate from the device's id. It equals devicesControllerDataBeans.id, and both
     * forms are used for requests and screens. It is the key for the device filter in the data
     * observers.
     */
    var deviceId: String? = ""
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    var userInfo: UserBodyDataBean? = null
    lateinit var mTabTypeAdapter: TabTypeAdapter
    lateinit var mTabTypesAdapter: TabTypeAdapter
    lateinit var mTopTabTypeAdapter: TabTypeAdapter
    var familyId: String? = null
    /**
     * Tab indexes 0 to 3 are the four fixed range tabs. Index 4 is the fifth tab, which shows a
     * month and is reached only through the date dialog. Types 2 and 4 draw on the same chart,
     * chartMouth.
     */
    var isType: Int? = 0//0:当天 1:7天 2:30天 3:1年 4:指定月份
    /**
     * Chooses which value setTypesData plots and the unit label above the chart. Any other value
     * plots no points.
     */
    var isTopType: Int? = 0//0:体重 1:体脂率 2:BMI
    var isWeightType: Int? = 0//0:节段脂肪分析 1:肌肉均衡 2:人体成分分析
    var currentType: Int? = -1
    /**
     * Id of the latest home-data record, as a string. It stays empty until the first accepted
     * home-data emission, and the share screen receives whatever it holds when tapped.
     */
    var shareId: String = ""
    /**
     * Labels of the three body-analysis tabs. Their order must match the three branches of
     * setTopType, because the tapped position is passed there directly.
     */
    private var topTabType: Array<String> = arrayOf("节段脂肪分析", "肌肉均衡","人体成分分析")
    /**
     * Exactly four fixed range labels. lazyInit appends a fifth month entry, so the range tab list
     * always holds five items, and showDateDialog writes to index 4.
     */
    private var tab: Array<String> = arrayOf("当天", "7天", "30天", "1年")
    private val tabTypes: Array<String> = arrayOf("体重", "体脂率", "BMI")

    /**
     * Fetched with the activity as scope, so all device pages in the same activity share one
     * instance and one set of LiveData. This is why the data observers compare currentDeviceId
     * before using a value.
     */
    var mViewModel: MainViewModel? = null
    /**
     * Rebuilt on each call to setTypesData for the history list being drawn, then attached to that
     * chart as its marker.
     */
    var mvs: WeightMarkerView? = null
    /**
     * Backing lists for the three tab adapters. Each click handler casts adapter.data back to
     * ArrayList and flips isCheck in place, so exactly one item per list is checked after a click.
     */
    var topDataBeans: ArrayList<TabTypeData> = ArrayList()
    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    var dataTabBeans: ArrayList<TabTypeData> = ArrayList()
    /**
     * Also used as the start month of the date picker. Both initData and lazyInit set it to the
     * current month, and confirming a month in the dialog replaces it.
     */
    var currentDay = ""//当前月份
    var mouth = ""//查询历史数据的月份
    var selectMouth = "" //日期选择器选择的月份
    /**
     * The list the home adapter currently shows when collapsed: the first three entries of an
     * openable list, or all entries otherwise.
     */
    var measureList: ArrayList<FGWeightMeasureData> = ArrayList()
    /**
     * Full copy of the latest measurement list. The expand handlers switch the adapter to it, and
     * they act only while it is longer than measureList.
     */
    var allmeasureList: ArrayList<FGWeightMeasureData> = ArrayList()
    /**
     * Shared by both expand controls. Every home-data emission resets it to false, so new data
     * always starts collapsed.
     */
    var isExpend: Boolean = false//是否展开首页数据列表
    /**
     * Kept so that opening the dialog again first dismisses the previous instance, and at most one
     * compare dialog is left open.
     */
    var compareDialog: WLDDialog? = null
    var weightHintDialog: WLDDialog? = null
    /**
     * Member id that the page was last loaded for, or "0" when no member is stored. onResume
     * compares it with the stored member to decide whether to reload.
     */
    var curUserId: String? = ""

    /**
     * Reads back the device and the index that the secondary constructor put into the arguments,
     * and caches the device and its id in fields used by every request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        devicesControllerDataBeans = devicesControllerDataBean
        curIndex = index
        deviceId = devicesControllerDataBean.id
    }

    /**
     * Needs to run before lazyInit, initData, onResume and the observers, because all of them
     * dereference mViewModel with !!. It also records the member id that onResume later compares
     * against.
     */
    override fun FragmentFgWeightBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        mViewModel = ViewModelProviders.of(requireActivity()).get(
            MainViewModel::class.java
        )
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
    }

    override fun onResume() {
        super.onResume()
        // If the selected member changed while the page was away, the body images follow the new
        // member's sex and the page reloads. No stored member counts as the account holder "0".
        if(curUserId != SpUtils.getMemberInfo()?.id ?: "0"){
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            when (SpUtils.getMemberInfo()!!.sex) {
                0, 1 -> {
                    mBinding!!.ivWGFatMass.setImageResource(R.mipmap.img_weight_man)
                    mBinding!!.ivWGMuscle.setImageResource(R.mipmap.img_weight_man)
                }
                2 -> {
                    mBinding!!.ivWGFatMass.setImageResource(R.mipmap.img_weight_woman)
                    mBinding!!.ivWGMuscle.setImageResource(R.mipmap.img_weight_woman)
                }
            }
            initData()
        }

        // On every resume, a locally cached history that holds at least one weight entry is handed
        // to the ViewModel for upload. This path needs familyId to be set already, which
        // initRequestData or initData does.
        if (SpUtils.getFGWeightHistoryData() != null && SpUtils.getFGWeightHistoryData()!!.weightList.isNotEmpty()
        ) {
            mViewModel!!.uploadHistoryWeightData(
                mActivity, devicesControllerDataBeans!!.id, familyId!!,
                SpUtils.getFGWeightHistoryData()!!
            )
        }
    }

    /**
     * Resets the chart area and reloads the page for the current member. It is called from
     * lazyInit, from onResume after a member change, after an automatic comparison and on a
     * matching REFRESH_FRAGMENT event. Setting a click listener replaces the one a view already
     * had, so calling this again does not stack handlers.
     */
    fun initData(){
        // The day chart is only made invisible, so it keeps its layout space, while the other
        // three charts are removed from layout. A chart becomes visible again once history arrives
        // or a tab is tapped.
        mBinding!!.chart.visibility = View.INVISIBLE
        mBinding!!.chartSeven.visibility = View.GONE
        mBinding!!.chartMouth.visibility = View.GONE
        mBinding!!.chartYear.visibility = View.GONE

        // Reads the stored member id, with "0" as the default. An empty stored value is also
        // mapped to "0", so the request never gets an empty family id.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"
        // Requests the home data. Its result reaches the devicesWeightData observer, which in turn
        // requests the history for the current range tab.
        mViewModel!!.getMainWeight(mActivity, familyId!!, devicesControllerDataBeans!!.id)

        // Builds the current month as a yyyy-MM string: the current time goes through TimeUtil, is
        // parsed back to a Date and is formatted with the same pattern, which drops day and time.
        val str = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
        val mtime = TimeUtil(mActivity).getTimeByData(str, "yyyy-MM")
        val sdf = SimpleDateFormat("yyyy-MM")
        val mouths = sdf.format(mtime)
        currentDay = mouths
        mouth = mouths
        // Reloading resets the shown month and mouth to the current month. The month tab keeps
        // requesting selectMouth, which is left as it was.
        mBinding!!.tvDateTimes.text = currentDay
        // Opens the measurement diary for this device, passing both its id and its sn.
        mBinding!!.tvWeightDate.setOnClickListener {
            val intent = Intent(mActivity, FGWeightDiaryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            bundle.putString("sn", devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // 点击展开查看更多数据
        mBinding!!.tvMore.setOnClickListener {
            //测量数据
            if (allmeasureList.isNotEmpty() && (allmeasureList.size > measureList.size)) {
                // Both expand controls share this toggle. Example: with 8 entries of which 3 are
                // shown, the first tap sets isExpend, shows all 8 and switches the labels and
                // arrow to the collapse state; the next tap goes back to 3. With 3 of 3 shown, the
                // guard fails and the tap does nothing.
                if (isExpend) {
                    isExpend = false
                    mBinding!!.tvMore.text = "展开数据"
                    mBinding!!.tvMoreOrLess.text = "展开"
                    mBinding!!.ivMoreOrLess.setImageResource(R.mipmap.ic_double_down)
                    mFGWeightHomeAdapter?.setNewData(measureList)
                    mFGWeightHomeAdapter?.notifyDataSetChanged()
                } else {
                    isExpend = true
                    mBinding!!.tvMore.text = "收起数据"
                    mBinding!!.tvMoreOrLess.text = "收起"
                    mBinding!!.ivMoreOrLess.setImageResource(R.mipmap.ic_double_up)
                    mFGWeightHomeAdapter?.setNewData(allmeasureList)
                    mFGWeightHomeAdapter?.notifyDataSetChanged()
                }
            }
        }
        // 点击展开查看更多数据
        mBinding!!.llMoreOrLess.setOnClickListener {
            //测量数据
            if (allmeasureList.isNotEmpty() && (allmeasureList.size > measureList.size)) {
                // Same toggle as the tvMore handler, on the same isExpend flag, so a tap on either
                // control reverses the last tap on the other. A change to one handler needs the
                // same change in the other.
                if (isExpend) {
                    isExpend = false
                    mBinding!!.tvMore.text = "展开数据"
                    mBinding!!.tvMoreOrLess.text = "展开"
                    mBinding!!.ivMoreOrLess.setImageResource(R.mipmap.ic_double_down)
                    mFGWeightHomeAdapter?.setNewData(measureList)
                    mFGWeightHomeAdapter?.notifyDataSetChanged()
                } else {
                    isExpend = true
                    mBinding!!.tvMore.text = "收起数据"
                    mBinding!!.tvMoreOrLess.text = "收起"
                    mBinding!!.ivMoreOrLess.setImageResource(R.mipmap.ic_double_up)
                    mFGWeightHomeAdapter?.setNewData(allmeasureList)
                    mFGWeightHomeAdapter?.notifyDataSetChanged()
                }
            }
        }
        // 点击分享
        mBinding!!.llShare.setOnClickListener {
            // Opens the share screen for the record in shareId, which is empty when no home data
            // has been accepted yet.
            val intent = Intent(mActivity, FGWeightShareActivity::class.java)
            val bundle = Bundle()
            bundle.putString("shareId", shareId)
            intent.putExtras(bundle)
            startActivity(intent)

        }
        // 点击图表跳转至详情
        mBinding!!.tvChartMore.setOnClickListener {
            // Opens the chart detail screen with the current range type and the mouth month.
            // typeIndex is always 0 from this page.
            val intent = Intent(mActivity, FGWeightChartActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            bundle.putInt("isType", isType!!)
            bundle.putInt("typeIndex", 0)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 点击体重报告
        mBinding!!.tvWeightReport.setOnClickListener {
            // Opens the report list for this device, keyed by its id only.
            val intent = Intent(mActivity, FGWeightReportListActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 领取体脂测量数据
        mBinding!!.llClaimData.setOnClickListener {
            // Opens the claim screen, passing deviceId and the device's sn.
            val intent = Intent(mActivity, FGWeightClaimActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("sn", devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 体重单位更改
        mBinding!!.llChangeUnit.setOnClickListener {
            // Opens the unit screen. Any unit change shows up here only through later home data,
            // whose weightUnit drives every unit label on this page.
            val intent = Intent(mActivity, FGWeightChangeUnitActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // 体重对比
        mBinding!!.llCompare.setOnClickListener {
            showCompareDialog()
        }
    }

    /**
     * Shows the measurement-error help dialog, triggered by the FGWEIGHTHINT event. An older
     * instance is dismissed first. Tapping outside does not close it; the OK button dismisses it.
     */
    private fun showWeightHintDialog() {
        if (weightHintDialog != null) {
            weightHintDialog!!.dismiss()
        }
        weightHintDialog =
            WLDDialog.init(parentFragmentManager).setLayoutRes(R.layout.dialog_fg_weight_error_hint)
                .setWidthScale(0.8f).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener_2(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        // Six images and six hints, paired by index. The page listener reads
                        // hints[position] for the shown image, so both lists must keep the same
                        // length and order.
                        val images: List<Int> = listOf(
                            R.mipmap.img_fgweight_error_01,
                            R.mipmap.img_fgweight_error_02,
                            R.mipmap.img_fgweight_error_03,
                            R.mipmap.img_fgweight_error_04,
                            R.mipmap.img_fgweight_error_05,
                            R.mipmap.img_fgweight_error_06
                        )
                        val hints: List<String> = listOf(
                            "测量过程中没有即使拿起手柄",
                            "没有在秤与APP连接后体重归0.0kg就开始测量",
                            "手指与手柄接触不到位",
                            "脚没有站在接触点上或中间有异物阻隔",
                            "测量过程中身体晃动",
                            "测量过程中手指有移动或松开"
                        )
                        val tvOk = holder.getView(R.id.tvOk) as TextView
                        val tvHint = holder.getView(R.id.tvHint) as TextView
                        val banner =
                            holder.getView(R.id.banner) as Banner<Int, BannerImageAdapter<Int>>
                        // Ties the banner to the host activity's lifecycle, and the indicator
                        // shows one dot per image.
                        banner.addBannerLifecycleObserver(activity)
                        banner.indicator = (CircleIndicator(activity))
                        // 轮播图片与对应的提示文字
                        banner.setAdapter(object : BannerImageAdapter<Int>(images) {
                            override fun onBindView(
                                holder: BannerImageHolder,
                                data: Int,
                                position: Int,
                                size: Int
                            ) {
                                holder.imageView.setImageResource(data)
                            }
                        })
                        // The hint text follows the page that is currently shown, the same
                        // position as its image.
                        tvHint.text = hints[0]
                        banner.addOnPageChangeListener(object : OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                // Keeps the hint text paired with the image that has just been
                                // selected.
                                tvHint.text = hints[position]
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                        tvOk.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }).show()
    }


    /**
     * 对比dialog
     */
    private fun showCompareDialog() {
        // Offers two comparison modes. Each button dismisses the dialog before acting, and tapping
        // outside also closes it.
        if (compareDialog != null) {
            compareDialog!!.dismiss()
        }
        compareDialog =
            WLDDialog.init(parentFragmentManager).setLayoutRes(R.layout.dialog_fg_weight_compare)
                .setWidthScale(0.8f).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(true)
                .setViewHandlerListener_2(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        val tvAuto = holder.getView(R.id.tvAuto) as TextView
                        tvAuto.setOnClickListener {
                            dialog.dismiss()
                            autoCompare()
                        }
                        val tvSelect = holder.getView(R.id.tvSelect) as TextView
                        tvSelect.setOnClickListener {
                            dialog.dismiss()
                            selectCompare()

                        }
                    }
                }).show()
    }

    /**
     * Manual comparison: opens a screen where the user picks measurements for this device. Nothing
     * on this page changes until later home data arrives.
     */
    private fun selectCompare() {
        val intent = Intent(mActivity, FGWeightCompareActivity::class.java)
        val bundle = Bundle()
        bundle.putString("deviceId", devicesControllerDataBeans!!.id)
        intent.putExtras(bundle)
        startActivity(intent)

    }

    /**
     * Automatic comparison: asks the ViewModel to compare for this device and member. The
     * compareWeightId observer then reloads the page through initData, which fetches the home data
     * with the new comparison block.
     */
    private fun autoCompare() {
        mViewModel!!.compareWeightId(mActivity, deviceId!!, familyId!!)
    }

    /**
     * 日期选择器dialog
     */
    @SuppressLint("SetTextI18n")
    fun showDateDialog(data: ArrayList<TabTypeData>) {
        // Month picker for the fifth range tab. data must be the five-entry range tab list built
        // in lazyInit, because the confirm handler writes to data[4].
        val dialog = DatePickDialog(mActivity)
        //设置上下年分限制
        dialog.setYearLimt(3)
        // Together with the year limit of 3, this bounds how far the picker can move in years.
        dialog.setIsLimt(true)
        dialog.setIsNoMiss(false)
        //设置标题
        dialog.setTitle("选择日期")
        //设置类型
        dialog.setType(DateType.TYPE_YM)
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM")
        // The picker opens at the last chosen or loaded month, or at the current month when
        // currentDay is still empty.
        if (currentDay != "") {
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentDay, "yyyy-MM"))
        } else {
            val str = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(str, "yyyy-MM"))

        }
        //设置选择回调
        dialog.setOnChangeLisener { }
        //设置点击确定按钮回调
        dialog.setOnSureNoMissLisener {
            val sdf = SimpleDateFormat("yyyy-MM")
            // A chosen month whose time lies after now is rejected with a toast, and the dialog
            // stays open so another month can be picked.
            if (it.time > System.currentTimeMillis()) {
                ToastUtil.showToast(
                    mActivity,
                    "所选日期不能大于今日", 80, 2000
                )
            } else {
                // Confirming a month sets currentDay, the date label, selectMouth and mouth all to
                // the same yyyy-MM string, so the chart detail screen and later requests see the
                // chosen month.
                dialog.dismiss()
                currentDay = sdf.format(it)
                mBinding!!.tvDateTimes.text = sdf.format(it)
                selectMouth = sdf.format(it)
                mouth = sdf.format(it)
                mBinding!!.tvDateTimes.setTextColor(Color.parseColor("#007D4A"))

                // Clears every check and then checks the month tab, renaming it to the chosen
                // month. With the five-entry list from lazyInit, index 4 is that month tab.
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                data[4].isCheck = true
                data[4].name = selectMouth
                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                isType = 4

                // Requests history with type "4" and the chosen month. isType is 4 at this point,
                // so the chart switch below always shows chartMouth titled with the month before
                // the data arrives.
                mViewModel!!.requestWeightHistory(
                    mActivity,
                    familyId!!,
                    isType!!.toString() + "",
                    selectMouth,
                    devicesControllerDataBeans!!.id
                )
                //控制首页上面图表显示
                mBinding!!.chart.visibility = View.INVISIBLE
                mBinding!!.chartSeven.visibility = View.GONE
                mBinding!!.chartMouth.visibility = View.GONE
                mBinding!!.chartYear.visibility = View.GONE
                when (isType) {
                    0 -> {
                        mBinding!!.chart.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.CURRENTDAY
                    }
                    1 -> {
                        mBinding!!.chartSeven.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.WEEK
                    }

                    2 -> {
                        mBinding!!.chartMouth.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.THIRTYDAYS
                    }

                    3 -> {
                        mBinding!!.chartYear.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.YEAR

                    }
                    4 -> {
                        mBinding!!.chartMouth.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = selectMouth
                    }
                }
            }

        }
        dialog.show()
    }


    override fun initLiveDataObserve() {
        // Maps the ViewModel's load state to the progress dialog. A failure also shows its message
        // for 2000 ms. This observer is not filtered by device, so the state of another page's
        // request also shows here.
        mViewModel!!.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }
        //历史数据
        mViewModel!!.devicesWeightHistoryData.observe(this) { it ->
            if (mViewModel!!.currentDeviceId == deviceId) {
                // Each accepted history list has two paths. A non-empty list is drawn by
                // setTypesData. An empty list clears the unit label, shows the chart for the
                // current isType with the matching title, and clears the data of the day chart.
                if (it.isNotEmpty()) {
                    setTypesData(it, isType!!, isTopType!!)
                } else {
                    mBinding!!.topDanWei.text = ""
                    when (isType) {
                        0 -> {
                            mBinding!!.chart.visibility = View.VISIBLE
                            mBinding!!.chartSeven.visibility = View.GONE
                            mBinding!!.chartMouth.visibility = View.GONE
                            mBinding!!.chartYear.visibility = View.GONE
                            mBinding!!.tvDateTitle.text = Constants.CURRENTDAY
                        }
                        1 -> {
                            mBinding!!.chart.visibility = View.INVISIBLE
                            mBinding!!.chartSeven.visibility = View.VISIBLE
                            mBinding!!.chartMouth.visibility = View.GONE
                            mBinding!!.chartYear.visibility = View.GONE
                            mBinding!!.tvDateTitle.text = Constants.WEEK
                        }

                        2 -> {
                            mBinding!!.chart.visibility = View.INVISIBLE
                            mBinding!!.chartSeven.visibility = View.GONE
                            mBinding!!.chartMouth.visibility = View.VISIBLE
                            mBinding!!.chartYear.visibility = View.GONE
                            mBinding!!.tvDateTitle.text = Constants.THIRTYDAYS
                        }

                        3 -> {
                            mBinding!!.chart.visibility = View.INVISIBLE
                            mBinding!!.chartSeven.visibility = View.GONE
                            mBinding!!.chartMouth.visibility = View.GONE
                            mBinding!!.chartYear.visibility = View.VISIBLE
                            mBinding!!.tvDateTitle.text = Constants.YEAR

                        }
                        4 -> {
                            mBinding!!.chart.visibility = View.INVISIBLE
                            mBinding!!.chartSeven.visibility = View.GONE
                            mBinding!!.chartMouth.visibility = View.VISIBLE
                            mBinding!!.chartYear.visibility = View.GONE
                            mBinding!!.tvDateTitle.text = selectMouth
                        }
                    }
                    // Only chart, the chart used for type 0, has its data set to null and is
                    // redrawn here. chartSeven, chartMouth and chartYear are left with whatever
                    // they last drew.
                    mBinding!!.chart.data = null
                    mBinding!!.chart.invalidate()
                }
            }

        }

        //首页数据

        mViewModel!!.devicesWeightData.observe(this) {
            // Only home data for this device is applied, and a null value is skipped. The body
            // images are then set from the stored member's sex.
            if (mViewModel!!.currentDeviceId == deviceId && it != null) {
                shareId = it.id.toString()
                //显示图标
                when (SpUtils.getMemberInfo()?.sex) {
                    // Sex codes 0 and 1 use the man image and 2 uses the woman image; any other
                    // value, or no stored member yet, keeps the current image.
                    0, 1 -> {
                        mBinding!!.ivWGFatMass.setImageResource(R.mipmap.img_weight_man)
                        mBinding!!.ivWGMuscle.setImageResource(R.mipmap.img_weight_man)
                    }
                    2 -> {
                        mBinding!!.ivWGFatMass.setImageResource(R.mipmap.img_weight_woman)
                        mBinding!!.ivWGMuscle.setImageResource(R.mipmap.img_weight_woman)
                    }
                }

                // The device picture is loaded only when productImg is not empty, with img_default
                // as the placeholder. An empty value leaves the current picture in place.
                if (it.productImg != "") {
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        it.productImg,
                        mBinding!!.ivDeviceLeft,
                        R.mipmap.img_default
                    )
                }
                // An empty weight marks a record with no measurement. Every value text becomes
                // "--", the segment status texts are cleared and the comparison block is hidden.
                // The status icons, the unit labels and the control block are not changed in this
                // branch.
                if (it.weight == "") {//无数据
                    mBinding!!.tvTime.text = ""
                    mBinding!!.tvWeight.text = "--"
                    mBinding!!.tvBMI.text = "--"
                    mBinding!!.tvFat.text = "--"
                    mBinding!!.tvBasalMetabolism.text = "--"
                    mBinding!!.tvMuscleRate.text = "--"//肌肉率
                    mBinding!!.tvMuscle.text = "--"
                    mBinding!!.tvFatMass.text = "--"
                    mBinding!!.tvFFM.text = "--"
                    mBinding!!.tvSkeletalMuscleRate.text = "--"
                    mBinding!!.tvBone.text = "--"
                    mBinding!!.tvWaterRate.text = "--"
                    mBinding!!.tvWater.text = "--"
                    mBinding!!.tvProteinRate.text = "--"//蛋白质率
                    mBinding!!.tvProtein.text = "--"

                    mBinding!!.tvFatArmLeft.text = "--"
                    mBinding!!.tvFatWaist.text = "--"
                    mBinding!!.tvFatLegLeft.text = "--"
                    mBinding!!.tvFatArmRight.text = "--"
                    mBinding!!.tvFatLegRight.text = "--"
                    mBinding!!.tvFatArmLeftStatus.text = ""
                    mBinding!!.tvFatWaistStatus.text = ""
                    mBinding!!.tvFatLegLeftStatus.text = ""
                    mBinding!!.tvFatArmRightStatus.text = ""
                    mBinding!!.tvFatLegRightStatus.text = ""

                    mBinding!!.tvMuscleArmLeft.text = "--"
                    mBinding!!.tvMuscleWaist.text = "--"
                    mBinding!!.tvMuscleLegLeft.text = "--"
                    mBinding!!.tvMuscleArmRight.text = "--"
                    mBinding!!.tvMuscleLegRight.text = "--"
                    mBinding!!.tvMuscleArmLeftStatus.text = ""
                    mBinding!!.tvMuscleWaistStatus.text = ""
                    mBinding!!.tvMuscleLegLeftStatus.text = ""
                    mBinding!!.tvMuscleArmRightStatus.text = ""
                    mBinding!!.tvMuscleLegRightStatus.text = ""
                    mBinding!!.tvMuscleArmLeft.text = "--"
                    mBinding!!.tvMuscleWaist.text = "--"
                    mBinding!!.tvMuscleLegLeft.text = "--"
                    mBinding!!.tvMuscleArmRight.text = "--"
                    mBinding!!.tvMuscleLegRight.text = "--"
                    mBinding!!.llCompare.visibility = View.GONE
                } else {
                    // The last check time, in milliseconds, is shown as yyyy-MM-dd HH:mm:ss.
                    mBinding!!.tvTime.text =
                        TimeUtil(mActivity).getTimeByTimeMillis(
                            it.lastCheckTime,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    mBinding!!.tvWeight.text = it.weight //体重
                    // Every status code below follows one mapping: 0 hides the icon but keeps its
                    // space, and 1 to 9 show weight_standard_1 to weight_standard_9. Any other
                    // code leaves the icon exactly as the previous record set it. Example:
                    // weightType 3 shows weight_standard_3.
                    when (it.weightType) {
                        0 -> {
                            mBinding!!.ivWeight.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivWeight.visibility = View.VISIBLE
                            mBinding!!.ivWeight.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // BMI and its icon follow the same status mapping, with bmi and bmiType.
                    mBinding!!.tvBMI.text = it.bmi//BMI
                    when (it.bmiType) {
                        0 -> {
                            mBinding!!.ivBMI.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivBMI.visibility = View.VISIBLE
                            mBinding!!.ivBMI.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // Body fat is shown through toString with no unit, and its icon uses
                    // bodyFatType with the same mapping.
                    mBinding!!.tvFat.text = it.bodyFat.toString() //体脂
                    when (it.bodyFatType) {
                        0 -> {
                            mBinding!!.ivFat.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivFat.visibility = View.VISIBLE
                            mBinding!!.ivFat.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // Basal metabolism has neither a status icon nor a unit label here.
                    mBinding!!.tvBasalMetabolism.text =
                        it.basalMetabolism.toString()//基础代谢
                    // tvMuscleRate shows the muscle field and its icon uses muscleType. The next
                    // block shows muscleWeight, and the view for it has a unit label.
                    mBinding!!.tvMuscleRate.text = it.muscle.toString()//肌肉率
                    when (it.muscleType) {
                        0 -> {
                            mBinding!!.ivMuscleRate.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivMuscleRate.visibility = View.VISIBLE
                            mBinding!!.ivMuscleRate.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    mBinding!!.tvMuscle.text = it.muscleWeight.toString()//肌肉量
                    when (it.muscleWeightType) {
                        0 -> {
                            mBinding!!.ivMuscle.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivMuscle.visibility = View.VISIBLE
                            mBinding!!.ivMuscle.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // tvFatMass shows the fat field, with fatType for its icon.
                    mBinding!!.tvFatMass.text = it.fat.toString()//脂肪量
                    when (it.fatType) {
                        0 -> {
                            mBinding!!.ivFatMass.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivFatMass.visibility = View.VISIBLE
                            mBinding!!.ivFatMass.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // tvFFM shows fatWeight and tvSkeletalMuscleRate shows bone. Neither has a
                    // status icon, while boneWeight below does.
                    mBinding!!.tvFFM.text = it.fatWeight.toString() //非脂肪量
                    mBinding!!.tvSkeletalMuscleRate.text = it.bone.toString()//骨骼肌率
                    mBinding!!.tvBone.text = it.boneWeight.toString() //骨量
                    when (it.boneWeightType) {
                        0 -> {
                            mBinding!!.ivBone.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivBone.visibility = View.VISIBLE
                            mBinding!!.ivBone.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    mBinding!!.tvWaterRate.text = it.water.toString()//水含量率
                    when (it.waterType) {
                        0 -> {
                            mBinding!!.ivWaterRate.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivWaterRate.visibility = View.VISIBLE
                            mBinding!!.ivWaterRate.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    mBinding!!.tvWater.text = it.waterWeight.toString()//水含量
                    when (it.waterWeightType) {
                        0 -> {
                            mBinding!!.ivWater.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivWater.visibility = View.VISIBLE
                            mBinding!!.ivWater.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    mBinding!!.tvProteinRate.text =//蛋白质率
                        it.protein.toString()
                    when (it.proteinType) {
                        0 -> {
                            mBinding!!.ivProteinRate.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivProteinRate.visibility = View.VISIBLE
                            mBinding!!.ivProteinRate.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    mBinding!!.tvProtein.text = it.proteinWeight.toString() //蛋白质量
                    when (it.proteinWeightType) {
                        0 -> {
                            mBinding!!.ivProtein.visibility = View.INVISIBLE
                        }
                        1 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_1)
                        }
                        2 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_2)
                        }
                        3 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_3)
                        }
                        4 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_4)
                        }
                        5 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_5)
                        }
                        6 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_6)
                        }
                        7 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_7)
                        }
                        8 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_8)
                        }
                        9 -> {
                            mBinding!!.ivProtein.visibility = View.VISIBLE
                            mBinding!!.ivProtein.setImageResource(R.mipmap.weight_standard_9)
                        }
                    }

                    // Saves the unit code so that other screens can read it. Codes 0 to 3 map to a
                    // label, and any other code yields an empty label, so the values then show no
                    // unit.
                    SpUtils.setFGWeightUnit(it.weightUnit)
                    val unit = when (it.weightUnit) {
                        0 -> "kg"
                        1 -> "斤"
                        2 -> "lb"
                        3 -> "st:lb"
                        else -> ""
                    }
                    // One label is written to all eight unit views, including the comparison
                    // weight, so every weight-type value on the page shows the same unit.
                    mBinding!!.tvWeightUnit.text = unit //体重单位
                    mBinding!!.tvMuscleUnit.text = unit //肌肉量单位
                    mBinding!!.tvFatMassUnit.text = unit//脂肪量单位
                    mBinding!!.tvFFMUnit.text = unit //非脂肪量单位
                    mBinding!!.tvBoneUnit.text = unit //骨量单位
                    mBinding!!.tvWaterUnit.text = unit //水含量单位
                    mBinding!!.tvProteinUnit.text = unit //蛋白质量单位
                    mBinding!!.tvCompareWeightUnit.text = unit//比较体重单位

                    //节段分析数据
                    if (it.userWgReport != null) {
                        // Segment values get the unit appended with no space. Example: leftArmKg
                        // 2.1 with unit code 0 gives "2.1kg". The status texts are copied as they
                        // are. If userWgReport is null, these views keep the texts of the previous
                        // record.
                        mBinding!!.tvFatArmLeft.text = "${it.userWgReport.leftArmKg}$unit"
                        mBinding!!.tvFatWaist.text = "${it.userWgReport.allBodyKg}$unit"
                        mBinding!!.tvFatLegLeft.text = "${it.userWgReport.leftLegKg}$unit"
                        mBinding!!.tvFatArmRight.text = "${it.userWgReport.rightArmKg}$unit"
                        mBinding!!.tvFatLegRight.text = "${it.userWgReport.rightLegKg}$unit"
                        mBinding!!.tvFatArmLeftStatus.text = it.userWgReport.leftArmKgDesc
                        mBinding!!.tvFatWaistStatus.text = it.userWgReport.allBodyKgDesc
                        mBinding!!.tvFatLegLeftStatus.text = it.userWgReport.leftLegKgDesc
                        mBinding!!.tvFatArmRightStatus.text = it.userWgReport.rightArmKgDesc
                        mBinding!!.tvFatLegRightStatus.text = it.userWgReport.rightLegKgDesc

                        mBinding!!.tvMuscleArmLeft.text = "${it.userWgReport.leftArmMuscleKg}$unit"
                        mBinding!!.tvMuscleWaist.text = "${it.userWgReport.allBodyMuscleKg}$unit"
                        mBinding!!.tvMuscleLegLeft.text = "${it.userWgReport.leftLegMuscleKg}$unit"
                        mBinding!!.tvMuscleArmRight.text = "${it.userWgReport.rightArmMuscleKg}$unit"
                        mBinding!!.tvMuscleLegRight.text = "${it.userWgReport.rightLegMuscleKg}$unit"
                        mBinding!!.tvMuscleArmLeftStatus.text = it.userWgReport.leftArmMuscleKgDesc
                        mBinding!!.tvMuscleWaistStatus.text = it.userWgReport.allBodyMuscleKgDesc
                        mBinding!!.tvMuscleLegLeftStatus.text = it.userWgReport.leftLegMuscleKgDesc
                        mBinding!!.tvMuscleArmRightStatus.text = it.userWgReport.rightArmMuscleKgDesc
                        mBinding!!.tvMuscleLegRightStatus.text = it.userWgReport.rightLegMuscleKgDesc
                    }
                    //对比展示数据
                    if (it.compareTime > 0) {
                        // The comparison block shows only when compareTime is above 0. Each of its
                        // three arrows uses 0 to hide, 1 for up and 2 for down; any other code
                        // leaves the arrow as it was.
                        mBinding!!.llCompare.visibility = View.VISIBLE
                        mBinding!!.tvCompareTime.text =
                            "对比 ${TimeUtil(mActivity).getTimeByTimeMillis(
                                it.compareTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )}"
                        mBinding!!.tvCompareWeight.text = it.compareWeight
                        mBinding!!.tvCompareBMI.text = it.compareBmi
                        // Body fat in the comparison gets a "%" suffix, while weight and BMI are
                        // shown as the raw strings.
                        mBinding!!.tvCompareBodyFat.text = "${it.compareBodyFat}%"
                        when (it.compareWeightType) {
                            0 -> {
                                mBinding!!.ivCompareWeightStatus.visibility = View.INVISIBLE
                            }
                            1 -> {
                                mBinding!!.ivCompareWeightStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareWeightStatus.setImageResource(R.mipmap.ic_compare_up)
                            }
                            2 -> {
                                mBinding!!.ivCompareWeightStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareWeightStatus.setImageResource(R.mipmap.ic_compare_down)
                            }
                        }

                        when (it.compareBmiType) {
                            0 -> {
                                mBinding!!.ivCompareBMIStatus.visibility = View.INVISIBLE
                            }
                            1 -> {
                                mBinding!!.ivCompareBMIStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareBMIStatus.setImageResource(R.mipmap.ic_compare_up)
                            }
                            2 -> {
                                mBinding!!.ivCompareBMIStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareBMIStatus.setImageResource(R.mipmap.ic_compare_down)
                            }
                        }
                        when (it.compareBodyFatType) {
                            0 -> {
                                mBinding!!.ivCompareBodyFatStatus.visibility = View.INVISIBLE
                            }
                            1 -> {
                                mBinding!!.ivCompareBodyFatStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareBodyFatStatus.setImageResource(R.mipmap.ic_compare_up)
                            }
                            2 -> {
                                mBinding!!.ivCompareBodyFatStatus.visibility = View.VISIBLE
                                mBinding!!.ivCompareBodyFatStatus.setImageResource(R.mipmap.ic_compare_down)
                            }
                        }

                    } else {
                        mBinding!!.llCompare.visibility = View.GONE
                    }
                }
                //测量数据
                mBinding!!.tvMore.visibility = View.GONE //展开数据 隐藏此按钮
                // Each emission starts the list area collapsed with both expand controls hidden.
                // They reappear only for an openable list.
                mBinding!!.llHomeBottom.visibility = View.GONE //展开数据 隐藏此按钮
                isExpend = false

                // The list views change only when wgMeasureDetailVo is present. Otherwise both
                // lists and the adapter keep the previous record's entries.
                if (it.wgMeasureDetailVo != null) {
                    allmeasureList.clear()
                    measureList.clear()
                    // An openable list shows its first three entries. The loop reads indexes 0, 1
                    // and 2, so an openable dataList must hold at least three entries.
                    if (it.wgMeasureDetailVo.isOpenable) {//可展开
                        mBinding!!.tvMore.text = "展开数据"
                        mBinding!!.tvMoreOrLess.text = "更多"
                        mBinding!!.tvMore.visibility = View.VISIBLE
                        mBinding!!.llHomeBottom.visibility = View.VISIBLE
                        // Example: with 8 entries, measureList gets entries 0 to 2 and
                        // allmeasureList gets all 8, so the expand control switches between 3 and
                        // 8 rows.
                        for (i in 0..2) {
                            measureList.add(it.wgMeasureDetailVo.dataList[i])
                        }
                    } else {
                        measureList = ArrayList(it.wgMeasureDetailVo.dataList)
                    }
                    // Both lists are copies, so the clears above never empty the data that an
                    // observer delivers again. In the non-openable case they hold the same
                    // entries, so the expand handlers find equal sizes and do nothing.
                    allmeasureList = ArrayList(it.wgMeasureDetailVo.dataList)
                    // The adapter is given the collapsed list, which matches the reset isExpend.
                    mFGWeightHomeAdapter?.setNewData(measureList)
                    mFGWeightHomeAdapter?.notifyDataSetChanged()
                }
                //体重单位缓存
                SpUtils.setFGWeightUnit(it.weightUnit)
                // The unit is computed again here, outside the measurement branch, so the control
                // block gets a unit label even for a record with an empty weight.
                val unit = when (it.weightUnit) {
                    0 -> "kg"
                    1 -> "斤"
                    2 -> "lb"
                    3 -> "st:lb"
                    else -> ""
                }
                //体重自控
                if (it.wgControlVo != null) {
                    // Control targets get the unit appended, for example targetWeight 60 with code
                    // 0 gives "60kg". A null wgControlVo hides the block.
                    mBinding!!.llControl.visibility = View.VISIBLE
                    it.wgControlVo.apply {
                        mBinding!!.tvTargetWeight.text = "$targetWeight$unit"
                        mBinding!!.tvWeightControl.text = "$weightControl$unit"
                        mBinding!!.tvFatControl.text = "$bfmControl$unit"
                        mBinding!!.tvMuscleControl.text = "$ffmControl$unit"
                    }
                } else {
                    mBinding!!.llControl.visibility = View.GONE
                }
                // The member id is read again just before the history request, so the request
                // follows the member stored at that moment rather than the one from the last load.
                familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
                // The history request is sent at most once per 1000 ms. If a second home-data
                // emission arrives inside that window, nothing is sent at once. Instead the progress
                // dialog is closed and the history is requested 1000 ms later through the
                // lifecycle-bound delay; the observers stay registered once.
                val requestHistory = {
                    mViewModel!!.requestWeightHistory(
                        mActivity,
                        familyId!!,
                        isType!!.toString() + "",
                        if (isType == 4) selectMouth else mouth,
                        devicesControllerDataBeans!!.id
                    )
                }
                // Example: a first emission at time t sends at once and sets mExitTime to t. A
                // second one at t+300 is deferred to t+1300 without touching mExitTime. A third
                // one at t+1100 then sends at once, because it is more than 1000 ms after t.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    requestHistory()
                } else {
                    dismissProgressDialog()
                    // The deferred request runs through postDelayedOnLifecycle and reads isType,
                    // mouth and selectMouth when it runs, not when it was scheduled.
                    postDelayedOnLifecycle(1000) {
                        requestHistory()
                    }
                }
            }
        }
        //体重对比
        mViewModel!!.compareWeightId.observe(this) { it ->
            dismissProgressDialog()
            // Any emission of a comparison result closes the progress dialog and reloads the whole
            // page, which fetches home data with the new comparison.
            initData()
        }

        // Sticky observation also delivers a value posted before this page registered. Example: an
        // event carrying 2 reloads only the page whose curIndex is 2, and a second event for that
        // page within 2000 ms is ignored.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this) {
                if (it == curIndex && System.currentTimeMillis() - mExitTimeShow > 2000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            }
        //体脂测量异常提示
        LiveEventBus.get(EventBusConstants.FGWEIGHTHINT, Boolean::class.java)
            .observeSticky(this) {
                // Every value of this sticky event opens the help dialog, whether it is true or
                // false, including a value posted before this page registered.
                showWeightHintDialog()
            }

    }


    /**
     * Builds the data set for the selected metric from listData and draws it on the chart for
     * types. The parameter isTopType shadows the field of the same name. The 500 ms delayed block
     * and the visible-range step at the end read the field isType instead of types, and the
     * callers pass the field's value for types.
     */
    private fun setTypesData(
        listData: List<DevicesWeightHistoryBean>,
        types: Int,
        isTopType: Int
    ) {
        // Chart visibility and the title switch are delayed by 500 ms, while the data set is built
        // and assigned at once. If isType changes within that delay, the visibility follows the
        // new value.
        postDelayedOnLifecycle(500) {
            dismissProgressDialog()

            //控制首页上面图表显示
            when (isType) {
                // Shows only the chart that belongs to the current range, with the matching title.
                // Type 4 takes its title from selectMouth.
                0 -> {
                    mBinding!!.chart.visibility = View.VISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.GONE
                    mBinding!!.chartYear.visibility = View.GONE
                    mBinding!!.tvDateTitle.text = Constants.CURRENTDAY
                }
                1 -> {
                    mBinding!!.chart.visibility = View.INVISIBLE
                    mBinding!!.chartSeven.visibility = View.VISIBLE
                    mBinding!!.chartMouth.visibility = View.GONE
                    mBinding!!.chartYear.visibility = View.GONE
                    mBinding!!.tvDateTitle.text = Constants.WEEK
                }

                2 -> {
                    mBinding!!.chart.visibility = View.INVISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.VISIBLE
                    mBinding!!.chartYear.visibility = View.GONE
                    mBinding!!.tvDateTitle.text = Constants.THIRTYDAYS
                }

                3 -> {
                    mBinding!!.chart.visibility = View.INVISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.GONE
                    mBinding!!.chartYear.visibility = View.VISIBLE
                    mBinding!!.tvDateTitle.text = Constants.YEAR
                }
                4 -> {
                    mBinding!!.chart.visibility = View.INVISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.VISIBLE
                    mBinding!!.chartYear.visibility = View.GONE
                    mBinding!!.tvDateTitle.text = selectMouth
                }
            }
        }
        // Each point uses the entry's index as x. maxRange is the Y-axis maximum, which stays at
        // 200 when no entry is read.
        val yVals = ArrayList<Entry>()
        var unitCode = 0
        var maxRange = 200f

        // If the first entry's dateStr is "无数据", the list is treated as empty: no points are
        // added, unitCode stays 0 and the Y maximum stays at 200.
        if (listData.isEmpty()||listData[0].dateStr=="无数据") {
            // A first entry reading "无数据" marks a placeholder list. Such a list and an empty one
            // are drawn as a chart without points.
            unitCode = 0
        } else {
            // unitCode holds the first entry's unit code. Code 3 (st:lb) switches the value and
            // axis labels to their stone-and-pound formatters.
            unitCode = listData[0].weightUnit

            // The first entry's unit code sets the unit label for the whole list, with "kg" for
            // any code outside 0 to 3.
            val unit = when (listData[0].weightUnit) {
                0 -> "kg"
                1 -> "斤"
                2 -> "lb"
                3 -> "st:lb"
                else -> "kg"
            }

            // Example for weight: entries with weight "70.5", "" and "71.2" give points (0, 70.5),
            // (1, 0) and (2, 71.2). Each entry overwrites maxRange, so the last entry's maximum
            // sets the axis top: weightMax 80, 90 and 85 give 85.
            listData.forEachIndexed { index, devicesWeightHistoryBean ->
                when (isTopType) {
                    0 -> {//体重
                        // Weight uses weightMax for the axis and the unit label. Body fat uses "%"
                        // and BMI an empty unit.
                        maxRange = devicesWeightHistoryBean.weightMax.toFloat()
                        mBinding!!.topDanWei.text = "单位: $unit"
                        if (devicesWeightHistoryBean.weight != "") {
                            yVals.add(Entry(index.toFloat(), devicesWeightHistoryBean.weight.toFloat()))
                        } else {
                            yVals.add(Entry(index.toFloat(), 0f))
                        }
                    }
                    1 -> {//体脂
                        mBinding!!.topDanWei.text = "单位: %"
                        maxRange = devicesWeightHistoryBean.bodyFatMax.toFloat()
                        if (devicesWeightHistoryBean.bodyFat != "") {
                            yVals.add(Entry(index.toFloat(), devicesWeightHistoryBean.bodyFat.toFloat()))
                        } else {
                            yVals.add(Entry(index.toFloat(), 0f))
                        }
                    }
                    2 -> {//BMI
                        mBinding!!.topDanWei.text = "单位: "
                        maxRange = devicesWeightHistoryBean.bmiMax.toFloat()
                        if (devicesWeightHistoryBean.bmi != "") {
                            yVals.add(Entry(index.toFloat(), devicesWeightHistoryBean.bmi.toFloat()))
                        } else {
                            yVals.add(Entry(index.toFloat(), 0f))
                        }
                    }
                }
            }
        }
        //初始化图表
        val mChart = when (types) {
            // Types 2 and 4 both draw on chartMouth. types must be 0 to 4, because any other value
            // makes mChart null, and mChart is used with !! below.
            0 -> {//当天
                mBinding!!.chart
            }
            1 -> {//周
                mBinding!!.chartSeven
            }
            2 -> {//月
                mBinding!!.chartMouth
            }
            3 -> {//年
                mBinding!!.chartYear
            }
            4 -> {//选择月份
                mBinding!!.chartMouth
            }
            else -> {
                null
            }
        }

        // One line data set with no label, drawn as a cubic Bezier curve with a gradient fill
        // under the line.
        var set = LineDataSet(yVals, "")

        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        //折线下面填充
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)

        //设置点击点的颜色，线条和折线值的颜色
        set.isHighlightEnabled = true//是否选中点时显示十字线
        set.highLightColor = Color.parseColor("#2B89FF")//十字线颜色

        set.valueTextSize = 12f//值的大小
        set.valueTextColor = Color.parseColor("#666666") //值的颜色
        set.circleRadius = 4f//点的大小
        set.circleHoleRadius = 2f//点的中间空心的大小
        set.lineWidth = 3f//线的宽度

        // A list that yields a single point at 0 gets MyValueFormatter(0). Otherwise unit code 3
        // with one of the listed metric codes gets MyValueFormatter(9), and every other case gets
        // MyValueFormatter(8). Of the listed codes, only 0 can come from this page's metric tabs,
        // so weight in st:lb is the only case here that uses 9.
        if (yVals.size == 1 && yVals[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            when (unitCode) {
                3 -> {
                    when (isTopType) {
                        0, 7, 8, 9, 10, 11, 13 -> {
                            set.valueFormatter = MyValueFormatter(9)
                        }
                        else -> {
                            set.valueFormatter = MyValueFormatter(8)
                        }
                    }
                }
                else -> {
                    set.valueFormatter = MyValueFormatter(8)
                }
            }
        }

        // With both highlight lines off, a tap on a point shows only the marker and no crosshair.
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        var data = LineData(set)

        // Maps an x position to the date label of the entry at that index. toInt truncates, so 2.0
        // and 2.7 both read entry 2. An index outside the list throws, and the catch turns that
        // into an empty label.
        var formatter = IAxisValueFormatter { value, _ ->
            try {
                listData[value.toInt()].dateStr
            } catch (e: Exception) {
                ""
            }
        }

        // The marker gets the same date formatter, the data set and the history list. The cast
        // requires the list given to setTypesData to be an ArrayList at run time.
        mvs = WeightMarkerView(
            mActivity,
            formatter,
            6, set, listData as ArrayList<DevicesWeightHistoryBean>
        )

        //初始化折线图及赋值
        mChart!!.setTouchEnabled(true)
        // Animates both axes over 1000 ms each, with drag, scale and pinch zoom enabled.
        mChart.animateXY(1000, 1000) //设置动画
        mChart.isDragEnabled = true //支持拖动
        mChart.setScaleEnabled(true) //支持缩放
        mChart.setDrawGridBackground(false)
        mChart.setGridBackgroundColor(Color.TRANSPARENT)
        mChart.setDrawBorders(false)
        mChart.setExtraBottomOffset(12f)
        mChart.setExtraTopOffset(12f)
        mChart.setExtraLeftOffset(12f)
        mChart.setExtraRightOffset(12f)
        // 是否可以双指缩放
        mChart.setPinchZoom(true)
        //隐藏底部小字母 默认显示
        mChart.description.isEnabled = false
        //暂无数据
        mChart.setNoDataText("暂无数据噢")

        //图例
        val legend = mChart.legend
        legend.isEnabled = false

        //Y坐标轴线右侧
        val yAxisRight = mChart.axisRight
        yAxisRight.isEnabled = false//是否显示右侧
        // Moves the view toward the last point, so the newest entries are in sight on long lists.
        mChart.moveViewToX(yVals.size.toFloat())

        // 获取X轴
        var xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM// 设置X轴的位置
        // A granularity of 1 keeps one x label per whole index, which lines up with the per-entry
        // date labels from the formatter.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false) //不显示网格

        xAxis.textColor = Color.parseColor("#CC999999") //X轴字体的颜色
        xAxis.textSize = 12f //X轴字体的大小
        xAxis.labelRotationAngle = 0f
        // 设置X轴最左边的空格和最右边的空格
        xAxis.spaceMin = 0.4f
        // Adds 0.4 of an x unit of space before the first point and after the last one.
        xAxis.spaceMax = 0.4f

        xAxis.valueFormatter = formatter

        //Y坐标轴
        val yAxis: YAxis
        yAxis = mChart.axisLeft

        // The Y axis always runs from 0 to maxRange with exactly five labels, spaced evenly.
        // Example: maxRange 200 gives labels at 0, 50, 100, 150 and 200.
        yAxis.axisMinimum = 0f //设置Y轴的最小值
        yAxis.axisMaximum = maxRange //设置Y轴的最大值
        yAxis.setLabelCount(5, true) //第二个参数为true时强制显示指定数量的label
        yAxis.textColor = Color.parseColor("#CC999999") //Y轴字体的颜色

        //Y轴网格虚线
        val dashPathEffect = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        // Grid lines are dashed, 10 px on and 10 px off, with a phase of 2.
        yAxis.setGridDashedLine(dashPathEffect)
        yAxis.textSize = 12f //Y轴字体的大小
        yAxis.axisLineColor = Color.TRANSPARENT  //Y轴线透明
        // The Y labels follow the same unit split as the point values. Weight in unit code 3 is
        // shown through convertLbToStLb for values above 0, with "0" for the rest. Every other
        // case uses one decimal place, so 72.46 shows as "72.5".
        when (unitCode) {
            3 -> {
                when (isTopType) {
                    0, 7, 8, 9, 10, 11, 13 -> {
                        yAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                            if (value > 0) {
                                MyValueFormatter.convertLbToStLb(value)
                            } else {
                                "0"
                            }
                        }
                    }
                    else -> {
                        yAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
                    }
                }
            }
            else -> {
                yAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
            }
        }

        // The marker is bound to the chart it is drawn on. The chart's listener refreshes the
        // marker content for each selected point, and nothing happens on deselection.
        mvs!!.chartView = mChart
        mChart.marker = mvs

        mChart.data = data
        mChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                mvs!!.refreshContent(e, h)
            }

            override fun onNothingSelected() {

            }
        })
        // Zoom is reset before the visible range is capped, so each redraw starts from the full
        // view.
        mChart.fitScreen()

        // Day and year views show at most 6 x units at once, and the other ranges at most 7, so
        // longer lists are scrolled.
        when (isType) {
            0 -> {
                mChart.setVisibleXRangeMaximum(6f)
            }
            3 -> {
                mChart.setVisibleXRangeMaximum(6f)
            }
            else -> {
                mChart.setVisibleXRangeMaximum(7f)
            }
        }


        //设置刷新
        mChart.invalidate()

    }

    /**
     * Sets the member id without mapping an empty value to "0", unlike initData, and selects the
     * day range.
     */
    override fun initRequestData() {
        familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")
        isType = 0//默认是选中当天
    }


    /**
     * Builds the three tab lists and their adapters, wires pull-to-refresh, calls initData and
     * then creates the home list adapter. The home adapter is created after initData, and every
     * use of it goes through ?., so data arriving before it exists does not touch the list.
     */
    override fun lazyInit() {
        dataBeans.clear()
        val str = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
        val mtime = TimeUtil(mActivity).getTimeByData(str, "yyyy-MM")
        val sdf = SimpleDateFormat("yyyy-MM")
        currentDay = sdf.format(mtime)

        // Four fixed range tabs, with the first one checked, followed by a fifth unchecked tab
        // labelled with the current month. This gives the five entries that the click handler and
        // showDateDialog rely on.
        for (i in tab.indices) {
            val data = TabTypeData()
            data.name = tab[i]
            data.isCheck = i == 0
            dataBeans.add(data)
        }
        val data2 = TabTypeData()
        data2.name = currentDay
        data2.isCheck = false
        dataBeans.add(data2)

        dataTabBeans.clear()
        for (i in tabTypes.indices) {
            val data = TabTypeData()
            data.name = tabTypes[i]
            data.isCheck = i == 0
            dataTabBeans.add(data)
        }

        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Five grid columns on a vertical grid place all five range tabs on one row.
        val layoutManager = GridLayoutManager(mActivity, 5)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding!!.tabRV.layoutManager = layoutManager
        mBinding!!.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding!!.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // The last tab only opens the month picker. Its check and label change only after a month
        // is confirmed. Every other tab checks itself, requests history for its range and switches
        // the chart area.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val data =
                adapter.data as ArrayList<TabTypeData>
            if (position == data.size - 1) {//日期选择
                showDateDialog(data)
            } else {
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                data[position].isCheck = true
                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                // isType here is the tapped position, 0 to 3. Type 4 is set only by the date
                // dialog.
                isType = position
                // The request uses mouth, the month set by initData or by the last confirmed month
                // in the dialog.
                familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
                //请求网络数据
                mViewModel!!.requestWeightHistory(
                    mActivity,
                    familyId!!,
                    isType!!.toString() + "",
                    mouth,
                    devicesControllerDataBeans!!.id
                )
                //控制首页上面图表显示
                mBinding!!.chart.visibility = View.INVISIBLE
                mBinding!!.chartSeven.visibility = View.GONE
                mBinding!!.chartMouth.visibility = View.GONE
                mBinding!!.chartYear.visibility = View.GONE
                when (isType) {
                    0 -> {
                        mBinding!!.chart.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.CURRENTDAY
                    }
                    1 -> {
                        mBinding!!.chartSeven.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.WEEK
                    }

                    2 -> {
                        mBinding!!.chartMouth.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.THIRTYDAYS
                    }

                    3 -> {
                        mBinding!!.chartYear.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = Constants.YEAR
                    }

                    4 -> {
                        mBinding!!.chartMouth.visibility = View.VISIBLE
                        mBinding!!.tvDateTitle.text = selectMouth
                    }
                }
            }
        }
        // Metric tabs in a horizontal row. Only the first one is checked at the start, which
        // matches isTopType's initial value of 0.
        mTabTypesAdapter = TabTypeAdapter(R.layout.item_tab_types, dataTabBeans)
        val layoutManager2 = LinearLayoutManager(mActivity)
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.tabTopRV.layoutManager = layoutManager2
        mBinding!!.tabTopRV.itemAnimator = DefaultItemAnimator()
        mBinding!!.tabTopRV.adapter = mTabTypesAdapter
        mTabTypesAdapter.notifyDataSetChanged()
        // Tapping a metric only changes what is plotted. The range and month stay as they are, and
        // the ViewModel's last history list is redrawn without a new request.
        mTabTypesAdapter.setOnItemClickListener { adapter, view, position ->
            val data =
                adapter.data as ArrayList<TabTypeData>
            isTopType = position
            for (i in 0 until data.size) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTabTypesAdapter.setNewData(data)
            mTabTypesAdapter.notifyDataSetChanged()
            // This redraws from the last history list held by the ViewModel without making a new
            // request, once this device's history has arrived.
            val history = mViewModel!!.devicesWeightHistoryData.value
            if (history != null && mViewModel!!.currentDeviceId == deviceId) {
                setTypesData(history, isType!!, isTopType!!)
            }
        }

        topDataBeans.clear()
        for (i in topTabType.indices) {
            val data = TabTypeData()
            data.name = topTabType[i]
            data.isCheck = i == 0
            topDataBeans.add(data)
        }
        // Body-analysis tabs. Each tap checks the tapped tab and shows the matching panel through
        // setTopType.
        mTopTabTypeAdapter = TabTypeAdapter(R.layout.item_weight_type, topDataBeans)
        val layoutManager3 = LinearLayoutManager(mActivity)
        layoutManager3.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.rvWeightType.layoutManager = layoutManager3
        mBinding!!.rvWeightType.itemAnimator = DefaultItemAnimator()
        mBinding!!.rvWeightType.adapter = mTopTabTypeAdapter
        mTopTabTypeAdapter.notifyDataSetChanged()
        mTopTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val data =
                adapter.data as ArrayList<TabTypeData>
            isWeightType = position
            for (i in 0 until data.size) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTopTabTypeAdapter.setNewData(data)
            mTopTabTypeAdapter.notifyDataSetChanged()
            setTopType(isWeightType!!)
        }
        mBinding!!.smartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh shows a progress dialog that can be cancelled, tells other listeners
            // through FRAGMENT_SMART_REFRESH, stops the refresh animation at once and requests
            // home data again. That home data then requests the history in turn.
            showProgressDialogCanCancel()
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            mBinding!!.smartRefreshLayout.finishRefresh()
            // This request uses familyId as it is held now, without reading the stored member
            // again, unlike initData.
            mViewModel!!.getMainWeight(mActivity, familyId!!, devicesControllerDataBeans!!.id)
        }
        // Runs the first load once the tab lists exist. mViewModel, set in initView, must already
        // exist here.
        initData()

        //首页测量数据列表适配器
        mFGWeightHomeAdapter =
            FGWeightHomeAdapter(R.layout.item_fg_weight_home, measureList)
        // The adapter starts with the current measureList. Because measureList can later be
        // replaced by a new list, the observer always passes the current list to setNewData
        // instead of relying on this first one.
        val layoutManager5 = LinearLayoutManager(mActivity)
        layoutManager5.orientation = LinearLayoutManager.VERTICAL
        mBinding!!.rvHome.layoutManager = layoutManager5
        mBinding!!.rvHome.itemAnimator = DefaultItemAnimator()
        mBinding!!.rvHome.adapter = mFGWeightHomeAdapter
        // Binds the adapter to the same RecyclerView that it was just set on.
        mFGWeightHomeAdapter?.bindToRecyclerView(mBinding!!.rvHome)

    }

    /**
     * Shows exactly one of the three analysis panels for 0, 1 or 2. Any other value leaves the
     * panels unchanged.
     */
    private fun setTopType(type: Int) {
        when (type) {
            0 -> {
                mBinding!!.llWGFatMass.visibility = View.VISIBLE
                mBinding!!.llWGMuscle.visibility = View.GONE
                mBinding!!.llWGData.visibility = View.GONE

            }
            1 -> {
                mBinding!!.llWGFatMass.visibility = View.GONE
                mBinding!!.llWGMuscle.visibility = View.VISIBLE
                mBinding!!.llWGData.visibility = View.GONE

            }
            2 -> {
                mBinding!!.llWGFatMass.visibility = View.GONE
                mBinding!!.llWGMuscle.visibility = View.GONE
                mBinding!!.llWGData.visibility = View.VISIBLE

            }
        }
    }

    /**
     * Empty. The charts drawn in setTypesData are given their own anonymous listener, and that one
     * handles point selection.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

}
