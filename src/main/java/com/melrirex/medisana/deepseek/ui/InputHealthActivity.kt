/*
 * Shows a three-column grid of measurement types and opens the matching input screen when one is
 * tapped. initTabData fills healthTypeDatas before the adapter is built around that list. The
 * click handler dispatches on each item's numeric type and then finishes this screen.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityInputHealthBinding
import com.melrirex.medisana.deepseek.adapter.HealthTypeAdapter
import com.melrirex.medisana.deepseek.adapter.HealthTypeData
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity

class InputHealthActivity : BaseActivity<ActivityInputHealthBinding, DeepSeekViewModel>() {
    lateinit var mHealthTypeAdapter: HealthTypeAdapter

    /**
     * Passed to the adapter constructor only after initTabData has filled it.
     */
    var healthTypeDatas : ArrayList<HealthTypeData> = ArrayList()

    override fun ActivityInputHealthBinding.initView() {
        mBinding.topLL.tvTitle.text = "设置健康目标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        initTabData()

        mHealthTypeAdapter = HealthTypeAdapter(R.layout.item_health_type, healthTypeDatas);
        val manager = GridLayoutManager(mActivity, 3)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.tabRV.layoutManager = manager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mHealthTypeAdapter
        mHealthTypeAdapter.notifyDataSetChanged()
        // Reads the tapped item by position from the adapter's data. Types 0, 1, 3 and 4 open the
        // temperature, blood pressure, blood oxygen and weight screens, and any other type does
        // nothing and keeps this screen open.
        mHealthTypeAdapter.setOnItemClickListener { adapter, view, i ->
            var data : HealthTypeData = (adapter.data as ArrayList<HealthTypeData>)[i]
            when (data.type) {
                0->{
                    startActivity(Intent(this@InputHealthActivity, InputTemperatureActivity::class.java))
                    finish()
                }
                1->{
                    startActivity(Intent(this@InputHealthActivity, InputBloodPressActivity::class.java))
                    finish()
                }
                3->{
                    startActivity(Intent(this@InputHealthActivity, InputBloodOxygenActivity::class.java))
                    finish()
                }
                4->{
                    startActivity(Intent(this@InputHealthActivity, InputWeightActivity::class.java))
                    finish()
                }

            }
        }
    }

    /**
     * The type codes here must match the click handler's branches; 2 is unused, so an item given
     * that code would do nothing until a branch exists for it.
     */
    private fun initTabData() {
        healthTypeDatas.add(HealthTypeData("温度",0))
        healthTypeDatas.add(HealthTypeData("血压",1))
        healthTypeDatas.add(HealthTypeData("血氧",3))
        healthTypeDatas.add(HealthTypeData("体重",4))
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }
}
