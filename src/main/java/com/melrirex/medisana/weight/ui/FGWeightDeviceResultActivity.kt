/*
 * Shows one body-composition measurement from a scale and lets the user either continue to a diary
 * screen or upload it. The measurement arrives as a JSON-encoded ICWeightData string in the
 * intent. initView fills the views with locally computed values, then sends a
 * DevicesWeightResultData request through getFGWeightStandard. initLiveDataObserve routes the
 * reply to updateStandardView, which overwrites those texts, sets unit labels and rating icons,
 * and stores weight and weightUnit. Next forwards the raw JSON, the diary dictionary JSON, and
 * that stored weight and unit. Back, from the toolbar or the key, asks whether to save; "yes"
 * builds a fuller request in savaData and uploads it.
 */
package com.melrirex.medisana.weight.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.icomon.icdevicemanager.model.data.ICWeightData
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightDeviceResultBinding
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGWeightStandardDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.util.Locale

/**
 * Activity bound to ActivityFgWeightDeviceResultBinding and WeightViewModel. It overrides the
 * BaseActivity hooks initView, initRequestData and initLiveDataObserve. Its fields carry state
 * between them. toJson, weight and weightUnit are only filled when their LiveData replies arrive.
 * So what Next forwards depends on whether those replies have already come back.
 */
class FGWeightDeviceResultActivity : BaseActivity<ActivityFgWeightDeviceResultBinding, WeightViewModel>() {
    //毫克电子秤数据
    var icWeightData: String? = null

    /**
     * Serial number from the launching intent. It is dereferenced with !! in both request
     * builders, so it must be present whenever the measurement JSON parses.
     */
    var sn: String? = null
    /**
     * Device id from the launching intent. Like sn, it is dereferenced with !! when a request is
     * built, so the launcher must always supply it.
     */
    var deviceId: String? = null
    /**
     * Gson JSON of the last diaryDictData value from getWeightDiaryDict. It stays the empty string
     * until that reply arrives, and it is forwarded unchanged to the next screen.
     */
    var toJson: String = ""

    //当前数据对应家庭成员
    var familyId: String = ""
    /**
     * Weight text exactly as the standard reply carries it, set in updateStandardView. It stays
     * empty until that reply arrives, so Next pressed earlier forwards "".
     */
    var weight: String = ""

    /**
     * Unit code from the standard reply. updateStandardView labels 0 as kg, 1 as 斤, 2 as lb and 3
     * as st:lb. It keeps 0 until the reply arrives, and it is forwarded to the next screen as
     * "weight_unit".
     */
    var weightUnit: Int = 0

    /**
     * Reads the launch extras, resolves the family member, wires the two buttons and renders the
     * measurement. intent.extras is dereferenced with !!, so the activity must be started with a
     * bundle. The individual strings inside it may still be null at this point.
     */
    override fun ActivityFgWeightDeviceResultBinding.initView() {
        icWeightData=intent.extras!!.getString("icWeightData")
        sn=intent.extras!!.getString("sn")
        deviceId=intent.extras!!.getString("deviceId")
        // Uses the stored FAMILYMEMBER preference, with "0" as the read default. An empty stored
        // value also falls back to "0". For example, nothing stored gives "0", a stored "" gives
        // "0", and a stored "12" gives "12". familyId is therefore never empty.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // Screen title, set in code on the shared top bar.
        mBinding.topLL.tvTitle.text = "测量结果"
        // The toolbar back arrow opens the same save dialog as the hardware back key. Either way
        // out of the screen asks before discarding.
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showIsSaveDataDialog()
        }
        // Hands the measurement to FGWeightDeviceResultSetDiaryFeelActivity and closes this
        // screen, so returning from there does not come back here. icWeightData is
        // force-unwrapped, so it must have been supplied in the extras. weight and weightUnit are
        // the server values, or "" and 0 if the standard reply has not arrived yet.
        mBinding.btnNext.setOnClickListener {
            val intent = Intent(mActivity, FGWeightDeviceResultSetDiaryFeelActivity::class.java)
            val bundle = Bundle()
            bundle.putString("icWeightData", icWeightData!!)
            bundle.putString("toJson", toJson)
            bundle.putString("familyId", familyId)
            bundle.putString("deviceId", deviceId)
            bundle.putString("sn", sn)
            bundle.putString("weight", weight)
            bundle.putInt("weight_unit", weightUnit)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }
        // Parses the scale payload. If parsing yields null, the views keep their layout values and
        // no standard request is sent.
        val icweightData: ICWeightData? = GsonUtils.fromJson(icWeightData, ICWeightData::class.java)
        if (icweightData != null) {
            // These display strings use the default locale, so the decimal separator follows the
            // device setting. The request strings below pin Locale.US instead.
            mBinding.tvWeight.text = String.format("%.1f", icweightData.weight_kg)
            mBinding.tvBMI.text = String.format("%.1f", icweightData.bmi)
            mBinding.tvFat.text = String.format("%.1f", icweightData.bodyFatPercent)
            // Basal metabolism is shown through string concatenation in its own default form,
            // without the one-decimal rounding the other values get.
            mBinding.tvBasalMetabolism.text = "" + icweightData.bmr
            mBinding.tvMuscleRate.text = String.format("%.1f", icweightData.musclePercent)
            // Muscle mass is derived as percent times weight over 100. For example, 40.0% of 70.0
            // kg gives 28.0.
            val muscle: Double = icweightData.musclePercent * icweightData.weight_kg / 100
            mBinding.tvMuscle.text = String.format("%.1f", muscle)
            // Fat mass uses the same rule: 25.0% of 70.0 kg gives 17.5.
            val fat: Double = icweightData.bodyFatPercent * icweightData.weight_kg / 100
            mBinding.tvFatMass.text = String.format("%.1f", fat)
            // Fat-free mass is total weight minus fat mass: 70.0 − 17.5 gives 52.5.
            val fatFree: Double = icweightData.weight_kg - fat
            mBinding.tvFFM.text = String.format("%.1f", fatFree)
            mBinding.tvSkeletalMuscleRate.text = String.format("%.1f", icweightData.smPercent)
            mBinding.tvBone.text = String.format("%.1f", icweightData.boneMass)
            mBinding.tvWaterRate.text = String.format("%.1f", icweightData.moisturePercent)
            // Water mass: 55.0% of 70.0 kg gives 38.5.
            val water: Double = icweightData.moisturePercent * icweightData.weight_kg / 100
            mBinding.tvWater.text = String.format("%.1f", water)
            mBinding.tvProteinRate.text = String.format("%.1f", icweightData.proteinPercent)
            // Protein mass: 18.0% of 70.0 kg gives 12.6.
            val protein: Double = icweightData.proteinPercent * icweightData.weight_kg / 100
            mBinding.tvProtein.text = String.format("%.1f", protein)

            // Builds the request for getFGWeightStandard. The field mapping here matches the first
            // block of savaData line for line, including which derived value goes into which
            // field. A change to one builder should be mirrored in the other so that the ratings
            // and the saved record agree.
            val devicesWeightResultData = DevicesWeightResultData()
            devicesWeightResultData.familyId = familyId
            devicesWeightResultData.serialNumber  = sn!!
            devicesWeightResultData.deviceId = deviceId!!
            // Locale.US keeps "." as the decimal separator on every device. For example, a
            // German-locale phone would otherwise produce "25,0" instead of "25.0" in the request.
            devicesWeightResultData.bodyFat = String.format(Locale.US, "%.1f", icweightData.bodyFatPercent)
            devicesWeightResultData.muscle = String.format(Locale.US, "%.1f", icweightData.musclePercent)
            devicesWeightResultData.water = String.format(Locale.US, "%.1f", icweightData.moisturePercent)
            devicesWeightResultData.weight = String.format(Locale.US, "%.1f", icweightData.weight_kg)
            devicesWeightResultData.boneWeight = String.format(Locale.US, "%.1f", icweightData.boneMass)
            devicesWeightResultData.basalMetabolism = "" + icweightData.bmr
            devicesWeightResultData.bmi = String.format(Locale.US, "%.1f", icweightData.bmi)
            devicesWeightResultData.fat = String.format(Locale.US, "%.1f", fat)
            devicesWeightResultData.fatWeight = String.format(Locale.US, "%.1f", fatFree)
            devicesWeightResultData.bone = String.format(Locale.US, "%.1f", icweightData.smPercent)
            devicesWeightResultData.waterWeight = String.format(Locale.US, "%.1f", water)
            devicesWeightResultData.protein = String.format(Locale.US, "%.1f", icweightData.proteinPercent)
            devicesWeightResultData.proteinWeight = String.format(Locale.US, "%.1f", protein)
            devicesWeightResultData.muscleWeight = String.format(Locale.US, "%.1f", muscle)
            // Each range is sent as "min-max" with one decimal on both ends. For example, 55.2 and
            // 74.6 become "55.2-74.6".
            devicesWeightResultData.weightRange = String.format(Locale.US, "%.1f", icweightData.weightMin) + "-" + String.format(Locale.US, "%.1f", icweightData.weightMax)
            devicesWeightResultData.bmiRange = String.format(Locale.US, "%.1f", icweightData.bmiMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bmiMax)
            devicesWeightResultData.bodyFatRange = String.format(Locale.US, "%.1f", icweightData.bfpMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bfpMax)
            // Basal metabolism bounds are joined in their default string forms, without the
            // one-decimal formatting used for the other ranges.
            devicesWeightResultData.basalMetabolismRange = icweightData.bmrMin.toString() + "-" + icweightData.bmrMax
            devicesWeightResultData.muscleWeightRange = String.format(Locale.US, "%.1f", icweightData.muscleMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.muscleMassMax)
            devicesWeightResultData.fatRange = String.format(Locale.US, "%.1f", icweightData.bfmMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bfmMax)
            devicesWeightResultData.boneWeightRange = String.format(Locale.US, "%.1f", icweightData.boneMin) + "-" + String.format(Locale.US, "%.1f", icweightData.boneMax)
            devicesWeightResultData.waterWeightRange = String.format(Locale.US, "%.1f", icweightData.waterMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.waterMassMax)
            devicesWeightResultData.proteinWeightRange = String.format(Locale.US, "%.1f", icweightData.proteinMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.proteinMassMax)
            devicesWeightResultData.boneRange = String.format(Locale.US, "%.1f", icweightData.smmMin) + "-" + String.format(Locale.US, "%.1f", icweightData.smmMax)
            // The reply comes back through mFGWeightStandardDataBean, observed in
            // initLiveDataObserve. updateStandardView then replaces the locally formatted texts
            // set above.
            mViewModel.getFGWeightStandard(mActivity, devicesWeightResultData)
        }
    }

    /**
     * Requests the diary dictionary. The observer turns the result into JSON in toJson for the
     * next screen.
     */
    override fun initRequestData() {
        mViewModel.getWeightDiaryDict(mActivity)
    }

    /**
     * Each observer is tied to this activity's lifecycle, so LiveData delivers only while the
     * activity is active and drops the observer when it is destroyed.
     */
    override fun initLiveDataObserve() {
        mViewModel.diaryDictData.observe(this) {
            // Keeps the dictionary as JSON so it can travel as a bundle string.
            toJson = GsonUtils.toJson(it)
        }
        mViewModel.mFGWeightStandardDataBean.observe(this, Observer {
            // Null values are ignored, so the locally computed texts stay on screen.
            if (it != null) {
                updateStandardView(it)
            }
        })
        // Upload reply. The delivered string is shown as a toast, and true is posted on the
        // REFRESH bus so listeners elsewhere can reload. The screen then closes. This is the only
        // path by which "save" ends the activity.
        mViewModel.upLoadWeightBean.observe(this, Observer {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
        // Drives the progress dialog from the view model's load state. On Fail the dialog is
        // dismissed and the message is toasted, but the screen stays open, so the user can press
        // back and choose again.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })
    }

    /**
     * Replaces every value text with the strings in the standard reply and sets the mass unit
     * labels. It then picks a rating icon for each of eleven metrics. It also stores weight and
     * weightUnit, which Next forwards.
     */
    private fun updateStandardView(fgWeightStandardDataBean: FGWeightStandardDataBean) {
        weight = fgWeightStandardDataBean.weight
        this.weightUnit = fgWeightStandardDataBean.weightUnit
        // Texts are shown exactly as received, without reformatting. Their rounding and unit come
        // from the reply, and the labels below are matched to it.
        mBinding.tvWeight.text = fgWeightStandardDataBean.weight
        mBinding.tvBMI.text = fgWeightStandardDataBean.bmi
        mBinding.tvFat.text = fgWeightStandardDataBean.bodyFat
        mBinding.tvBasalMetabolism.text = fgWeightStandardDataBean.basalMetabolism
        mBinding.tvMuscleRate.text = fgWeightStandardDataBean.muscle
        mBinding.tvMuscle.text = fgWeightStandardDataBean.muscleWeight
        mBinding.tvFatMass.text = fgWeightStandardDataBean.fat
        mBinding.tvFFM.text = fgWeightStandardDataBean.fatWeight
        mBinding.tvSkeletalMuscleRate.text = fgWeightStandardDataBean.bone
        mBinding.tvBone.text = fgWeightStandardDataBean.boneWeight
        mBinding.tvWaterRate.text = fgWeightStandardDataBean.water
        mBinding.tvWater.text = fgWeightStandardDataBean.waterWeight
        mBinding.tvProteinRate.text = fgWeightStandardDataBean.protein
        mBinding.tvProtein.text = fgWeightStandardDataBean.proteinWeight
        // Only the seven mass rows get a unit label; BMI, percentages and basal metabolism have
        // none. A code outside 0–3 leaves the labels as they already were.
        when (fgWeightStandardDataBean.weightUnit) {
            0 -> {//kg
                mBinding.tvWeightUnit.text = "kg"
                mBinding.tvMuscleUnit.text = "kg"
                mBinding.tvFatMassUnit.text = "kg"
                mBinding.tvFFMUnit.text = "kg"
                mBinding.tvBoneUnit.text = "kg"
                mBinding.tvWaterUnit.text = "kg"
                mBinding.tvProteinUnit.text = "kg"
            }
            // Code 1 shows 斤 on every mass row.
            1 -> {//斤
                mBinding.tvWeightUnit.text = "斤"
                mBinding.tvMuscleUnit.text = "斤"
                mBinding.tvFatMassUnit.text = "斤"
                mBinding.tvFFMUnit.text = "斤"
                mBinding.tvBoneUnit.text = "斤"
                mBinding.tvWaterUnit.text = "斤"
                mBinding.tvProteinUnit.text = "斤"
            }

            // Code 2 shows lb on every mass row.
            2 -> {//lb
                mBinding.tvWeightUnit.text = "lb"
                mBinding.tvMuscleUnit.text = "lb"
                mBinding.tvFatMassUnit.text = "lb"
                mBinding.tvFFMUnit.text = "lb"
                mBinding.tvBoneUnit.text = "lb"
                mBinding.tvWaterUnit.text = "lb"
                mBinding.tvProteinUnit.text = "lb"
            }

            // Code 3 shows the combined "st:lb" label on every mass row.
            3 -> {//st:lb
                mBinding.tvWeightUnit.text = "st:lb"
                mBinding.tvMuscleUnit.text = "st:lb"
                mBinding.tvFatMassUnit.text = "st:lb"
                mBinding.tvFFMUnit.text = "st:lb"
                mBinding.tvBoneUnit.text = "st:lb"
                mBinding.tvWaterUnit.text = "st:lb"
                mBinding.tvProteinUnit.text = "st:lb"
            }

        }
        // Each of the eleven rating blocks follows one rule. Type 0 makes the icon INVISIBLE,
        // which keeps its space so the row does not shift. Types 1–9 show weight_standard_N. Any
        // other value leaves the icon untouched. For example, weightType 3 shows
        // weight_standard_3.
        when (fgWeightStandardDataBean.weightType) {
            0 -> mBinding.ivWeight.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivWeight.visibility = View.VISIBLE
                mBinding.ivWeight.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // BMI rating for ivBMI, with the same 0 / 1–9 rule.
        when (fgWeightStandardDataBean.bmiType) {
            0 -> mBinding.ivBMI.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivBMI.visibility = View.VISIBLE
                mBinding.ivBMI.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Body-fat percentage rating for ivFat.
        when (fgWeightStandardDataBean.bodyFatType) {
            0 -> mBinding.ivFat.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivFat.visibility = View.VISIBLE
                mBinding.ivFat.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Muscle percentage rating for ivMuscleRate.
        when (fgWeightStandardDataBean.muscleType) {
            0 -> mBinding.ivMuscleRate.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivMuscleRate.visibility = View.VISIBLE
                mBinding.ivMuscleRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Muscle mass rating for ivMuscle.
        when (fgWeightStandardDataBean.muscleWeightType) {
            0 -> mBinding.ivMuscle.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivMuscle.visibility = View.VISIBLE
                mBinding.ivMuscle.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Fat mass rating for ivFatMass.
        when (fgWeightStandardDataBean.fatType) {
            0 -> mBinding.ivFatMass.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivFatMass.visibility = View.VISIBLE
                mBinding.ivFatMass.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Bone mass rating for ivBone.
        when (fgWeightStandardDataBean.boneWeightType) {
            0 -> mBinding.ivBone.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivBone.visibility = View.VISIBLE
                mBinding.ivBone.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Water percentage rating for ivWaterRate.
        when (fgWeightStandardDataBean.waterType) {
            0 -> mBinding.ivWaterRate.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivWaterRate.visibility = View.VISIBLE
                mBinding.ivWaterRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Water mass rating for ivWater.
        when (fgWeightStandardDataBean.waterWeightType) {
            0 -> mBinding.ivWater.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivWater.visibility = View.VISIBLE
                mBinding.ivWater.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Protein percentage rating for ivProteinRate.
        when (fgWeightStandardDataBean.proteinType) {
            0 -> mBinding.ivProteinRate.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivProteinRate.visibility = View.VISIBLE
                mBinding.ivProteinRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Protein mass rating for ivProtein. tvSkeletalMuscleRate and tvFFM get no icon in this
        // method.
        when (fgWeightStandardDataBean.proteinWeightType) {
            0 -> mBinding.ivProtein.visibility = View.INVISIBLE
            1 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_1)
            }

            2 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_2)
            }

            3 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_3)
            }

            4 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_4)
            }

            5 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_5)
            }

            6 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_6)
            }

            7 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_7)
            }

            8 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_8)
            }

            9 -> {
                mBinding.ivProtein.visibility = View.VISIBLE
                mBinding.ivProtein.setImageResource(R.mipmap.weight_standard_9)
            }
        }

    }

    /**
     * Returning true consumes the back key, so the default finish does not run and the save dialog
     * decides instead. All other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds the save prompt from logout_dialog with a width scale of 0.8, centered. Touching
     * outside does not close it, so the user must pick one of the two buttons.
     */
    private fun showIsSaveDataDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                // Binds the dialog layout: it sets the message text and attaches handlers to the
                // yes and cancel views.
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvAlertDialogMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    // The prompt asks whether to save the data.
                    tvAlertDialogMessage.text = "是否保存数据？"
                    // Yes closes the dialog before uploading. The activity stays open until the
                    // upLoadWeightBean observer finishes it.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        savaData()
                    }
                    // Cancel leaves without uploading; nothing from this screen is persisted.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Builds the full upload record from the stored JSON and sends it with UploadWeightData. The
     * result arrives through upLoadWeightBean. It re-parses icWeightData instead of reusing the
     * views, so it does not depend on whether the standard reply has arrived. It must run with sn,
     * deviceId and a parsable payload present, since all three are force-unwrapped.
     */
    private fun savaData() {
        val icweightData: ICWeightData? = GsonUtils.fromJson(icWeightData, ICWeightData::class.java)
        val devicesWeightResultData = DevicesWeightResultData()
        devicesWeightResultData.familyId = familyId
        devicesWeightResultData.serialNumber  = sn!!
        devicesWeightResultData.deviceId = deviceId!!
        // The parsed payload is force-unwrapped here. A null parse ends the method with an
        // exception before any upload happens.
        devicesWeightResultData.bodyFat = String.format(Locale.US, "%.1f", icweightData!!.bodyFatPercent)
        devicesWeightResultData.muscle = String.format(Locale.US, "%.1f", icweightData.musclePercent)
        devicesWeightResultData.water = String.format(Locale.US, "%.1f", icweightData.moisturePercent)
        devicesWeightResultData.weight = String.format(Locale.US, "%.1f", icweightData.weight_kg)
        devicesWeightResultData.boneWeight = String.format(Locale.US, "%.1f", icweightData.boneMass)
        devicesWeightResultData.basalMetabolism = "" + icweightData.bmr
        devicesWeightResultData.bmi = String.format(Locale.US, "%.1f", icweightData.bmi)
        // The derived masses repeat initView's percent-of-weight arithmetic. For example, 25% of
        // 70 kg gives a fat value of 17.5 and a fatFree value of 52.5, so both builders send
        // identical numbers.
        val fat: Double = icweightData.bodyFatPercent * icweightData.weight_kg / 100
        devicesWeightResultData.fat = String.format(Locale.US, "%.1f", fat)
        val fatFree: Double = icweightData.weight_kg - fat
        devicesWeightResultData.fatWeight = String.format(Locale.US, "%.1f", fatFree)
        devicesWeightResultData.bone = String.format(Locale.US, "%.1f", icweightData.smPercent)
        val water: Double = icweightData.moisturePercent * icweightData.weight_kg / 100
        devicesWeightResultData.waterWeight = String.format(Locale.US, "%.1f", water)
        devicesWeightResultData.protein = String.format(Locale.US, "%.1f", icweightData.proteinPercent)
        val protein: Double = icweightData.proteinPercent * icweightData.weight_kg / 100
        devicesWeightResultData.proteinWeight = String.format(Locale.US, "%.1f", protein)
        val muscle: Double = icweightData.musclePercent * icweightData.weight_kg / 100
        devicesWeightResultData.muscleWeight = String.format(Locale.US, "%.1f", muscle)
        // The range strings use the same "min-max" format as in initView.
        devicesWeightResultData.weightRange = String.format(Locale.US, "%.1f", icweightData.weightMin) + "-" + String.format(Locale.US, "%.1f", icweightData.weightMax)
        devicesWeightResultData.bmiRange = String.format(Locale.US, "%.1f", icweightData.bmiMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bmiMax)
        devicesWeightResultData.bodyFatRange = String.format(Locale.US, "%.1f", icweightData.bfpMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bfpMax)
        devicesWeightResultData.basalMetabolismRange = icweightData.bmrMin.toString() + "-" + icweightData.bmrMax
        devicesWeightResultData.muscleWeightRange = String.format(Locale.US, "%.1f", icweightData.muscleMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.muscleMassMax)
        devicesWeightResultData.fatRange = String.format(Locale.US, "%.1f", icweightData.bfmMin) + "-" + String.format(Locale.US, "%.1f", icweightData.bfmMax)
        devicesWeightResultData.boneWeightRange = String.format(Locale.US, "%.1f", icweightData.boneMin) + "-" + String.format(Locale.US, "%.1f", icweightData.boneMax)
        devicesWeightResultData.waterWeightRange = String.format(Locale.US, "%.1f", icweightData.waterMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.waterMassMax)
        devicesWeightResultData.proteinWeightRange = String.format(Locale.US, "%.1f", icweightData.proteinMassMin) + "-" + String.format(Locale.US, "%.1f", icweightData.proteinMassMax)
        devicesWeightResultData.boneRange = String.format(Locale.US, "%.1f", icweightData.smmMin) + "-" + String.format(Locale.US, "%.1f", icweightData.smmMax)

        // Segment figures are copied only when extData is present. Otherwise userWgReport keeps
        // whatever DevicesWeightResultData initializes it with.
        if (icweightData.extData != null) {
            // Every segment figure is formatted to one decimal in Locale.US, like the top-level
            // fields.
            devicesWeightResultData.userWgReport.leftArmKg=String.format(Locale.US, "%.1f", icweightData.extData.left_arm_kg)
            devicesWeightResultData.userWgReport.rightArmKg=String.format(Locale.US, "%.1f", icweightData.extData.right_arm_kg)
            devicesWeightResultData.userWgReport.leftLegKg=String.format(Locale.US, "%.1f", icweightData.extData.left_leg_kg)
            devicesWeightResultData.userWgReport.rightLegKg=String.format(Locale.US, "%.1f", icweightData.extData.right_leg_kg)
            devicesWeightResultData.userWgReport.allBodyKg=String.format(Locale.US, "%.1f", icweightData.extData.all_body_kg)
            devicesWeightResultData.userWgReport.leftArmMuscleKg=String.format(Locale.US, "%.1f", icweightData.extData.left_arm_muscle_kg)
            devicesWeightResultData.userWgReport.rightArmMuscleKg=String.format(Locale.US, "%.1f", icweightData.extData.right_arm_muscle_kg)
            devicesWeightResultData.userWgReport.leftLegMuscleKg=String.format(Locale.US, "%.1f", icweightData.extData.left_leg_muscle_kg)
            devicesWeightResultData.userWgReport.rightLegMuscleKg=String.format(Locale.US, "%.1f", icweightData.extData.right_leg_muscle_kg)
            devicesWeightResultData.userWgReport.allBodyMuscleKg=String.format(Locale.US, "%.1f", icweightData.extData.all_body_muscle_kg)
            devicesWeightResultData.userWgReport.leftArm=String.format(Locale.US, "%.1f", icweightData.extData.left_arm)
            devicesWeightResultData.userWgReport.rightArm=String.format(Locale.US, "%.1f", icweightData.extData.right_arm)
            devicesWeightResultData.userWgReport.leftLeg=String.format(Locale.US, "%.1f", icweightData.extData.left_leg)
            devicesWeightResultData.userWgReport.rightLeg=String.format(Locale.US, "%.1f", icweightData.extData.right_leg)
            devicesWeightResultData.userWgReport.allBody=String.format(Locale.US, "%.1f", icweightData.extData.all_body)
            devicesWeightResultData.userWgReport.leftArmMuscle=String.format(Locale.US, "%.1f", icweightData.extData.left_arm_muscle)
            devicesWeightResultData.userWgReport.rightArmMuscle=String.format(Locale.US, "%.1f", icweightData.extData.right_arm_muscle)
            devicesWeightResultData.userWgReport.leftLegMuscle=String.format(Locale.US, "%.1f", icweightData.extData.left_leg_muscle)
            devicesWeightResultData.userWgReport.rightLegMuscle=String.format(Locale.US, "%.1f", icweightData.extData.right_leg_muscle)
            devicesWeightResultData.userWgReport.allBodyMuscle=String.format(Locale.US, "%.1f", icweightData.extData.all_body_muscle)
        }

        // Body type is sent in its default string form; body score is rounded to one decimal.
        devicesWeightResultData.bodyType = "" + icweightData.bodyType
        devicesWeightResultData.bodyScore = String.format(Locale.US, "%.1f", icweightData.bodyScore)
        // Joins the impedance values with commas and no trailing separator. For example, [500.0,
        // 480.5] becomes "500.0,480.5". An empty array leaves the impendences field at its
        // default.
        val imps = icweightData.impendences
        if (imps.isNotEmpty()) {
            var impArray = ""
            val count = icweightData.impendences.size
            for (i in 0 until count) {
                if (i == count - 1) {
                    impArray += icweightData.impendences[i].toString()
                } else {
                    impArray += "${icweightData.impendences[i]},"
                }
            }
            devicesWeightResultData.impendences = impArray
        }
        // Target and control values are formatted to one decimal, like the other numeric fields.
        devicesWeightResultData.targetWeight = String.format(Locale.US, "%.1f", icweightData.targetWeight)
        devicesWeightResultData.weightControl = String.format(Locale.US, "%.1f", icweightData.weightControl)
        devicesWeightResultData.bfmControl = String.format(Locale.US, "%.1f", icweightData.bfmControl)
        devicesWeightResultData.ffmControl = String.format(Locale.US, "%.1f", icweightData.ffmControl)
        devicesWeightResultData.visceralFat = String.format(Locale.US, "%.1f", icweightData.visceralFat)
        devicesWeightResultData.subcutaneousFatPercent = String.format(Locale.US, "%.1f", icweightData.subcutaneousFatPercent)
        devicesWeightResultData.smi = String.format(Locale.US, "%.1f", icweightData.smi)
        devicesWeightResultData.physicalAge = String.format(Locale.US, "%.1f", icweightData.physicalAge)
        devicesWeightResultData.whr = String.format(Locale.US, "%.1f", icweightData.whr)
        devicesWeightResultData.smmStandard = String.format(Locale.US, "%.1f", icweightData.smmStandard)
        devicesWeightResultData.weightStandard = String.format(Locale.US, "%.1f", icweightData.weightStandard)
        // bfaType stores the enum's value field rather than its name; electrode is copied
        // unchanged.
        devicesWeightResultData.bfaType = icweightData.bfa_type.value
        devicesWeightResultData.electrode = icweightData.electrode

        // Sends the record. Progress and failure feedback come through loadState, and success
        // through upLoadWeightBean.
        mViewModel.UploadWeightData(this, devicesWeightResultData)
    }


}
