package com.melrirex.medisana.weight.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.melrirex.medisana.BR
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChartBinding
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils

class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {
    lateinit var mTabTypeAdapter: TabTypeAdapter
    var unit: Int = 0
    var deviceId: String? = ""
    var familyId: String? = null
    var dataBeans: ArrayList<TabTypeData> = arrayListOf()
    var weightUnit = "kg"

    /**
     * Index order matters: 0 to 3 are the isType codes for these periods, and 4 marks the
     * user-chosen date tab added after them.
     */
    private val tab = arrayOf("当天", "7天", "30天", "1年")
    var isType: Int? = 0
    var mouth: String? = ""         //用户自定义日期

    override fun getViewModelId() = BR.viewModel

    override fun getLayoutId(): Int = R.layout.activity_fg_weight_chart

    override fun ActivityFgWeightChartBinding.initView() {
        mBinding.topLL.tvTitle.text = "更多"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        // The launching intent must carry extras, or this line throws. A missing "isType" reads as
        // 0 (the first tab), and a missing "mouth" later fails at the custom tab name.
        deviceId= intent.extras!!.getString("deviceId")
        isType= intent.extras!!.getInt("isType")
        mouth= intent.extras!!.getString("mouth")
        // A stored empty string is replaced by "0", the same value used when the key is absent.
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!="") SpUtils.getString(Constants.FAMILYMEMBER,"0") else "0"

        // Unit codes 0 to 3 map to the labels below. Any other value keeps the default "kg".
        unit = SpUtils.getFGWeightUnit()!!
        when (unit) {
            0 -> weightUnit = "kg"
            1 -> weightUnit = "斤"
            2 -> weightUnit = "lb"
            3 -> weightUnit = "st:lb"
        }
        mBinding.tvWeightTitle.text = "体重（$weightUnit)"
        mBinding.tvFFMTitle.text = "去脂体重（$weightUnit)"
        mBinding.tvMuscleTitle.text = "肌肉量（$weightUnit)"
        mBinding.tvBoneWeightTitle.text = "骨量（$weightUnit)"

        mBinding.llWeightTitle.setOnClickListener {
            // Every row opens the same detail screen and differs only in typeIndex. These indices
            // are not contiguous (0, 1, 2, 12, 7, 4, 15, 13, 14, 5, 8, 10, 16), so each value has
            // to match the detail screen's own numbering, not the row order here.
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            // isType is never null at this point, because getInt returns a plain Int.
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 0)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llBMITitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 1)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llBodyFatTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 2)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llWaterRate.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 12)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llBoneRateTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 7)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llFFMTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 4)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llBasalMetabolismTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 15)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llSATTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 13)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llVisceralFatTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 14)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llMuscleTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 5)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llBoneWeightTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 8)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llProteinRateTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
            var bundle: Bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putInt("isType",  isType!!)
            bundle.putInt("typeIndex", 10)
            bundle.putString("mouth", mouth)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.llAgeTitle.setOnClickListener {
            var intent: Intent = Intent(getMActivity(),FGWeightChartDetailActivity::class.java)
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
            val dataBean = TabTypeData()
            dataBean.name = tab[i]
            // Comparing with the nullable isType keeps exactly one fixed tab checked for codes 0
            // to 3. Code 4 leaves all four unchecked.
            if (i == isType) {
               dataBean.check = true
            } else {
                dataBean.check = false
            }
            dataBeans.add(dataBean)
        }
        //自定义
        val dataBean = TabTypeData()
        // The custom tab shows the chosen date itself as its label, so mouth must not be null.
        dataBean.name = mouth!!
        if (isType == 4) {
            dataBean.check = true
        } else {
            dataBean.check = false
        }
        dataBeans.add(dataBean)
        val mRecyclerViewAdapterBanner = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        val layoutBanner =
            GridLayoutManager(getMActivity(), 5)
        layoutBanner.orientation = GridLayoutManager.VERTICAL
        //别忘了设置LayoutManager
        mBinding.tabRV.layoutManager = layoutBanner
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        //别忘了设置适配器
        mBinding.tabRV.adapter = mRecyclerViewAdapterBanner
        mTabTypeAdapter = mRecyclerViewAdapterBanner
        mRecyclerViewAdapterBanner.notifyDataSetChanged()

        mRecyclerViewAdapterBanner.setOnItemClickListener { adapter, view, position ->
            val mTabTypeData: ArrayList<TabTypeData> = adapter.data as ArrayList<TabTypeData>
            // The last item is always the custom-date tab appended after the four fixed periods.
            // Tapping it goes to showDateDialog with the list, and the check marks and isType are
            // left unchanged here.
            if (position==mTabTypeData.size-1){
                showDateDialog(mTabTypeData)
            }else{
                for (i in 0 until mTabTypeData.size) {
                    mTabTypeData[i].check = false
                }
                mTabTypeData[position].check = true
                mTabTypeAdapter.setNewData(mTabTypeData)
                mTabTypeAdapter.notifyDataSetChanged()

                // The adapter position doubles as the period code, because items 0 to 3 are built
                // in the same order as tab. This holds only while the custom tab stays last.
                isType=position
                // The family member is read again on each tap, so a change made elsewhere is
                // picked up without reopening the screen.
                familyId = if(SpUtils.getString(Constants.FAMILYMEMBER,"0")!="") SpUtils.getString(Constants.FAMILYMEMBER,"0") else "0"
                // The request reuses the current mouth and deviceId. It throws if either was
                // absent from the launching extras.
                getMViewModel()!!.requestWeightHistory(getMActivity() as Activity,familyId!!,isType!!.toString(),mouth!!,deviceId!!)
            }
        }
    }
}
