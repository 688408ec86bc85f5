/*
 * Lets the user choose a height unit (0 or 1) and a weight unit (0 to 3) for one device. Each
 * option click asks the view model to change one unit while passing the other unchanged, and a
 * click on the option already selected does nothing. The view model's mWeightUnit result is the
 * one place where selectWeightUnit and selectHeightUnit are updated, the weight unit is saved
 * locally and the check icons are redrawn. deviceId must be read in initView before
 * initRequestData fetches the current units, and closing the screen posts a refresh event.
 */
package com.melrirex.medisana.weight.ui

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChangeUnitBinding
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class FGWeightChangeUnitActivity : BaseActivity<ActivityFgWeightChangeUnitBinding, WeightViewModel>() {

    var deviceId: String? = null// Current device unique identifier
    var selectHeightUnit = 0// 0 cm1inch
    var selectWeightUnit = 0// 0 kg1jin2lb3st

    override fun ActivityFgWeightChangeUnitBinding.initView() {
        // Both !! throw if the starting intent has no extras or no deviceId string, so the caller
        // must always supply it.
        deviceId = intent.extras!!.getString("deviceId")!!
        mBinding.topLL.tvTitle.text = "切换单位"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        mBinding.llCM.setOnClickListener {
            // The guards compare against the last units the view model reported; a click does not
            // change the selection fields itself, they change only when mWeightUnit emits.
            if (selectHeightUnit == 0) return@setOnClickListener
            // Keeps the current weight unit so only the height unit changes; e.g. with kg (0)
            // shown, tapping inch sends (0, 1).
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, selectWeightUnit, 0)
        }
        mBinding.llINCH.setOnClickListener {
            if (selectHeightUnit == 1) return@setOnClickListener
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, selectWeightUnit, 1)
        }

        mBinding.llKG.setOnClickListener {
            if (selectWeightUnit == 0) return@setOnClickListener
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, 0, selectHeightUnit)
        }
        mBinding.llJin.setOnClickListener {
            if (selectWeightUnit == 1) return@setOnClickListener
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, 1, selectHeightUnit)
        }
        mBinding.llLB.setOnClickListener {
            if (selectWeightUnit == 2) return@setOnClickListener
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, 2, selectHeightUnit)
        }
        mBinding.llSTLB.setOnClickListener {
            if (selectWeightUnit == 3) return@setOnClickListener
            mViewModel.changeWeightBean(this@FGWeightChangeUnitActivity, deviceId!!, 3, selectHeightUnit)
        }
    }

    override fun initLiveDataObserve() {
        // The progress dialog stays shown from Loading until either Fail or Success arrives.
        mViewModel.loadState.observe(this) {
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
        mViewModel.mWeightUnit.observe(this) {
            // Null results are ignored, leaving the previous selection and icons as they were.
            if (it != null) {
                //保存单位到本地
                SpUtils.setFGWeightUnit(it.weightUnit)
                //单位
                selectWeightUnit = it.weightUnit
                // Exactly one of the four weight check icons is turned on; a weightUnit outside 0
                // to 3 still updates selectWeightUnit and the stored value but leaves the icons
                // unchanged.
                when (it.weightUnit) {
                    0 -> {
                        mBinding.ivKG.setImageResource(R.mipmap.ic_check_rect_on)
                        mBinding.ivJin.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivLb.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivSTLB.setImageResource(R.mipmap.ic_check_rect_off)
                    }
                    1 -> {
                        mBinding.ivKG.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivJin.setImageResource(R.mipmap.ic_check_rect_on)
                        mBinding.ivLb.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivSTLB.setImageResource(R.mipmap.ic_check_rect_off)
                    }
                    2 -> {
                        mBinding.ivKG.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivJin.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivLb.setImageResource(R.mipmap.ic_check_rect_on)
                        mBinding.ivSTLB.setImageResource(R.mipmap.ic_check_rect_off)
                    }
                    3 -> {
                        mBinding.ivKG.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivJin.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivLb.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivSTLB.setImageResource(R.mipmap.ic_check_rect_on)
                    }
                }

                //身高
                selectHeightUnit = it.heightUnit
                // Same rule for height: a heightUnit other than 0 or 1 is stored in
                // selectHeightUnit without touching the icons.
                when (it.heightUnit) {
                    0 -> {
                        mBinding.ivCM.setImageResource(R.mipmap.ic_check_rect_on)
                        mBinding.ivINCH.setImageResource(R.mipmap.ic_check_rect_off)
                    }
                    1 -> {
                        mBinding.ivCM.setImageResource(R.mipmap.ic_check_rect_off)
                        mBinding.ivINCH.setImageResource(R.mipmap.ic_check_rect_on)
                    }
                }
            }
        }
    }

    /**
     * deviceId!! throws unless initView has already set deviceId.
     */
    override fun initRequestData() {
        //请求体重单位
        mViewModel.getFGWeightUnit(this, deviceId!!)
    }

    override fun onDestroy() {
        // The refresh event is posted on every destroy, whether or not a unit was changed.
        super.onDestroy()
        //发送刷新事件
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
    }

}
