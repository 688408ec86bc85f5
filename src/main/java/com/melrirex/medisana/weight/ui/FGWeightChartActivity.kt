/*
 * Displays body-composition history for one device over a chosen period, as a line chart and a
 * latest-value row with a change indicator for each metric. initView reads deviceId, isType and
 * mouth from the launching intent, and the family member and unit code from SpUtils. It then
 * builds a five-entry period tab row and points each metric tile at FGWeightChartDetailActivity.
 * initRequestData, every fixed-tab tap and every confirmed month call
 * WeightViewModel.requestWeightHistory with the shared fields familyId, isType, mouth and
 * deviceId. initLiveDataObserve passes each non-empty result to setTypesData, which parses the
 * rows, fills the change rows, picks axis maxima and calls one builder per chart.
 */
package com.melrirex.medisana.weight.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChartBinding
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import androidx.lifecycle.Observer
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat
import android.annotation.SuppressLint
import android.view.View
import com.github.mikephil.charting.data.Entry
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.melrirex.medisana.utils.MyValueFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import java.util.ArrayList
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

/**
 * 体脂称历史
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {
    /**
     * Adapter of the period tab row. It is lateinit and assigned in initView after the five
     * entries exist. Both the tab click handler and showDateDialog push updated check states
     * through it, and both are reached only from listeners that initView installs.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    /**
     * Unit code from SpUtils.getFGWeightUnit, read once in initView. Codes 0 to 3 pick the title
     * suffix in weightUnit. Code 3 alone also switches chartWeight, chartFFM, chartMuscle and
     * chartBoneWeight to MyValueFormatter(9) point labels and convertLbToStLb axis labels.
     */
    var unit: Int = 0
    /**
     * Taken from the "deviceId" intent extra. It is forwarded unchanged to every history request
     * and to every detail screen the metric tiles open.
     */
    var deviceId: String? = ""
    /**
     * Family member key sent with each request. It is re-read from SpUtils in initView and on
     * every fixed-tab tap, and an empty stored string becomes "0". The month dialog sends whatever
     * value the field last held.
     */
    var familyId: String? = null
    /**
     * Backing list of the tab row: the four fixed periods at indices 0 to 3, then the custom month
     * at index 4. Each tab's index therefore equals the isType code sent to the server when it is
     * selected.
     */
    var dataBeans: ArrayList<TabTypeData> = arrayListOf()
    /**
     * Suffix shown in the four unit-bearing titles. It stays "kg" when unit holds a code outside 0
     * to 3.
     */
    var weightUnit = "kg"

    /**
     * Labels of the fixed periods. Their order defines isType codes 0 to 3, and the custom month
     * appended after them takes code 4.
     */
    private val tab = arrayOf("当天", "7天", "30天", "1年")
    /**
     * Selected period code: 0 to 3 for a fixed tab by position, 4 for a user-picked month. It
     * starts from the intent and is overwritten by tab taps and confirmed months. It is sent as
     * text, so 2 is sent as "2".
     */
    var isType: Int? = 0
    /**
     * Holds a yyyy-MM month string. It is also the label of the fifth tab and is sent with every
     * request, even while a fixed tab is selected.
     */
    var mouth: String? = ""         //用户自定义日期

    /**
     * Layout id of this screen. Its name corresponds to the ActivityFgWeightChartBinding type the
     * class is parameterised with.
     */
    fun getLayoutId(): Int = R.layout.activity_fg_weight_chart

    /**
     * One-time setup on the binding: the back row closes the activity, launch extras and
     * preferences fill the shared fields, and unit suffixes are written into titles. It also gives
     * thirteen tiles detail-screen launchers and gives the tab row its data and click handling. No
     * request is sent here; the first load comes from initRequestData.
     */
    override fun ActivityFgWeightChartBinding.initView() {
        mBinding.topLL.tvTitle.text = "更多"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        // extras!! requires the launcher to attach a Bundle. A missing "deviceId" or "mouth" key
        // yields null from getString. A missing "isType" yields 0 from getInt, which selects the
        // first fixed tab.
        deviceId= intent.extras!!.getString("deviceId")
        isType= intent.extras!!.getInt("isType")
        mouth= intent.extras!!.getString("mouth")
        // Both reads use the same key with default "0". A missing key gives "0", a stored empty
        // string is mapped to "0", and any other stored text is used as is.
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!="") SpUtils.getString(Constants.FAMILYMEMBER,"0") else "0"

        // The !! requires SpUtils to return a non-null code. The when below has no else branch, so
        // an unknown code keeps the "kg" suffix while unit still holds that code.
        unit = SpUtils.getFGWeightUnit()!!
        when (unit) {
            0 -> weightUnit = "kg"
            1 -> weightUnit = "斤"
            2 -> weightUnit = "lb"
            3 -> weightUnit = "st:lb"
        }
        // Only these four titles carry the mass unit; for unit 1 this title reads "体重（斤)". The
        // other metric titles are left as the layout defines them.
        mBinding.tvWeightTitle.text = "体重（$weightUnit)"
        mBinding.tvFFMTitle.text = "去脂体重（$weightUnit)"
        mBinding.tvMuscleTitle.text = "肌肉量（$weightUnit)"
        mBinding.tvBoneWeightTitle.text = "骨量（$weightUnit)"

        // Each tile opens FGWeightChartDetailActivity with deviceId, isType and mouth, plus a
        // typeIndex naming the metric (0 here for weight). The typeIndex codes are the same ones
        // setTypesData matches in compareList. The fields are read when the tile is tapped, so a
        // tap after choosing another period carries the new period.
        mBinding.llWeightTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            // Key names "deviceId", "isType" and "mouth" are the same ones this activity reads
            // from its own extras; "typeIndex" is added to pick the metric.
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 0)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // BMI tile sends typeIndex 1, the code of the BMI branch in the comparison switch.
        mBinding.llBMITitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 1)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Body-fat tile sends typeIndex 2.
        mBinding.llBodyFatTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 2)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Water tile sends typeIndex 12, the code whose compareList branch fills tvWaterRate. The
        // codes do not follow the order of the tiles.
        mBinding.llWaterRate.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 12)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Bone-rate tile sends typeIndex 7.
        mBinding.llBoneRateTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 7)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // FFM tile sends typeIndex 4. FFM is one of the four metrics whose title gets the unit
        // suffix.
        mBinding.llFFMTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 4)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Basal-metabolism tile sends typeIndex 15.
        mBinding.llBasalMetabolismTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 15)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // SAT tile sends typeIndex 13.
        mBinding.llSATTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 13)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Visceral-fat tile sends typeIndex 14.
        mBinding.llVisceralFatTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 14)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Muscle tile sends typeIndex 5, another unit-suffixed metric.
        mBinding.llMuscleTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 5)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Bone-weight tile sends typeIndex 8, which is distinct from the bone-rate tile's 7.
        mBinding.llBoneWeightTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 8)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Protein tile sends typeIndex 10.
        mBinding.llProteinRateTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 10)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Age tile sends typeIndex 16, the highest code used. Codes 3, 6, 9 and 11 belong to no
        // tile and no comparison branch.
        mBinding.llAgeTitle.setOnClickListener {
            var intent: Intent = Intent(mActivity,FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 16)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //选择当天\7天\30天\1年
        for (i in tab.indices) {
            // One entry per fixed label, checked only when its index equals isType; for example,
            // isType 2 checks "30天". When isType is 4, none of these four is checked.
            val dataBean = TabTypeData()
            dataBean.name = tab[i]
            if (i == isType) {
               dataBean.isCheck = true
            } else {
                dataBean.isCheck = false
            }
            dataBeans.add(dataBean)
        }
        //自定义
        val dataBean = TabTypeData()
        // The fifth entry's label is the month string itself, and mouth!! requires the "mouth"
        // extra to be present. It is checked only for isType 4, so exactly one tab is checked for
        // any isType from 0 to 4 and none for other codes.
        dataBean.name = mouth!!
        if (isType == 4) {
            dataBean.isCheck = true
        } else {
            dataBean.isCheck = false
        }
        dataBeans.add(dataBean)
        // The adapter is given dataBeans and the item_tab_type row layout.
        val mRecyclerViewAdapterBanner = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Five spans place all five tabs in a single row.
        val layoutBanner =
            GridLayoutManager(mActivity, 5)
        layoutBanner.orientation = GridLayoutManager.VERTICAL
        //别忘了设置LayoutManager
        mBinding.tabRV.layoutManager = layoutBanner
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        //别忘了设置适配器
        mBinding.tabRV.adapter = mRecyclerViewAdapterBanner
        // Kept in the field so the click handler and showDateDialog refresh this same adapter.
        mTabTypeAdapter = mRecyclerViewAdapterBanner
        mRecyclerViewAdapterBanner.notifyDataSetChanged()

        // The last position opens the month picker without changing the selection or sending a
        // request; the picker's confirm handler does both. Any other position unchecks every
        // entry, checks the tapped one, makes its index the new isType and requests history.
        // Tapping position 1, for example, sends isType "1" with the current mouth.
        mRecyclerViewAdapterBanner.setOnItemClickListener { adapter, view, position ->
            val mTabTypeData: ArrayList<TabTypeData> = adapter.data as ArrayList<TabTypeData>
            // position == size - 1 identifies the custom-month tab, which works because that entry
            // is always appended last.
            if (position==mTabTypeData.size-1){
                showDateDialog(mTabTypeData)
            }else{
                for (i in 0 until mTabTypeData.size) {
                    mTabTypeData[i].isCheck = false
                }
                mTabTypeData[position].isCheck = true
                // The list is handed back to the adapter and fully redrawn so the new check marks
                // appear.
                mTabTypeAdapter.setNewData(mTabTypeData)
                mTabTypeAdapter.notifyDataSetChanged()

                isType=position
                // Re-reading familyId here picks up a family member stored in preferences since
                // initView ran; the month dialog path does not re-read it.
                familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!="") SpUtils.getString(Constants.FAMILYMEMBER,"0") else "0"
                // The fixed-period request still carries mouth, the last chosen month string,
                // alongside the new isType.
                mViewModel!!.requestWeightHistory(mActivity,familyId!!,isType!!.toString(),mouth!!,deviceId!!)
            }
        }
    }

    /**
     * 选择时间
     */
    fun showDateDialog(data: ArrayList<TabTypeData>) {
        // Builds a month picker seeded from mouth, or from the current time when mouth is empty.
        // On confirm it rejects a date later than now. Otherwise it stores the month, checks the
        // fifth tab, sets isType to 4 and requests that month. data is the adapter's tab list, and
        // index 4 must be the custom tab.
        val dialog = DatePickDialog(mActivity)
        dialog.setYearLimt(3)
        dialog.setIsLimt(true)
        dialog.setIsNoMiss(false)
        dialog.setTitle("选择日期")
        // The picker type and messageFormat both use year-month precision, the same yyyy-MM
        // pattern used to parse and format mouth.
        dialog.setType(DateType.TYPE_YM)
        dialog.messageFormat = "yyyy-MM"
        // A non-empty mouth is parsed with yyyy-MM to seed the picker. A null mouth also takes
        // this branch, because null is not equal to the empty string.
        if(mouth!=""){
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(mouth, "yyyy-MM"))
        }else{
            // For an empty mouth, the current time in milliseconds is passed as text to
            // stringToSimpleYear, and the result is parsed with the same yyyy-MM pattern.
            val simpleDate = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(simpleDate, "yyyy-MM"))
        }

        dialog.setOnChangeLisener {}
        // The confirm handler receives the picked Date as it. The dialog stays open after a
        // rejected pick, so another month can be chosen.
        dialog.setOnSureNoMissLisener {
            // A new SimpleDateFormat is created on each confirm. Its yyyy-MM pattern produces the
            // same text used for the tab label and the request.
            val formatter = SimpleDateFormat("yyyy-MM")
            val curDate = System.currentTimeMillis() //获取当前时间
            // Compares the picked instant with the current time in milliseconds. A later instant
            // only shows the toast; mouth, isType and the tabs stay unchanged.
            if (it.time > curDate) {
                ToastUtil.showToast(mActivity, "所选日期不能大于今日", 80, 2000)
            } else {
                dialog.dismiss()
                // mouth is updated before the adapter refresh and the request, so the label, the
                // request and later tile taps all use the new month.
                mouth = formatter.format(it)
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                // Index 4 is the custom entry initView appended after the four fixed tabs; its
                // label becomes the chosen month text.
                data[4].isCheck = true
                data[4].name = mouth!!

                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                // isType 4 marks a custom month. It is assigned before the request call below,
                // which reads it.
                isType = 4
                // Named arguments keep mouth and deviceId in the same positions as the positional
                // call in initRequestData. familyId is the current field value and is not re-read
                // from preferences here.
                mViewModel!!.requestWeightHistory(
                    mActivity,
                    familyId!!,
                    isType!!.toString(),
                    mouth = mouth!!,
                    deviceId = deviceId!!
                )
            }
        }
        dialog.show()
    }

    /**
     * Observes the ViewModel with this activity as lifecycle owner. loadState drives the progress
     * dialog and the failure toast, and each history emission redraws the charts and comparison
     * rows.
     */
    override fun initLiveDataObserve() {
        mViewModel!!.loadState.observe(this, Observer {
            // Loading shows the progress dialog. Fail and Success both dismiss it, and Fail also
            // toasts the message with duration 2000.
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
        })

        // An empty list is ignored, so the charts and comparison rows from the previous load stay
        // on screen. This check also lets setTypesData read listData[0] without testing the size
        // itself.
        mViewModel!!.devicesWeightHistoryBean.observe(this, Observer {
            if (it.isNotEmpty())
                setTypesData(it.toMutableList())
        })
    }

/**
 * Shows weight history as thirteen charts, one per metric, plus one comparison row per metric.
 * Each comparison row holds lastDataValue, lastDataCompareValue and an up or down icon.
 * setTypesData fills all of them from a single list whose first row also carries the comparison
 * data and the per-metric max values.
 */
    // グラフの表示データを設定する
    @SuppressLint("SetTextI18n")
    private fun setTypesData(listData: MutableList<DevicesWeightHistoryBean>) {

        // 全体データ
        val weight = ArrayList<Entry>()
        // One Entry list per chart, in the order the thirteen builder calls at the end use them.
        // Each list receives exactly one Entry per row, so x positions line up across charts and
        // with each row's dateStr.
        val bmi = ArrayList<Entry>()
        val bodyFat = ArrayList<Entry>()
        val water = ArrayList<Entry>()
        val bone = ArrayList<Entry>()
        val basalMetabolism = ArrayList<Entry>()
        val fatWeight = ArrayList<Entry>()
        val subcutaneousFatPercent = ArrayList<Entry>()
        val visceralFat = ArrayList<Entry>()
        val muscleWeight = ArrayList<Entry>()
        val boneWeight = ArrayList<Entry>()
        val protein = ArrayList<Entry>()
        val physicalAge = ArrayList<Entry>()

        // 体重・BMI・体脂肪・体水分・骨量・基礎代謝・除脂肪体重・腹部脂肪・内臓脂肪面積・骨格筋重量・骨量・タンパク質・体内年齢
        val weightMax: Float
        // Each upper bound is a val with no initialiser. Both branches of the no-data check below
        // assign all thirteen before any chart is built.
        val bmiMax: Float
        val bodyFatMax: Float
        val waterMax: Float
        val boneMax: Float
        val basalMetabolismMax: Float
        val fatWeightMax: Float
        val subcutaneousFatPercentMax: Float
        val visceralFatMax: Float
        val muscleWeightMax: Float
        val boneWeightMax: Float
        val proteinMax: Float
        val physicalAgeMax: Float


        // A first row whose dateStr is "无数据" marks a response without measurements. The else
        // branch then hides every comparison view, uses 200 for every axis and leaves all entry
        // lists empty. Any other first row means every row in listData is plotted.
        if (listData[0].dateStr != "无数据") {
            // 全体データ設定
            for (i in listData.indices) {
                // 体重
                if (listData[i].weight != "") {
                    // Row index i becomes the x value and the parsed text the y value. An empty
                    // string plots 0 at that x rather than skipping the row. For example, weights
                    // "60.5", "" and "61" give points (0,60.5), (1,0) and (2,61). Non-empty text
                    // must parse as a Float, because toFloat throws otherwise.
                    weight.add(Entry(i.toFloat(), listData[i].weight.toFloat()))
                } else {
                    weight.add(Entry(i.toFloat(), 0f))
                }

                // BMI
                if (listData[i].bmi != "") {
                    // The same empty-to-zero rule applies to each field separately, so one row can
                    // give a real BMI and a zero body fat.
                    bmi.add(Entry(i.toFloat(), listData[i].bmi.toFloat()))
                } else {
                    bmi.add(Entry(i.toFloat(), 0f))
                }

                // 体脂肪
                if (listData[i].bodyFat != "") {
                    bodyFat.add(Entry(i.toFloat(), listData[i].bodyFat.toFloat()))
                } else {
                    bodyFat.add(Entry(i.toFloat(), 0f))
                }

                // 体水分
                if (listData[i].water != "") {
                    // water feeds chartWaterRate through initWaterRateChart.
                    water.add(Entry(i.toFloat(), listData[i].water.toFloat()))
                } else {
                    water.add(Entry(i.toFloat(), 0f))
                }

                // 骨量
                if (listData[i].bone != "") {
                    // bone feeds chartBoneRate; the boneWeight field below feeds the separate
                    // chartBoneWeight.
                    bone.add(Entry(i.toFloat(), listData[i].bone.toFloat()))
                } else {
                    bone.add(Entry(i.toFloat(), 0f))
                }

                // 基礎代謝
                if (listData[i].basalMetabolism != "") {
                    // basalMetabolism feeds chartBasalMetabolism through initBMRChart.
                    basalMetabolism.add(Entry(i.toFloat(), listData[i].basalMetabolism.toFloat()))
                } else {
                    basalMetabolism.add(Entry(i.toFloat(), 0f))
                }

                // 除脂肪体重
                if (listData[i].fatWeight != "") {
                    // fatWeight feeds chartFFM and is paired with fatWeightMax, per the
                    // initFFMChart call below.
                    fatWeight.add(Entry(i.toFloat(), listData[i].fatWeight.toFloat()))
                } else {
                    fatWeight.add(Entry(i.toFloat(), 0f))
                }

                // 腹部脂肪
                if (listData[i].subcutaneousFatPercent != "") {
                    // subcutaneousFatPercent feeds chartSAT through initSATChart.
                    subcutaneousFatPercent.add(
                        Entry(
                            i.toFloat(),
                            listData[i].subcutaneousFatPercent.toFloat()
                        )
                    )
                } else {
                    subcutaneousFatPercent.add(Entry(i.toFloat(), 0f))
                }

                // 内臓脂肪面積
                if (listData[i].visceralFat != "") {
                    // visceralFat feeds chartVisceralFat.
                    visceralFat.add(Entry(i.toFloat(), listData[i].visceralFat.toFloat()))
                } else {
                    visceralFat.add(Entry(i.toFloat(), 0f))
                }

                // 骨格筋重量
                if (listData[i].muscleWeight != "") {
                    // muscleWeight feeds chartMuscle, one of the charts that switch labels for
                    // unit 3.
                    muscleWeight.add(Entry(i.toFloat(), listData[i].muscleWeight.toFloat()))
                } else {
                    muscleWeight.add(Entry(i.toFloat(), 0f))
                }

                // 骨量
                if (listData[i].boneWeight != "") {
                    // boneWeight feeds chartBoneWeight, which is also unit-aware, unlike
                    // chartBoneRate fed from bone.
                    boneWeight.add(Entry(i.toFloat(), listData[i].boneWeight.toFloat()))
                } else {
                    boneWeight.add(Entry(i.toFloat(), 0f))
                }

                // タンパク質
                if (listData[i].protein != "") {
                    // protein feeds chartProteinRate.
                    protein.add(Entry(i.toFloat(), listData[i].protein.toFloat()))
                } else {
                    protein.add(Entry(i.toFloat(), 0f))
                }

                // 体内年齢
                if (listData[i].physicalAge != "") {
                    // physicalAge feeds chartAge, whose y labels use one decimal like the non-unit
                    // charts.
                    physicalAge.add(Entry(i.toFloat(), listData[i].physicalAge.toFloat()))
                } else {
                    physicalAge.add(Entry(i.toFloat(), 0f))
                }

            }

            // 比較データ設定
            if (listData[0].compareList.size != 0) {
                // 比較データを表示に設定する
                initCompareVisible()

                // Only the first row's compareList is read. Each element fills the value, change
                // text and icon of the metric its typeIndex names, and an unlisted code such as 3
                // changes nothing. A metric with no element keeps its text from the previous load
                // but is now visible. When compareList is empty, neither initCompareVisible nor
                // initCompare runs, so the views keep their earlier visibility.
                for (i in listData[0].compareList.indices) {
                    // 比較値の種類: -1 減少, 0 変化なし, 1 増加
                    when (listData[0].compareList[i].typeIndex) {
                        // typeIndex 0 fills the weight row. lastDataValue and lastDataCompareValue
                        // are shown as received, with no unit conversion here. compareValueType -1
                        // shows ic_fg_target_down, 1 shows ic_fg_target_up, and 0 hides both icon
                        // and change text so only tvWeight remains. Any other value leaves the
                        // views visible with whatever icon they last had.
                        0 -> {
                            // 体重
                            mBinding.tvWeight.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvWeightCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 体重変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivWeightCompare.visibility = View.VISIBLE
                                    mBinding.tvWeightCompare.visibility = View.VISIBLE
                                    mBinding.ivWeightCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivWeightCompare.visibility = View.GONE
                                    mBinding.tvWeightCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivWeightCompare.visibility = View.VISIBLE
                                    mBinding.tvWeightCompare.visibility = View.VISIBLE
                                    mBinding.ivWeightCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // The BMI row matches typeIndex 1, the same code the BMI tile sends to the
                        // detail screen.
                        1 -> {
                            // BMI
                            mBinding.tvBMI.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvBMICompare.text = listData[0].compareList[i].lastDataCompareValue

                            // BMI変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivBMICompare.visibility = View.VISIBLE
                                    mBinding.tvBMICompare.visibility = View.VISIBLE
                                    mBinding.ivBMICompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivBMICompare.visibility = View.GONE
                                    mBinding.tvBMICompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivBMICompare.visibility = View.VISIBLE
                                    mBinding.tvBMICompare.visibility = View.VISIBLE
                                    mBinding.ivBMICompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // The body-fat row matches typeIndex 2; its three-way visibility rule is
                        // the same as the weight row's.
                        2 -> {
                            // 体脂肪
                            mBinding.tvBodyFat.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvBodyFatCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 体脂肪変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivBodyFatCompare.visibility = View.VISIBLE
                                    mBinding.tvBodyFatCompare.visibility = View.VISIBLE
                                    mBinding.ivBodyFatCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivBodyFatCompare.visibility = View.GONE
                                    mBinding.tvBodyFatCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivBodyFatCompare.visibility = View.VISIBLE
                                    mBinding.tvBodyFatCompare.visibility = View.VISIBLE
                                    mBinding.ivBodyFatCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 4 fills tvFFM. No branch exists for 3, so an element with that
                        // code is skipped.
                        4 -> {
                            // 除脂肪体重
                            mBinding.tvFFM.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvFFMCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 除脂肪体重変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivFFMCompare.visibility = View.VISIBLE
                                    mBinding.tvFFMCompare.visibility = View.VISIBLE
                                    mBinding.ivFFMCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivFFMCompare.visibility = View.GONE
                                    mBinding.tvFFMCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivFFMCompare.visibility = View.VISIBLE
                                    mBinding.tvFFMCompare.visibility = View.VISIBLE
                                    mBinding.ivFFMCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 5 fills the muscle row, matching the muscle tile.
                        5 -> {
                            // 骨格筋重量
                            mBinding.tvMuscle.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvMuscleCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 骨格筋重量変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivMuscleCompare.visibility = View.VISIBLE
                                    mBinding.tvMuscleCompare.visibility = View.VISIBLE
                                    mBinding.ivMuscleCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivMuscleCompare.visibility = View.GONE
                                    mBinding.tvMuscleCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivMuscleCompare.visibility = View.VISIBLE
                                    mBinding.tvMuscleCompare.visibility = View.VISIBLE
                                    mBinding.ivMuscleCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 7 fills the bone-rate row, and the branch for 8 below fills
                        // the bone-weight row, although both carry the same 骨量 comment.
                        7 -> {
                            // 骨量
                            mBinding.tvBoneRate.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvBoneRateCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 骨量変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivBoneRateCompare.visibility = View.VISIBLE
                                    mBinding.tvBoneRateCompare.visibility = View.VISIBLE
                                    mBinding.ivBoneRateCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivBoneRateCompare.visibility = View.GONE
                                    mBinding.tvBoneRateCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivBoneRateCompare.visibility = View.VISIBLE
                                    mBinding.tvBoneRateCompare.visibility = View.VISIBLE
                                    mBinding.ivBoneRateCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 8 writes tvBoneWeight, the row shown above chartBoneWeight.
                        8 -> {
                            // 骨量
                            mBinding.tvBoneWeight.text =
                                listData[0].compareList[i].lastDataValue
                            mBinding.tvBoneWeightCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 骨量変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivBoneWeightCompare.visibility = View.VISIBLE
                                    mBinding.tvBoneWeightCompare.visibility = View.VISIBLE
                                    mBinding.ivBoneWeightCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivBoneWeightCompare.visibility = View.GONE
                                    mBinding.tvBoneWeightCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivBoneWeightCompare.visibility = View.VISIBLE
                                    mBinding.tvBoneWeightCompare.visibility = View.VISIBLE
                                    mBinding.ivBoneWeightCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 10 fills the protein row.
                        10 -> {
                            // タンパク質
                            mBinding.tvProteinRate.text =
                                listData[0].compareList[i].lastDataValue
                            mBinding.tvProteinRateCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // タンパク質変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivProteinRateCompare.visibility = View.VISIBLE
                                    mBinding.tvProteinRateCompare.visibility = View.VISIBLE
                                    mBinding.ivProteinRateCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivProteinRateCompare.visibility = View.GONE
                                    mBinding.tvProteinRateCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivProteinRateCompare.visibility = View.VISIBLE
                                    mBinding.tvProteinRateCompare.visibility = View.VISIBLE
                                    mBinding.ivProteinRateCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 12 fills the water row, the same code the water tile sends.
                        12 -> {
                            // 体水分
                            mBinding.tvWaterRate.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvWaterRateCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 体水分変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivWaterRateCompare.visibility = View.VISIBLE
                                    mBinding.tvWaterRateCompare.visibility = View.VISIBLE
                                    mBinding.ivWaterRateCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivWaterRateCompare.visibility = View.GONE
                                    mBinding.tvWaterRateCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivWaterRateCompare.visibility = View.VISIBLE
                                    mBinding.tvWaterRateCompare.visibility = View.VISIBLE
                                    mBinding.ivWaterRateCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 13 fills the SAT row.
                        13 -> {
                            // 腹部脂肪
                            mBinding.tvSAT.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvSATCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 腹部脂肪変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivSATCompare.visibility = View.VISIBLE
                                    mBinding.tvSATCompare.visibility = View.VISIBLE
                                    mBinding.ivSATCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivSATCompare.visibility = View.GONE
                                    mBinding.tvSATCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivSATCompare.visibility = View.VISIBLE
                                    mBinding.tvSATCompare.visibility = View.VISIBLE
                                    mBinding.ivSATCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 14 fills the visceral-fat row.
                        14 -> {
                            // 内臓脂肪面積
                            mBinding.tvVisceralFat.text =
                                listData[0].compareList[i].lastDataValue
                            mBinding.tvVisceralFatCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 内臓脂肪面積変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivVisceralFatCompare.visibility = View.VISIBLE
                                    mBinding.tvVisceralFatCompare.visibility = View.VISIBLE
                                    mBinding.ivVisceralFatCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivVisceralFatCompare.visibility = View.GONE
                                    mBinding.tvVisceralFatCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivVisceralFatCompare.visibility = View.VISIBLE
                                    mBinding.tvVisceralFatCompare.visibility = View.VISIBLE
                                    mBinding.ivVisceralFatCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 15 fills the basal-metabolism row.
                        15 -> {
                            // 基礎代謝
                            mBinding.tvBasalMetabolism.text =
                                listData[0].compareList[i].lastDataValue
                            mBinding.tvBasalMetabolismCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 基礎代謝変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivBasalMetabolismCompare.visibility = View.VISIBLE
                                    mBinding.tvBasalMetabolismCompare.visibility = View.VISIBLE
                                    mBinding.ivBasalMetabolismCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivBasalMetabolismCompare.visibility = View.GONE
                                    mBinding.tvBasalMetabolismCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivBasalMetabolismCompare.visibility = View.VISIBLE
                                    mBinding.tvBasalMetabolismCompare.visibility = View.VISIBLE
                                    mBinding.ivBasalMetabolismCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                        // typeIndex 16 fills the age row, the last branch. Codes above 16 fall
                        // through without effect.
                        16 -> {
                            // 体内年齢
                            mBinding.tvAge.text = listData[0].compareList[i].lastDataValue
                            mBinding.tvAgeCompare.text =
                                listData[0].compareList[i].lastDataCompareValue

                            // 体内年齢変化値
                            when (listData[0].compareList[i].compareValueType) {
                                -1 -> {
                                    mBinding.ivAgeCompare.visibility = View.VISIBLE
                                    mBinding.tvAgeCompare.visibility = View.VISIBLE
                                    mBinding.ivAgeCompare.setImageResource(R.mipmap.ic_fg_target_down)
                                }
                                0 -> {
                                    mBinding.ivAgeCompare.visibility = View.GONE
                                    mBinding.tvAgeCompare.visibility = View.GONE
                                }
                                1 -> {
                                    mBinding.ivAgeCompare.visibility = View.VISIBLE
                                    mBinding.tvAgeCompare.visibility = View.VISIBLE
                                    mBinding.ivAgeCompare.setImageResource(R.mipmap.ic_fg_target_up)
                                }
                            }
                        }
                    }
                }
            }

            // 体重
            weightMax = if (listData[0].weightMax == 0) {
                // A server maximum of 0 falls back to 200; any other value is used directly. For
                // weightMax 150 and a unit other than 3, the axis spans 0 to 150 and its five
                // forced labels read 0.0, 37.5, 75.0, 112.5 and 150.0.
                200f
            } else {
                listData[0].weightMax.toFloat()
            }

            // BMI
            bmiMax = if (listData[0].bmiMax == 0) {
                // The 200 fallback is the same for every metric whatever its scale, so bmiMax 0
                // gives a BMI axis from 0 to 200.
                200f
            } else {
                listData[0].bmiMax.toFloat()
            }

            // 体脂肪
            bodyFatMax = if (listData[0].bodyFatMax == 0) {
                200f
            } else {
                listData[0].bodyFatMax.toFloat()
            }

            // 体水分
            waterMax = if (listData[0].waterMax == 0) {
                200f
            } else {
                listData[0].waterMax.toFloat()
            }

            // 骨量
            boneMax = if (listData[0].boneMax == 0) {
                200f
            } else {
                listData[0].boneMax.toFloat()
            }

            // 基礎代謝
            basalMetabolismMax = if (listData[0].basalMetabolismMax == 0) {
                200f
            } else {
                listData[0].basalMetabolismMax.toFloat()
            }

            // 除脂肪体重
            fatWeightMax = if (listData[0].fatWeightMax == 0) {
                200f
            } else {
                listData[0].fatWeightMax.toFloat()
            }

            // 腹部脂肪
            subcutaneousFatPercentMax = if (listData[0].subcutaneousFatPercentMax == 0) {
                200f
            } else {
                listData[0].subcutaneousFatPercentMax.toFloat()
            }

            // 内臓脂肪面積
            visceralFatMax = if (listData[0].visceralFatMax == 0) {
                200f
            } else {
                listData[0].visceralFatMax.toFloat()
            }

            // 骨格筋重量
            muscleWeightMax = if (listData[0].muscleWeightMax == 0) {
                200f
            } else {
                listData[0].muscleWeightMax.toFloat()
            }

            // 骨量
            boneWeightMax = if (listData[0].boneWeightMax == 0) {
                200f
            } else {
                listData[0].boneWeightMax.toFloat()
            }

            // タンパク質
            proteinMax = if (listData[0].proteinMax == 0) {
                200f
            } else {
                listData[0].proteinMax.toFloat()
            }

            // 体内年齢
            physicalAgeMax = if (listData[0].physicalAgeMax == 0) {
                200f
            } else {
                listData[0].physicalAgeMax.toFloat()
            }

        } else {
            // No-data path: initCompare hides the value, change text and icon of all thirteen
            // rows. Every axis then spans 0 to 200 over an empty entry list.
            initCompare()

            // 体重
            weightMax = 200f

            // BMI
            bmiMax = 200f

            // 体脂肪
            bodyFatMax = 200f

            // 体水分
            waterMax = 200f

            // 骨量
            boneMax = 200f

            // 基礎代謝
            basalMetabolismMax = 200f

            // 除脂肪体重
            fatWeightMax = 200f

            // 腹部脂肪
            subcutaneousFatPercentMax = 200f

            // 内臓脂肪面積
            visceralFatMax = 200f

            // 骨格筋重量
            muscleWeightMax = 200f

            // 骨量
            boneWeightMax = 200f

            // タンパク質
            proteinMax = 200f

            // 体内年齢
            physicalAgeMax = 200f
        }

        // 体重
        initWeightChart(listData, weight, weightMax, unit)

        // BMI
        initBMIChart(listData, bmi, bmiMax, unit)

        // 体脂肪
        initBodyFatChart(listData, bodyFat, bodyFatMax, unit)

        // 体水分
        initWaterRateChart(listData, water, waterMax, unit)

        // 骨量
        initBoneRateChart(listData, bone, boneMax, unit)

        // 基礎代謝
        initBMRChart(listData, basalMetabolism, basalMetabolismMax, unit)

        // 除脂肪体重
        initFFMChart(listData, fatWeight, fatWeightMax, unit)

        // 腹部脂肪
        initSATChart(listData, subcutaneousFatPercent, subcutaneousFatPercentMax, unit)

        // 内臓脂肪面積
        initVisceralFatChart(listData, visceralFat, visceralFatMax, unit)

        // 骨格筋重量
        initMuscleChart(listData, muscleWeight, muscleWeightMax, unit)

        // 骨量
        initBoneChart(listData, boneWeight, boneWeightMax, unit)

        // タンパク質
        initProteinRateChart(listData, protein, proteinMax, unit)

        // 体内年齢
        initAgeChart(listData, physicalAge, physicalAgeMax, unit)
    }

    /**
     * Rebuilds chartWeight from scratch on every load: a new LineDataSet over valueList, an x
     * formatter that labels position i with listData[i].dateStr, and a left axis fixed to 0..max.
     * Unit 3 switches both point and axis labels to the MyValueFormatter(9) and convertLbToStLb
     * forms, and every other unit prints one decimal. Only this builder and the BMI and body-fat
     * builders call animateXY.
     */
    private fun initWeightChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        // Cubic Bezier mode draws smooth curves through the points; zero entries from empty fields
        // are joined like any other value.
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        // The area under the curve is filled with the line_color_high drawable, loaded through
        // this activity's context.
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // A single point at y 0, which is what one row with an empty weight produces, gets
        // MyValueFormatter(0). Any other data gets 9 for unit 3 and 8 otherwise. An empty list
        // never reads valueList[0], because the size test fails first.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }


        // Tapping a point highlights it in #2B89FF without drawing horizontal or vertical
        // highlight lines.
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // value is an x position, and toInt truncates it, so 2.0 maps to listData[2].dateStr. A
        // position outside listData throws inside the try, and the catch leaves the label empty.
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }

        // These chart settings are applied again on every load, because this builder runs once per
        // emitted history list.
        mBinding.chartWeight.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartWeight.axisRight.isEnabled = false
        // moveViewToX targets x equal to the number of entries, one past the last index. It runs
        // before the data, fitScreen and the visible-range limit are applied further down.
        mBinding.chartWeight.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartWeight.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 1 keeps labels on whole positions, matching the integer x each row received,
        // so each label names one row.
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        // spaceMin and spaceMax widen the axis by 0.4 on each side; five points at 0 to 4 give an
        // axis from -0.4 to 4.4.
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartWeight.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        // Default y labels print one decimal; with max 200 and five forced labels they read 0.0,
        // 50.0, 100.0, 150.0 and 200.0.
        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        // For unit 3, positive axis values go through convertLbToStLb and zero prints as "0", so
        // the axis follows the same unit code as the MyValueFormatter(9) point labels.
        if (unit == 3) {
            yl1.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            yl1.valueFormatter = valueFormatter
        }

        // 将数据显示出来
        mBinding.chartWeight.data = data

        // fitScreen resets any zoom or pan left from the previous load. setVisibleXRangeMaximum(6)
        // then limits the view to six x units, so with ten rows the remaining points are reached
        // by dragging.
        mBinding.chartWeight.fitScreen()
        mBinding.chartWeight.setVisibleXRangeMaximum(6f)
        // invalidate redraws the chart with the new data set and axis settings.
        mBinding.chartWeight.invalidate()

    }

    /**
     * Same construction as initWeightChart but for chartBMI, and unit is not read. Point labels
     * use MyValueFormatter(8), or 0 for a lone zero point, and axis labels always show one
     * decimal.
     */
    private fun initBMIChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        // The lone-zero test is the same in every builder: one entry whose y is exactly 0.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }


        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // Maps each x position to its row's dateStr and falls back to an empty label when the
        // lookup throws.
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }


        mBinding.chartBMI.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartBMI.axisRight.isEnabled = false
        // Targets the position just past the last entry, as in the weight builder.
        mBinding.chartBMI.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartBMI.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartBMI.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        // BMI axis labels always use one decimal, whatever the unit code.
        yl1.valueFormatter = valueFormatter


        // 将数据显示出来
        mBinding.chartBMI.data = data

        mBinding.chartBMI.fitScreen()
        mBinding.chartBMI.setVisibleXRangeMaximum(6f)
        mBinding.chartBMI.invalidate()

    }

    /**
     * chartBodyFat builder. It matches the BMI builder apart from the target view, and unit is
     * passed but not read.
     */
    private fun initBodyFatChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        // 创建一个数据集
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")
        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }


        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)

        // create a data object with the data sets
        val data = LineData(set)

        // Date label lookup by truncated x position, empty on an out-of-range index.
        val xValueFormatter = IAxisValueFormatter { value, _ ->
            val position = value.toInt()
            var time = ""
            try {
                time = listData[position].dateStr
            } catch (e: Exception) {
            }
            time
        }


        mBinding.chartBodyFat.let {
            it.setTouchEnabled(true)
            //支持缩放和拖拽
            it.animateXY(500, 500)
            it.setDragEnabled(true)
            it.setScaleEnabled(true)
            //关闭网格绘制
            it.setDrawGridBackground(false)
            it.setGridBackgroundColor(Color.TRANSPARENT)
            //关闭框
            it.setDrawBorders(false)
            it.setExtraBottomOffset(14f)
            it.setExtraTopOffset(14f)
            it.setExtraLeftOffset(14f)
            it.setExtraRightOffset(14f)
            it.setPinchZoom(true)
            // 不显示描述
            it.description.isEnabled = false
            // 没有数据的时候，显示“暂无数据”
            it.setNoDataText("暂无数据噢")
            // 不显示图例
            it.legend.isEnabled = false
        }


        // 不显示y轴右边的值
        mBinding.chartBodyFat.axisRight.isEnabled = false
        // Viewport target is one past the last index, set before the data is attached.
        mBinding.chartBodyFat.moveViewToX(((valueList.size)).toFloat())
        // 获取X轴
        var xl = mBinding.chartBodyFat.xAxis
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.granularity = 1f
        //不显示网格线
        xl.setDrawGridLines(false)
        //字体颜色
        xl.textColor = Color.parseColor("#CC999999")
        //字体大小
        xl.textSize = 12f
        //设置字体旋转角度
        xl.labelRotationAngle = 0f
        //设置坐标轴左右预留距离
        xl.spaceMin = 0.4f
        xl.spaceMax = 0.4f

        xl.valueFormatter = xValueFormatter

        // 获取左边的Y轴
        var yl1 = mBinding.chartBodyFat.axisLeft
        //设置y轴数值最小值
        yl1.axisMinimum = 0f
        //设置y轴数值最大值
        yl1.axisMaximum = max
        //设置坐标轴数值个数
        yl1.setLabelCount(5, true)
        yl1.textColor = Color.parseColor("#CC999999")
        //虚线表示
        yl1.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        //字体大小
        yl1.textSize = 10f
        //不显示坐标轴
        yl1.axisLineColor = Color.TRANSPARENT

        val valueFormatter =
            IAxisValueFormatter { value, axis -> String.format("%.1f", value) }
        // One-decimal axis labels: with a bodyFatMax of 40, the five labels read 0.0, 10.0, 20.0,
        // 30.0 and 40.0.
        yl1.valueFormatter = valueFormatter


        // 将数据显示出来
        mBinding.chartBodyFat.data = data

        mBinding.chartBodyFat.fitScreen()
        mBinding.chartBodyFat.setVisibleXRangeMaximum(6f)
        mBinding.chartBodyFat.invalidate()

    }

    /**
     * 水份率
     */
    private fun initWaterRateChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        // Builds chartWaterRate with the same styling as the weight builder, written through
        // Kotlin property setters and without animateXY. unit is not read, so all labels use one
        // decimal or MyValueFormatter(8).
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            // A lone zero point gets MyValueFormatter(0); any other series gets 8.
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // The label for a position is listData[position].dateStr, or empty when the lookup throws.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartWaterRate.isTouchEnabled = true
        mBinding.chartWaterRate.isDragEnabled = true//运用手势滑动
        mBinding.chartWaterRate.isScaleEnabled = true // 是否可以缩放
        mBinding.chartWaterRate.isDrawGridBackground = false
        mBinding.chartWaterRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartWaterRate.isDrawBorders = false
        mBinding.chartWaterRate.setExtraBottomOffset(14f)
        mBinding.chartWaterRate.setExtraTopOffset(14f)
        mBinding.chartWaterRate.setExtraLeftOffset(14f)

        mBinding.chartWaterRate.setExtraRightOffset(14f)
        mBinding.chartWaterRate.setPinchZoom(true)
        mBinding.chartWaterRate.description.isEnabled = false
        mBinding.chartWaterRate.noDataText = "暂无数据噢"
        mBinding.chartWaterRate.legend.isEnabled = false
        mBinding.chartWaterRate.axisRight.isEnabled = false
        // moveViewToX runs before lineData is attached, like in the other builders.
        mBinding.chartWaterRate.moveViewToX(valueList.size.toFloat())
        val xAxis = mBinding.chartWaterRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f

        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartWaterRate.axisLeft
        leftAxis.axisMinimum = 0f
        // Upper bound is waterMax as chosen in setTypesData: the server value, or 200 when it was
        // 0.
        leftAxis.axisMaximum = max
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartWaterRate.data = lineData
        // fitScreen followed by a six-unit visible range shows at most about six dates before
        // dragging is needed.
        mBinding.chartWaterRate.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartWaterRate.setVisibleXRangeMaximum(6f)
        mBinding.chartWaterRate.invalidate()
    }

    /**
     * 骨量
     */
    private fun initBoneRateChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        // Builds chartBoneRate from the bone field's entries, mirroring the water-rate builder
        // line for line; unit is not read.
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // Same date lookup as the other builders; an index past the last row gives an empty label.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartBoneRate.isTouchEnabled = true
        mBinding.chartBoneRate.isDragEnabled = true//运用手势滑动
        mBinding.chartBoneRate.isScaleEnabled = true // 是否可以缩放
        mBinding.chartBoneRate.isDrawGridBackground = false
        mBinding.chartBoneRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBoneRate.isDrawBorders = false
        mBinding.chartBoneRate.setExtraBottomOffset(14f)
        mBinding.chartBoneRate.setExtraTopOffset(14f)
        mBinding.chartBoneRate.setExtraLeftOffset(14f)

        mBinding.chartBoneRate.setExtraRightOffset(14f)
        mBinding.chartBoneRate.setPinchZoom(true)
        mBinding.chartBoneRate.description.isEnabled = false
        mBinding.chartBoneRate.noDataText = "暂无数据噢"
        mBinding.chartBoneRate.legend.isEnabled = false
        mBinding.chartBoneRate.axisRight.isEnabled = false
        mBinding.chartBoneRate.moveViewToX(valueList.size.toFloat())
        val xAxis = mBinding.chartBoneRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f

        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartBoneRate.axisLeft
        leftAxis.axisMinimum = 0f
        // boneMax from setTypesData, with 200 when the server sent 0.
        leftAxis.axisMaximum = max
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartBoneRate.data = lineData
        // Resets zoom, then caps the visible x range at six units.
        mBinding.chartBoneRate.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartBoneRate.setVisibleXRangeMaximum(6f)
        mBinding.chartBoneRate.invalidate()
    }

    /**
     * 初始化基础代谢率chart
     */
    private fun initBMRChart(
        listData: List<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {
        // Builds chartBasalMetabolism the same way as the water-rate builder. With the shared
        // fallback of 200, a basalMetabolismMax of 0 gives this axis the same 0 to 200 span as the
        // others.
        val barDataSet = LineDataSet(valueList, "")
        barDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        barDataSet.color = Color.parseColor("#2B89FF")
        barDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        barDataSet.setDrawFilled(true)
        barDataSet.fillDrawable = ContextCompat.getDrawable(mActivity,R.drawable.line_color_high)
        barDataSet.setHighlightEnabled(true)
        barDataSet.highLightColor = Color.parseColor("#2B89FF")
        barDataSet.valueTextSize = 10f
        barDataSet.valueTextColor = Color.parseColor("#666666")
        //折线点大小
        barDataSet.circleRadius = 4f;
        barDataSet.circleHoleRadius = 2f;
        //折线宽度大小
        barDataSet.lineWidth = 3f
        //折线点是否需要显示值
        if(valueList.size == 1 && valueList[0].y == 0f){
            barDataSet.valueFormatter = MyValueFormatter(0)
        }else{
            barDataSet.valueFormatter = MyValueFormatter(8)
        }
        barDataSet.setDrawHorizontalHighlightIndicator(false)
        barDataSet.setDrawVerticalHighlightIndicator(false)
        val lineData = LineData(barDataSet)
        // Date label per x position, empty when the index is outside listData.
        val formatter = IAxisValueFormatter { value, _ ->
            var label = ""
            try {
                label = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            label
        }

        mBinding.chartBasalMetabolism.isTouchEnabled = true
        mBinding.chartBasalMetabolism.isDragEnabled = true//运用手势滑动
        mBinding.chartBasalMetabolism.isScaleEnabled = true // 是否可以缩放
        mBinding.chartBasalMetabolism.isDrawGridBackground = false
        mBinding.chartBasalMetabolism.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBasalMetabolism.isDrawBorders = false
        mBinding.chartBasalMetabolism.setExtraBottomOffset(14f)
        mBinding.chartBasalMetabolism.setExtraTopOffset(14f)
        mBinding.chartBasalMetabolism.setExtraLeftOffset(14f)

        mBinding.chartBasalMetabolism.setExtraRightOffset(14f)
        mBinding.chartBasalMetabolism.setPinchZoom(true)
        mBinding.chartBasalMetabolism.description.isEnabled = false
        mBinding.chartBasalMetabolism.noDataText = "暂无数据噢"
        mBinding.chartBasalMetabolism.legend.isEnabled = false
        mBinding.chartBasalMetabolism.axisRight.isEnabled = false
        mBinding.chartBasalMetabolism.moveViewToX(valueList.size.toFloat())

        val xAxis = mBinding.chartBasalMetabolism.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f;
        xAxis.spaceMax = 0.4f;

        xAxis.valueFormatter = formatter
        val leftAxis = mBinding.chartBasalMetabolism.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = max
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.TRANSPARENT
        //设置Y轴文字保留一位小数
        leftAxis.valueFormatter = IAxisValueFormatter { value, axis -> "%.1f".format(value) }
        // 设置值
        mBinding.chartBasalMetabolism.data = lineData
        // The zoom reset and six-unit window are applied after data is attached, as in every
        // builder.
        mBinding.chartBasalMetabolism.fitScreen()
        //设置折线图能够最大显示数量
        mBinding.chartBasalMetabolism.setVisibleXRangeMaximum(6f)
        mBinding.chartBasalMetabolism.invalidate()
    }

    /**
     * Builds chartFFM with apply blocks. Like initWeightChart, unit 3 selects MyValueFormatter(9)
     * and convertLbToStLb axis labels, matching the unit suffix in the FFM title.
     */
    private fun initFFMChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        // 0.00f equals 0f, so this is the same lone-zero test as in the other builders.
        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3)
                lineDataSet.valueFormatter = MyValueFormatter(9)
            else
                lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        // Maps an x position to the row's dateStr; the ignored exception leaves an empty label.
        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        // Inside apply, this is the chart, so isDragEnabled and the extra offsets are chart
        // properties. The local legend and description vals only hold those same objects for one
        // line.
        mBinding.chartFFM.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            // Viewport target is the position one past the last entry, set before data is attached
            // below.
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartFFM.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartFFM.axisLeft
        leftAxis.apply {
            axisMinimum = 0f
            axisMaximum = max
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            // The y formatter is chosen from the unit field, which only initView assigns.
            this.valueFormatter = if (unit == 3) {
                IAxisValueFormatter { value, axis ->
                    if (value > 0) MyValueFormatter.convertLbToStLb(value)
                    else "0"
                }
            } else {
                IAxisValueFormatter { value, axis ->
                    String.format("%.1f", value)
                }
            }
        }

        // Data is attached after all axis settings, so the bounds and formatters are in place when
        // the chart lays out.
        mBinding.chartFFM.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartFFM.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartFFM.setVisibleXRangeMaximum(6f)
        mBinding.chartFFM.invalidate()
    }

    /**
     * Builds chartSAT from subcutaneousFatPercent entries in the same apply style as the FFM
     * builder. unit is not read, so labels use MyValueFormatter(8), 0 for a lone zero point, or
     * one decimal on the axis.
     */
    private fun initSATChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        // Date label for each x position, empty when the index is out of range.
        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        mBinding.chartSAT.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartSAT.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartSAT.axisLeft
        leftAxis.apply {
            axisMinimum = 0f
            axisMaximum = max
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            // Always one decimal; the SAT axis has no unit-3 variant.
            this.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartSAT.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartSAT.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartSAT.setVisibleXRangeMaximum(6f)
        mBinding.chartSAT.invalidate()
    }

    /**
     * Builds chartVisceralFat identically to the SAT builder except for the target view and its
     * visceralFatMax bound.
     */
    private fun initVisceralFatChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        val lineDataSet = LineDataSet(valueList, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor("#2B89FF")//曲线颜色
        lineDataSet.setCircleColor(Color.parseColor("#2B89FF"))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable =
            ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        lineDataSet.isHighlightEnabled = true
        lineDataSet.highLightColor = Color.parseColor("#2B89FF")//高亮线颜色
        lineDataSet.valueTextSize = 10f
        lineDataSet.valueTextColor = Color.parseColor("#666666")//标值字体颜色
        lineDataSet.circleRadius = 4f
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3f

        if (valueList.size == 1 && valueList[0].y == 0.00f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }

        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)


        // Same dateStr lookup with the exception swallowed.
        val iAxisValueFormatter = IAxisValueFormatter { value, axis ->
            var date = ""
            try {
                date = listData[value.toInt()].dateStr
            } catch (_: Exception) {
            }
            date
        }

        mBinding.chartVisceralFat.apply {
            setTouchEnabled(true)
            isDragEnabled = true //是否可以拖拽

            setScaleEnabled(true) // 是否可以缩放 x和y轴
            setDrawGridBackground(false)//不显示网格背景
            setGridBackgroundColor(Color.TRANSPARENT)
            setDrawBorders(false)//不显示边框
            extraBottomOffset = 14f
            extraTopOffset = 14f
            extraLeftOffset = 14f
            extraRightOffset = 14f
            setPinchZoom(true)
            val desc = description
            desc.isEnabled = false //不显示右下角描述
            setNoDataText("暂无数据噢")
            val legend = legend //图例
            legend.isEnabled = false //不显示图例
            val yRight = axisRight //右边的y轴
            yRight.isEnabled = false
            moveViewToX(valueList.size.toFloat())
        }
        val xAxis = mBinding.chartVisceralFat.xAxis
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            setDrawGridLines(false)
            this.textColor = Color.parseColor("#CC999999")
            textSize = 12f
            labelRotationAngle = 0f
            spaceMin = 0.4f
            spaceMax = 0.4f
            this.valueFormatter = iAxisValueFormatter
        }
        val leftAxis = mBinding.chartVisceralFat.axisLeft
        leftAxis.apply {
            axisMinimum = 0f
            axisMaximum = max
            setLabelCount(5, true)
            this.textColor = Color.parseColor("#CC999999")
            setGridDashedLine(
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    2f
                )
            )
            this.textSize = 10f
            this.axisLineColor = Color.TRANSPARENT

            // One-decimal y labels regardless of unit.
            this.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartVisceralFat.data = lineData

        //自适应屏幕（默认情况下，图表中的视口在动画后包含所有条目，将图表适合可用区域。）
        mBinding.chartVisceralFat.fitScreen()

        // 设置可以看到了多少数量的点
        mBinding.chartVisceralFat.setVisibleXRangeMaximum(6f)
        mBinding.chartVisceralFat.invalidate()
    }

    /**
     * 肌肉图
     */
    private fun initMuscleChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        // Builds chartMuscle; listData is typed MutableList but is only read here. Unit 3 switches
        // point and axis labels the same way as the weight and FFM builders.
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            try {
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartMuscle.setTouchEnabled(true)
        mBinding.chartMuscle.setDragEnabled(true)
        mBinding.chartMuscle.setScaleEnabled(true)
        mBinding.chartMuscle.setDrawGridBackground(false)
        mBinding.chartMuscle.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartMuscle.setDrawBorders(false)
        mBinding.chartMuscle.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartMuscle.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartMuscle.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartMuscle.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartMuscle.setPinchZoom(true)
        mBinding.chartMuscle.description.isEnabled = false
        mBinding.chartMuscle.setNoDataText("暂无数据噢")
        mBinding.chartMuscle.legend.isEnabled = false
        mBinding.chartMuscle.axisRight.isEnabled = false
        // The viewport is aimed one past the last entry before data is attached.
        mBinding.chartMuscle.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartMuscle.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartMuscle.axisLeft
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT
        // Positive values use convertLbToStLb for unit 3, and zero prints "0".
        if (unit == 3) {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }
        mBinding.chartMuscle.data = data
        // Resets zoom from the previous load before limiting the view to six x units.
        mBinding.chartMuscle.fitScreen()//不拉伸
        mBinding.chartMuscle.setVisibleXRangeMaximum(6f)
        mBinding.chartMuscle.invalidate()
    }

    /**
     * 骨量图
     */
    private fun initBoneChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        // Builds chartBoneWeight from the boneWeight entries. It is unit-aware like chartMuscle,
        // unlike chartBoneRate.
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            if (unit == 3) {
                set.valueFormatter = MyValueFormatter(9)
            } else {
                set.valueFormatter = MyValueFormatter(8)
            }
        }
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            try {
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartBoneWeight.setTouchEnabled(true)
        mBinding.chartBoneWeight.setDragEnabled(true)
        mBinding.chartBoneWeight.setScaleEnabled(true)
        mBinding.chartBoneWeight.setDrawGridBackground(false)
        mBinding.chartBoneWeight.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartBoneWeight.setDrawBorders(false)
        mBinding.chartBoneWeight.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartBoneWeight.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartBoneWeight.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartBoneWeight.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartBoneWeight.setPinchZoom(true)
        mBinding.chartBoneWeight.description.isEnabled = false
        mBinding.chartBoneWeight.setNoDataText("暂无数据噢")
        mBinding.chartBoneWeight.legend.isEnabled = false
        mBinding.chartBoneWeight.axisRight.isEnabled = false
        mBinding.chartBoneWeight.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartBoneWeight.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartBoneWeight.axisLeft
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT

        // Unit 3 gives convertLbToStLb labels for positive values and "0" otherwise; other units
        // print one decimal.
        if (unit == 3) {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value > 0) {
                    MyValueFormatter.convertLbToStLb(value)
                } else {
                    "0"
                }
            }
        } else {
            leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                String.format("%.1f", value)
            }
        }

        mBinding.chartBoneWeight.data = data
        mBinding.chartBoneWeight.fitScreen()//不拉伸
        mBinding.chartBoneWeight.setVisibleXRangeMaximum(6f)
        mBinding.chartBoneWeight.invalidate()
    }

    /**
     * 蛋白质量图
     */
    private fun initProteinRateChart(
        listData: MutableList<DevicesWeightHistoryBean>,
        valueList: ArrayList<Entry>,
        max: Float,
        unit: Int
    ) {

        // Builds chartProteinRate. unit is not read, so labels use MyValueFormatter(8) or one
        // decimal.
        val set = LineDataSet(valueList, "")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.color = Color.parseColor("#2B89FF")
        set.setCircleColor(Color.parseColor("#2B89FF"))
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(this.mActivity, R.drawable.line_color_high)
        set.isHighlightEnabled = true
        set.highLightColor = Color.parseColor("#2B89FF")

        set.valueTextSize = 10f
        set.valueTextColor = Color.parseColor("#666666")
        set.circleRadius = 4f
        set.circleHoleRadius = 2f
        set.lineWidth = 3f
        if (valueList.size == 1 && valueList[0].y == 0f) {
            set.valueFormatter = MyValueFormatter(0)
        } else {
            set.valueFormatter = MyValueFormatter(8)
        }

        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set)
        //模型化X座标 根据自已数据源类，将X轴显示时，实现转化的方法
        val xValueFormatter = IAxisValueFormatter { value: Float, base: AxisBase ->
            var s = ""
            try {
                s = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            s
        }

        mBinding.chartProteinRate.setTouchEnabled(true)
        mBinding.chartProteinRate.setDragEnabled(true)
        mBinding.chartProteinRate.setScaleEnabled(true)
        mBinding.chartProteinRate.setDrawGridBackground(false)
        mBinding.chartProteinRate.setGridBackgroundColor(Color.TRANSPARENT)
        mBinding.chartProteinRate.setDrawBorders(false)
        mBinding.chartProteinRate.setExtraBottomOffset(14f)//x轴文字距离控件下方偏移
        mBinding.chartProteinRate.setExtraTopOffset(14f) //y轴文字距离控件上方偏移
        mBinding.chartProteinRate.setExtraLeftOffset(14f)//第一个数据与y轴轴线的距离
        mBinding.chartProteinRate.setExtraRightOffset(14f)//最后一个数据与图表右侧的距离

        mBinding.chartProteinRate.setPinchZoom(true)
        mBinding.chartProteinRate.description.isEnabled = false
        mBinding.chartProteinRate.setNoDataText("暂无数据噢")
        mBinding.chartProteinRate.legend.isEnabled = false
        mBinding.chartProteinRate.axisRight.isEnabled = false
        mBinding.chartProteinRate.moveViewToX(valueList.size.toFloat())
        //x轴设置
        val xAxis: XAxis = mBinding.chartProteinRate.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f     // minimum axis-step (interval) is 1

        xAxis.setDrawGridLines(false) //是否绘制 坐标垂直线
        xAxis.textColor = Color.parseColor("#CC999999") //字体颜色
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4F
        xAxis.spaceMax = 0.4F
        xAxis.valueFormatter = xValueFormatter
        //y轴设置
        val leftYAxis: YAxis = mBinding.chartProteinRate.axisLeft
        leftYAxis.axisMinimum = 0f
        leftYAxis.axisMaximum = max
        leftYAxis.setLabelCount(5, true)
        leftYAxis.textColor = Color.parseColor("#CC999999")
        leftYAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftYAxis.textSize = 10f
        leftYAxis.axisLineColor = Color.TRANSPARENT


        // One-decimal axis labels for every unit.
        leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            String.format("%.1f", value)
        }

        mBinding.chartProteinRate.data = data
        mBinding.chartProteinRate.fitScreen()//不拉伸
        mBinding.chartProteinRate.setVisibleXRangeMaximum(6f)
        mBinding.chartProteinRate.invalidate()
    }

    /**
     * Sends the first history request with fields that initView assigns. Each !! requires its
     * value to be present, and isType is sent as text, such as "0" for the first fixed tab. Later
     * requests come from tab taps and confirmed months.
     */
    override fun initRequestData() {
        mViewModel!!.requestWeightHistory(mActivity, familyId!!, isType!!.toString(), mouth!!, deviceId!!)
    }

    /**
     * Builds chartAge. Its settings are applied in a different order from the other builders, but
     * every bound and formatter is set before the data assignment near the end. unit is not read.
     */
    private fun initAgeChart(listData: List<DevicesWeightHistoryBean>, valueList: ArrayList<Entry>, max: Float, unit: Int) {
        //设置折线图的线条属性
        val lineDataSet = LineDataSet(valueList, "")
        //设置折线的样式
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        // toColorInt parses the same hex strings the other builders pass to Color.parseColor.
        lineDataSet.color = "#2B89FF".toColorInt()
        //初始化坐标点上的小圆点颜色
        lineDataSet.setCircleColor("#2B89FF".toColorInt())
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
        // MyValueFormatter(0) for a lone zero point, 8 otherwise.
        if (valueList.size == 1 && valueList[0].y == 0f) {
            lineDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            lineDataSet.valueFormatter = MyValueFormatter(8)
        }
        val data = LineData(lineDataSet)

        //添加x轴时间值
        val xAxisValueFormatter = IAxisValueFormatter { value, _ ->
            var mDat = ""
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
        // Lower bound 0 is set here; the upper bound follows further down, still before data is
        // attached.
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

        leftYAix.setLabelCount(5, true)
        //设置左侧y轴刻度文字颜色
        leftYAix.textColor = "#CC999999".toColorInt()
        //设置y轴刻度线为虚线
        leftYAix.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftYAix.textSize = 10f
        //设置y轴左下角线条是否显示
        leftYAix.axisLineColor = Color.TRANSPARENT
        // physicalAgeMax from setTypesData, with 200 when the server sent 0.
        leftYAix.axisMaximum = max
        // 保留 1位小数点
        leftYAix.valueFormatter = IAxisValueFormatter { value, _ ->
            String.format("%.1f", value)
        }

        //将数据显示在图表上，会调用ChartData.notifyDataChanged（）和Chart.notifyDataSetChanged()，大多数当你数据集进行修改是由你手动调用呢
        mBinding.chartAge.data = data
        // Clears zoom and pan from the previous load before the six-unit visible range is applied.
        mBinding.chartAge.fitScreen()

        mBinding.chartAge.setVisibleXRangeMaximum(6f)
        //使图表无效并在下一次绘制发生时（渲染器绘制图表前）强制重新计算图表的偏移量
        mBinding.chartAge.invalidate()
    }

    /**
     * Hides the latest value, change text and icon of all thirteen metric rows; only the no-data
     * path of setTypesData calls it. Titles, tiles and charts are left as they are.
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
     * Makes all thirty-nine comparison views visible before compareList is applied. The per-metric
     * branches then hide the change text and icon of each metric reported with compareValueType 0.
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
