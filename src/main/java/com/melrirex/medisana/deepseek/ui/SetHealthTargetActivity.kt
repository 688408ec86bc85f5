/*
 * Shows a three-column grid of four health metrics and, when one is tapped, asks the view model
 * for the family member's current target for that metric. The tap handler only makes the request.
 * The observers registered in initLiveDataObserve navigate when the matching bean LiveData emits a
 * non-null value. Each observer sends the bean as JSON under the "target" extra. It opens an edit
 * screen if the bean reports an existing target and a set screen otherwise, then finishes this
 * activity. A shared load-state observer shows and hides the progress dialog around the requests.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivitySetHealthTargetBinding
import com.melrirex.medisana.deepseek.adapter.HealthTypeAdapter
import com.melrirex.medisana.deepseek.adapter.HealthTypeData
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class SetHealthTargetActivity:BaseActivity<ActivitySetHealthTargetBinding, DeepSeekViewModel>() {
    lateinit var mHealthTypeAdapter: HealthTypeAdapter
    /**
     * Filled by initTabData before initView creates the adapter from it.
     */
    var healthTypeDatas = ArrayList<HealthTypeData>()
    /**
     * Family member id passed with each of the four target requests; resolved once in initView.
     */
    var familyId:String?=null
    override fun ActivitySetHealthTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "设置健康目标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Uses the stored family member id, falling back to "0" when the stored value is an empty
        // string; "0" is also the default passed for a missing key, so a stored "" gives "0" and a
        // stored "12" gives "12".
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER, "0")!="") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }else{
            "0"
        }
        // Must run before the adapter is constructed, because the adapter is given healthTypeDatas
        // on the next line.
        initTabData()
        mHealthTypeAdapter = HealthTypeAdapter(R.layout.item_health_type, healthTypeDatas)
        // Three columns over four items gives one full row of three and a second row holding one
        // item.
        val manager = GridLayoutManager(mActivity, 3)
        manager.orientation = GridLayoutManager.VERTICAL
        mBinding.tabRV.layoutManager = manager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mHealthTypeAdapter
        mHealthTypeAdapter.notifyDataSetChanged()
        //点击事件
        mHealthTypeAdapter.setOnItemClickListener { adapter, view, i ->
            var mHealthTypeData = adapter.data as ArrayList<HealthTypeData>
            // The type codes match those assigned in initTabData: 1 blood pressure, 2 heart rate,
            // 3 blood oxygen, 4 weight; any other value does nothing.
            when(mHealthTypeData[i].type){
                1->{
                    // Only the request is made here; the screen changes when
                    // mAIBloodPressTargetDataBean emits, as handled in initLiveDataObserve.
                    mViewModel.getAIBloodPressTarget(mActivity,familyId!!)
                }
                2->{
                    mViewModel.getAIHeartRateTarget(mActivity,familyId!!)
                }
                3->{
                    mViewModel.getAIBloodOxygenTargetTarget(mActivity,familyId!!)
                }
                4->{
                    mViewModel.getAIWeightTarget(mActivity,familyId!!)
                }
            }
        }

    }

    /**
     * Builds the four grid entries for blood pressure, heart rate, blood oxygen and weight; each
     * call appends, so calling this twice would duplicate the tabs.
     */
    private fun initTabData(){
        healthTypeDatas.add(HealthTypeData("血压",1))
        healthTypeDatas.add(HealthTypeData("心率",2))
        healthTypeDatas.add(HealthTypeData("血氧",3))
        healthTypeDatas.add(HealthTypeData("体重",4))
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // Shared by all four requests: Loading shows the progress dialog, Fail dismisses it and
        // toasts the message, and Success dismisses it; other states are ignored.
        mViewModel.loadState.observe(
            this,
            androidx.lifecycle.Observer { res ->
                when (res) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }

                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        ToastUtil.showToast(this, res.msg, 2000)
                    }

                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }

                    else -> {}
                }
            })
        //血压
        mViewModel.mAIBloodPressTargetDataBean.observe(
            this,
            androidx.lifecycle.Observer { res ->
                if(res!=null){
                    // A bean with an existing target opens the edit screen, and one without opens
                    // the set screen; both receive the whole bean as JSON under the "target" key,
                    // which SetHeartRateTargetActivity, for example, parses back into its bean
                    // type.
                    if(res.isHasTarget){
                        var intent = Intent(this,EditBloodPressTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // Finishing removes this picker from the back stack, so going back from
                        // the next screen skips it.
                        finish()
                    }else{
                        var intent = Intent(this,SetBloodPressTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
            )
        //心率
        mViewModel.mAIHeartRateTargetDataBean.observe(
            this,
            androidx.lifecycle.Observer { res ->
                if(res!=null){
                    // Same split as for blood pressure, applied to the heart-rate bean; the
                    // no-target path goes to SetHeartRateTargetActivity, which requires the
                    // "target" extra.
                    if(res.isHasTarget){
                        var intent = Intent(this,EditHeartRateTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }else{
                        var intent = Intent(this,SetHeartRateTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        )
        //血氧
        mViewModel.mAIBloodOxygenTargetDataBean.observe(
            this,
            androidx.lifecycle.Observer { res ->
                if(res!=null){
                    // Same existing-target split, applied to blood oxygen.
                    if(res.isHasTarget){
                        var intent = Intent(this,EditBloodOxygenTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }else{
                        var intent = Intent(this,SetBloodOxygenTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        )
        //体重
        mViewModel.mAIWeightTargetDataBean.observe(
            this,
            androidx.lifecycle.Observer { res ->
                if(res!=null){
                    // Same existing-target split, applied to weight; null emissions are skipped by
                    // the check above.
                    if(res.isHasTarget){
                        var intent = Intent(this,EditWeightTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }else{
                        var intent = Intent(this,SetWeightTargetActivity::class.java)
                        val bundle = Bundle()
                        var target = GsonUtils.toJson(res)
                        bundle.putString("target",target)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        )
    }
}
