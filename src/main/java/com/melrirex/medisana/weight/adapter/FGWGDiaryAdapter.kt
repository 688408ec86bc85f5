/*
 * Binds one day's weight-diary record into a list row, showing the check time, a set of
 * body-composition readings with "--" for zero values and a grade icon per reading, a nested list
 * of the day's diary entries, and the remarks text. convert runs on every bind and first decides
 * which of two sections is visible: the filled section when remarks or a selected diary item
 * exist, the empty-state section otherwise. It then applies one unit label to every mass reading
 * and builds a fresh nested adapter for the diary entries. Taps on the add and edit buttons go to
 * the registered OnItemEditListener with the row's current position and the bound record, so the
 * listener must be set before any row can be tapped.
 */
package com.melrirex.medisana.weight.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * The layout given as layoutResId is inflated for every row and must contain every view id that
 * convert reads, because each lookup is assigned to a non-null type. The data list is handed
 * straight to BaseQuickAdapter, which owns it from then on.
 */
class FGWGDiaryAdapter(layoutResId: Int, data: MutableList<WGDiaryDayData>) :
    BaseQuickAdapter<WGDiaryDayData, BaseViewHolder>(layoutResId, data) {
    /**
     * Stays null until setOnItemEditListener is called. Both click handlers in convert dereference
     * it with !!, so a tap before registration throws a NullPointerException.
     */
    private var mEditListener: OnItemEditListener? = null

    /**
     * Only one listener is held at a time. A second call replaces the first, and every row,
     * including rows already bound, uses whichever listener is current when the tap happens,
     * because the field is read at click time.
     */
    fun setOnItemEditListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    /**
     * BaseQuickAdapter calls this for each row as it is bound, and view holders are recycled
     * between records. Any view that a branch here leaves untouched therefore keeps whatever the
     * previous record bound into this holder set on it.
     */
    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        // Every view is looked up again on each bind. A layout missing any of these ids fails
        // here, before anything is drawn.
        val btnAddDiary: ImageView = helper.getView(R.id.btnAddDiary)
        val editDiary: ImageView = helper.getView(R.id.editDiary)
        val tvSuggestion: TextView = helper.getView(R.id.tvSuggestion)
        val tvTime: TextView = helper.getView(R.id.tvTime)
        val tvRemarksText: TextView = helper.getView(R.id.tvRemarksText)
        val haveData: ConstraintLayout = helper.getView(R.id.haveData)
        val noData: ConstraintLayout = helper.getView(R.id.noData)
        val tvWeight: TextView = helper.getView(R.id.tvWeight)
        val ivWeight: ImageView = helper.getView(R.id.ivWeight)
        val tvWeightUnit: TextView = helper.getView(R.id.tvWeightUnit)
        val tvBMI: TextView = helper.getView(R.id.tvBMI)
        val ivBMI: ImageView = helper.getView(R.id.ivBMI)
        val tvFat: TextView = helper.getView(R.id.tvFat)
        val ivFat: ImageView = helper.getView(R.id.ivFat)
        val tvBasalMetabolism: TextView = helper.getView(R.id.tvBasalMetabolism)
        val ivBasalMetabolism: ImageView = helper.getView(R.id.ivBasalMetabolism)
        val tvMuscleRate: TextView = helper.getView(R.id.tvMuscleRate)
        val ivMuscleRate: ImageView = helper.getView(R.id.ivMuscleRate)
        val tvMuscle: TextView = helper.getView(R.id.tvMuscle)
        val ivMuscle: ImageView = helper.getView(R.id.ivMuscle)
        val tvMuscleUnit: TextView = helper.getView(R.id.tvMuscleUnit)
        val tvFatMass: TextView = helper.getView(R.id.tvFatMass)
        val ivFatMass: ImageView = helper.getView(R.id.ivFatMass)
        val tvFatMassUnit: TextView = helper.getView(R.id.tvFatMassUnit)
        val tvFFM: TextView = helper.getView(R.id.tvFFM)
        val ivFFM: ImageView = helper.getView(R.id.ivFFM)
        val tvFFMUnit: TextView = helper.getView(R.id.tvFFMUnit)
        val tvSkeletalMuscleRate: TextView = helper.getView(R.id.tvSkeletalMuscleRate)
        val ivSkeletalMuscleRate: ImageView = helper.getView(R.id.ivSkeletalMuscleRate)
        val tvBone: TextView = helper.getView(R.id.tvBone)
        val ivBone: ImageView = helper.getView(R.id.ivBone)
        val tvBoneUnit: TextView = helper.getView(R.id.tvBoneUnit)
        val tvWaterRate: TextView = helper.getView(R.id.tvWaterRate)
        val ivWaterRate: ImageView = helper.getView(R.id.ivWaterRate)
        val tvWater: TextView = helper.getView(R.id.tvWater)
        val ivWater: ImageView = helper.getView(R.id.ivWater)
        val tvWaterUnit: TextView = helper.getView(R.id.tvWaterUnit)
        val tvProteinRate: TextView = helper.getView(R.id.tvProteinRate)
        val ivProteinRate: ImageView = helper.getView(R.id.ivProteinRate)
        val tvProtein: TextView = helper.getView(R.id.tvProtein)
        val ivProtein: ImageView = helper.getView(R.id.ivProtein)
        val tvProteinUnit: TextView = helper.getView(R.id.tvProteinUnit)
        // true when any diary entry has a selected item
        var haveDialy = false
        // Scans every diary entry and every dictionary item inside it without stopping early. The
        // flag is only ever set to true, so one selected item anywhere is enough. For example, if
        // entry one has items false, false and entry two has items false, true, the flag ends as
        // true. An empty diaryList, or entries with empty item lists, leave it false.
        for (data in item.diaryList) {
            for (dictListInfo in data.diaryDictList) {
                val isSelect = dictListInfo.isSelect
                // isSelect must be non-null for every item, because the !! throws on null. Only a
                // true value sets the flag; false leaves it as it was.
                if (isSelect!!) {
                    haveDialy = true
                }
            }
        }
        val checkTime = item.checkTime
        // checkTime must be non-null, or the !! throws before any other view is updated. The
        // timestamp is rendered with minute precision, so two checks within the same minute show
        // identical text.
        tvTime.text = TimeUtil.getTimeByTimeMillisTwo(checkTime!!, "yyyy-MM-dd HH:mm")
        // A null remarks counts as empty. An empty remarks
        // with no selected diary item shows the empty-state section instead.
        if (!item.remarks.isNullOrEmpty() || haveDialy) {
            // Both branches set both sections explicitly. A recycled row that previously showed
            // the empty state is therefore switched back correctly, and the reverse holds as well.
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        } else {
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
        val unitStr: CharSequence
        //    体重单位0：公斤（KG） 1：斤（JIN） 2：磅（LB）  3：英石（ST）
        val unit = item.weightUnit
        // Any value outside 0 to 3 falls back to the same "kg" label as 0. Only the label changes:
        // the numbers below are printed exactly as the record supplies them, with no conversion.
        unitStr = when (unit) {
            0 -> "kg"
            1 -> "斤"
            2 -> "lb"
            3 -> "st:lb"
            else -> "kg"
        }
        // The single unit label goes onto all seven mass fields. For example, weightUnit 2 makes
        // weight, muscle, fat mass, FFM, bone, water and protein all read "lb", and weightUnit 3
        // makes all of them read "st:lb".
        tvWeightUnit.text = unitStr
        tvMuscleUnit.text = unitStr
        tvFatMassUnit.text = unitStr
        tvFFMUnit.text = unitStr
        tvBoneUnit.text = unitStr
        tvWaterUnit.text = unitStr
        tvProteinUnit.text = unitStr
        // The test is exact string equality with "0.00". A weight of "72.50" is shown as is, while
        // "0.00" becomes "--". Other spellings of zero, such as "0" or "0.0", do not match and are
        // printed literally.
        if (item.weight == "0.00") {
            tvWeight.text = "--"
        } else {
            tvWeight.text = item.weight.toString()
        }
        // The grade value picks the icon. 0 hides the icon but keeps its layout space, because
        // INVISIBLE is used rather than GONE. Values 1 to 9 make it visible with weight_standard_1
        // to weight_standard_9; for example, weightType 4 shows weight_standard_4. Any other value
        // leaves the icon exactly as this recycled holder last had it.
        when (item.weightType) {
            0 -> ivWeight.visibility = View.INVISIBLE
            1 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivWeight.visibility = View.VISIBLE
                ivWeight.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // BMI uses "0" as its empty marker, not "0.00". A BMI of "0" shows "--", but "0.00" would
        // be printed as text, and "22.5" is printed as is.
        if (item.bmi == "0") {
            tvBMI.text = "--"
        } else {
            tvBMI.text = item.bmi.toString()
        }
        // BMI grades reuse the same nine weight_standard images and the same rule: 0 hides the
        // icon, 1 to 9 show the matching image, and anything else leaves the previous state.
        when (item.bmiType) {
            0 -> ivBMI.visibility = View.INVISIBLE
            1 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivBMI.visibility = View.VISIBLE
                ivBMI.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Body fat uses the "0.00" marker, like weight. Only that exact string becomes "--".
        if (item.bodyFat == "0.00") {
            tvFat.text = "--"
        } else {
            tvFat.text = item.bodyFat.toString()
        }
        // The icon is driven only by bodyFatType and never looks at the text. A reading shown as
        // "--" can still display a grade icon if its type is nonzero.
        when (item.bodyFatType) {
            0 -> ivFat.visibility = View.INVISIBLE
            1 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivFat.visibility = View.VISIBLE
                ivFat.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Basal metabolism uses the "0" marker, like BMI. Nothing in this method sets
        // ivBasalMetabolism, so that icon keeps whatever state the layout or an earlier bind gave
        // it.
        if (item.basalMetabolism == "0") {
            tvBasalMetabolism.text = "--"
        } else {
            tvBasalMetabolism.text = item.basalMetabolism.toString()
        }
        // The value shown in tvMuscleRate comes from item.muscle. Only the exact string "0.00" is
        // replaced by "--".
        if (item.muscle == "0.00") {
            tvMuscleRate.text = "--"
        } else {
            tvMuscleRate.text = item.muscle.toString()
        }
        // Same 0 / 1 to 9 / other mapping as the weight icon, keyed by muscleType.
        when (item.muscleType) {
            0 -> ivMuscleRate.visibility = View.INVISIBLE
            1 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivMuscleRate.visibility = View.VISIBLE
                ivMuscleRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The muscle weight text comes from muscleWeight and is followed by the shared unit label
        // set earlier, for example "31.20" followed by "kg".
        if (item.muscleWeight == "0.00") {
            tvMuscle.text = "--"
        } else {
            tvMuscle.text = item.muscleWeight.toString()
        }
        // Keyed by muscleWeightType, which is independent of muscleType above. The two muscle
        // icons can therefore show different grades for the same record.
        when (item.muscleWeightType) {
            0 -> ivMuscle.visibility = View.INVISIBLE
            1 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivMuscle.visibility = View.VISIBLE
                ivMuscle.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The fat mass text comes from item.fat, which is separate from bodyFat shown in tvFat.
        // Each field is checked against its own "0.00" marker.
        if (item.fat == "0.00") {
            tvFatMass.text = "--"
        } else {
            tvFatMass.text = item.fat.toString()
        }
        // Same nine-image mapping, keyed by fatType. A value of 0 keeps the icon's space, so
        // neighbouring views do not shift.
        when (item.fatType) {
            0 -> ivFatMass.visibility = View.INVISIBLE
            1 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivFatMass.visibility = View.VISIBLE
                ivFatMass.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The FFM text comes from item.fatWeight. No grade icon is set for this reading here, so
        // ivFFM is left untouched on every bind.
        if (item.fatWeight == "0.00") {
            tvFFM.text = "--"
        } else {
            tvFFM.text = item.fatWeight.toString()
        }
        if (item.bone == "0.00") {
            tvSkeletalMuscleRate.text = "--"
        } else {
            tvSkeletalMuscleRate.text = item.bone.toString()
        }
        // Bone weight follows the "0.00" marker rule and appears next to the shared unit label.
        if (item.boneWeight == "0.00") {
            tvBone.text = "--"
        } else {
            tvBone.text = item.boneWeight.toString()
        }
        // Keyed by boneWeightType. Each block below touches only its own views, so the blocks can
        // be reordered without changing what is shown.
        when (item.boneWeightType) {
            0 -> ivBone.visibility = View.INVISIBLE
            1 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivBone.visibility = View.VISIBLE
                ivBone.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The water rate text comes from item.water. Only the exact string "0.00" becomes "--".
        if (item.water == "0.00") {
            tvWaterRate.text = "--"
        } else {
            tvWaterRate.text = item.water.toString()
        }
        // Keyed by waterType. For example, waterType 7 shows weight_standard_7, while waterType 0
        // hides the icon but keeps its space.
        when (item.waterType) {
            0 -> ivWaterRate.visibility = View.INVISIBLE
            1 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivWaterRate.visibility = View.VISIBLE
                ivWaterRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The water weight text comes from waterWeight and carries the shared unit label, such as
        // "lb" when weightUnit is 2.
        if (item.waterWeight == "0.00") {
            tvWater.text = "--"
        } else {
            tvWater.text = item.waterWeight.toString()
        }
        // Keyed by waterWeightType, separately from waterType, so the rate and the weight of water
        // can carry different grades.
        when (item.waterWeightType) {
            0 -> ivWater.visibility = View.INVISIBLE
            1 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivWater.visibility = View.VISIBLE
                ivWater.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // The protein rate text comes from item.protein, using the same "0.00" marker as the other
        // readings.
        if (item.protein == "0.00") {
            tvProteinRate.text = "--"
        } else {
            tvProteinRate.text = item.protein.toString()
        }
        // Keyed by proteinType. A value such as 10 or -1 matches no branch, so this holder keeps
        // its previous icon.
        when (item.proteinType) {
            0 -> ivProteinRate.visibility = View.INVISIBLE
            1 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivProteinRate.visibility = View.VISIBLE
                ivProteinRate.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // Protein weight is the last reading bound. The rest of convert deals with the diary list,
        // the remarks and the buttons.
        if (item.proteinWeight == "0.00") {
            tvProtein.text = "--"
        } else {
            tvProtein.text = item.proteinWeight.toString()
        }
        // Keyed by proteinWeightType, with the same mapping as every other graded icon in this
        // method.
        when (item.proteinWeightType) {
            0 -> ivProtein.visibility = View.INVISIBLE
            1 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivProtein.visibility = View.VISIBLE
                ivProtein.setImageResource(R.mipmap.weight_standard_9)
            }
        }
        // A new nested adapter and layout manager are created on every bind, so nothing from a
        // previous record's diary list carries over to this row.
        val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
        val adapter = WGDiaryInfoAdapter()
        // The layout manager gets its context from BaseApplication rather than from the row's own
        // view.
        val manager = LinearLayoutManager(BaseApplication.context)
        manager.orientation = OrientationHelper.VERTICAL
        dialyInfoRV.layoutManager = manager
        dialyInfoRV.adapter = adapter
        // The nested list receives this record's diaryList directly, and the notify call that
        // follows asks it to redraw. An empty diaryList gives an empty nested list while the
        // surrounding section may still be visible because of the remarks.
        adapter.setNewData(item.diaryList)
        adapter.notifyDataSetChanged()
        // A null remarks is shown as empty text.
        tvRemarksText.text = item.remarks ?: ""
        // helper.layoutPosition is read when the button is tapped, not when the row is bound, so a
        // row that has moved since binding reports its new position. item is the record captured
        // at bind time. The !! requires a listener to be registered by then.
        btnAddDiary.setOnClickListener { mEditListener!!.onItemEdit(helper.layoutPosition, item) }
        // The edit button calls the same onItemEdit as the add button, with the same arguments.
        // The listener cannot tell which of the two buttons was pressed from this call alone.
        editDiary.setOnClickListener { mEditListener!!.onItemEdit(helper.layoutPosition, item) }
    }

    /**
     * Callback for row actions. onItemEdit receives the adapter position and the whole day record.
     */
    interface OnItemEditListener {
        /**
         * position is the view holder's layout position at the moment of the tap, and data is the
         * whole WGDiaryDayData record that was bound into that row.
         */
        fun onItemEdit(position: Int, data: WGDiaryDayData)
        /**
         * Receives a row position and a nullable string id instead of the full record.
         */
        fun onItemSuggestion(position: Int, id: String?)
    }
}
