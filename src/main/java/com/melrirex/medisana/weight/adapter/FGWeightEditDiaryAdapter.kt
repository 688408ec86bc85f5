/*
 * Shows one day of weight-diary data per list row, using the layout id passed to BaseQuickAdapter.
 * BaseQuickAdapter calls convert for each row it binds. convert looks up every view by id and
 * picks between the filled and empty panels from the remarks and the selected diary entries. It
 * then writes one shared unit label and fills each body measurement with its text and, for most of
 * them, a level icon. Taps on the edit icon go to the single OnItemEditListener kept in
 * mEditListener, which the hosting screen sets through setOnItemEditListener; until it does, taps
 * do nothing.
 */
package com.melrirex.medisana.weight.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * Row adapter for WGDiaryDayData items. layoutResId must name a layout that holds every view id
 * looked up in convert, because each of them is asked for on every bind.
 */
class FGWeightEditDiaryAdapter(
    layoutResId: Int, 
    data: MutableList<WGDiaryDayData>?
) : BaseQuickAdapter<WGDiaryDayData, BaseViewHolder>(layoutResId, data) {

    /**
     * 点击事件回调
     */
    private var mEditListener: OnItemEditListener? = null

    /**
     * Callback for the edit icon of a row; it gets the adapter position read at the moment of the
     * tap.
     */
    interface OnItemEditListener {
        /**
         * The position comes from helper.adapterPosition, which RecyclerView reports as
         * NO_POSITION (-1) if the holder has left the adapter by the time of the tap.
         */
        fun onItemEdit(position: Int)
    }

    /**
     * Keeps only one listener: a later call replaces the earlier one.
     */
    fun setOnItemEditListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    /**
     * 绑定数据到视图
     */
    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        // Every field of the row is looked up by id first. RecyclerView reuses holders, so most of
        // these views are written again below, replacing the values of whatever day was bound to
        // this holder before.
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)
        val tvSuggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)
        val tvWeight = helper.getView<TextView>(R.id.tvWeight)
        val ivWeight = helper.getView<ImageView>(R.id.ivWeight)
        val tvWeightUnit = helper.getView<TextView>(R.id.tvWeightUnit)
        val tvBMI = helper.getView<TextView>(R.id.tvBMI)
        val ivBMI = helper.getView<ImageView>(R.id.ivBMI)
        val tvFat = helper.getView<TextView>(R.id.tvFat)
        val ivFat = helper.getView<ImageView>(R.id.ivFat)
        val tvBasalMetabolism = helper.getView<TextView>(R.id.tvBasalMetabolism)
        val ivBasalMetabolism = helper.getView<ImageView>(R.id.ivBasalMetabolism)
        val tvMuscleRate = helper.getView<TextView>(R.id.tvMuscleRate)
        val ivMuscleRate = helper.getView<ImageView>(R.id.ivMuscleRate)
        val tvMuscle = helper.getView<TextView>(R.id.tvMuscle)
        val ivMuscle = helper.getView<ImageView>(R.id.ivMuscle)
        val tvMuscleUnit = helper.getView<TextView>(R.id.tvMuscleUnit)
        val tvFatMass = helper.getView<TextView>(R.id.tvFatMass)
        val ivFatMass = helper.getView<ImageView>(R.id.ivFatMass)
        val tvFatMassUnit = helper.getView<TextView>(R.id.tvFatMassUnit)
        val tvFFM = helper.getView<TextView>(R.id.tvFFM)
        val ivFFM = helper.getView<ImageView>(R.id.ivFFM)
        val tvFFMUnit = helper.getView<TextView>(R.id.tvFFMUnit)
        val tvSkeletalMuscleRate = helper.getView<TextView>(R.id.tvSkeletalMuscleRate)
        val ivSkeletalMuscleRate = helper.getView<ImageView>(R.id.ivSkeletalMuscleRate)
        val tvBone = helper.getView<TextView>(R.id.tvBone)
        val ivBone = helper.getView<ImageView>(R.id.ivBone)
        val tvBoneUnit = helper.getView<TextView>(R.id.tvBoneUnit)
        val tvWaterRate = helper.getView<TextView>(R.id.tvWaterRate)
        val ivWaterRate = helper.getView<ImageView>(R.id.ivWaterRate)
        val tvWater = helper.getView<TextView>(R.id.tvWater)
        val ivWater = helper.getView<ImageView>(R.id.ivWater)
        val tvWaterUnit = helper.getView<TextView>(R.id.tvWaterUnit)
        val tvProteinRate = helper.getView<TextView>(R.id.tvProteinRate)
        val ivProteinRate = helper.getView<ImageView>(R.id.ivProteinRate)
        val tvProtein = helper.getView<TextView>(R.id.tvProtein)
        val ivProtein = helper.getView<ImageView>(R.id.ivProtein)
        val tvProteinUnit = helper.getView<TextView>(R.id.tvProteinUnit)
        
        // The day's diary groups; each group holds a diaryDictList of entries that carry an
        // isSelect flag.
        val diaryDictPostDatas = item.diaryList
        
        // True when any diary entry of the day is selected
        var dataState = false
        // Scans every entry of every group. The flag only ever turns on, so one selected entry
        // anywhere is enough, and an empty diaryList leaves it false. Example: groups [[false,
        // false], [false, true]] give true; [[false], []] give false.
        for (diaryDictPostData in diaryDictPostDatas) {
            // diaryDictList and isSelect are asserted non-null with !!, so a group with a null
            // list or an entry with a null flag throws NullPointerException during binding.
            for (diaryPostData in diaryDictPostData.diaryDictList!!) {
                if (diaryPostData.isSelect!!) {
                    dataState = true
                }
            }
        }
        
        // checkTime must be non-null because of !!; TimeUtil turns it into text in the
        // year-month-day hour:minute pattern given here.
        tvTime.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!, "yyyy-MM-dd HH:mm")
        tvRemarksText.text = item.remarks
        // The position is read inside the click lambda, not at bind time. It therefore matches the
        // row's place when tapped, even if items above it were inserted or removed without this
        // row being bound again.
        editDiary.setOnClickListener { mEditListener?.onItemEdit(helper.adapterPosition) }
        
        // Either condition selects the filled panel. Example: remarks "" with no selected entry
        // shows the empty panel; remarks "" with one selected entry shows the filled panel. Both
        // branches set the two panels to opposite states, so exactly one of them is visible.
        if (item.remarks != "" || dataState) {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        } else {
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
        
        // Unit label shared by all mass values
        val unit = when (item.weightUnit) {
            // weightUnit codes map 0 to kg, 1 to 斤, 2 to lb and 3 to st:lb; any other code, such
            // as 7, falls back to kg.
            0 -> "kg"
            1 -> "斤"
            2 -> "lb"
            3 -> "st:lb"
            else -> "kg"
        }
        // Only the label text changes here; the numbers below are shown as stored on the item,
        // with no unit conversion in this method. Example: weightUnit 2 labels all seven mass
        // fields lb.
        tvWeightUnit.text = unit
        tvMuscleUnit.text = unit
        tvFatMassUnit.text = unit
        tvFFMUnit.text = unit
        tvBoneUnit.text = unit
        tvWaterUnit.text = unit
        tvProteinUnit.text = unit
        
        // The blank test is an exact string match: "0.00" becomes "--", while "0" or "0.0" would
        // be printed as they are.
        if ("0.00" == item.weight) {
            tvWeight.text = "--"
        } else {
            tvWeight.text = item.weight.toString()
        }
        
        // Weight Type Icons
        when (item.weightType) {
            // 0 hides the icon with INVISIBLE, which keeps its space so the text beside it does
            // not move. 1 to 9 show the icon with the weight_standard image of the same number,
            // for example weightType 4 shows weight_standard_4. Any other value matches no branch
            // and leaves the icon's visibility and image as they were.
            0 -> ivWeight.visibility = View.INVISIBLE
            1 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivWeight.visibility = View.VISIBLE; ivWeight.setImageResource(R.mipmap.weight_standard_9) }
        }
        
        // BMI
        if ("0" == item.bmi) {
            // BMI uses "0" as its blank marker instead of "0.00", so a BMI of "0.00" would be
            // printed rather than replaced by "--".
            tvBMI.text = "--"
        } else {
            tvBMI.text = item.bmi.toString()
        }
        // bmiType follows the same 0 and 1–9 scheme and reuses the weight_standard images; a value
        // outside 0–9 leaves the icon unchanged.
        when (item.bmiType) {
            0 -> ivBMI.visibility = View.INVISIBLE
            1 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivBMI.visibility = View.VISIBLE; ivBMI.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Fat
        if ("0.00" == item.bodyFat) {
            // bodyFat is blanked only on the exact string "0.00".
            tvFat.text = "--"
        } else {
            tvFat.text = item.bodyFat.toString()
        }
        // Each measurement has its own type field, so one row can show, say, level 2 beside the
        // weight and level 5 beside the fat value.
        when (item.bodyFatType) {
            0 -> ivFat.visibility = View.INVISIBLE
            1 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivFat.visibility = View.VISIBLE; ivFat.setImageResource(R.mipmap.weight_standard_9) }
        }

        // BMR (no level icon)
        if ("0" == item.basalMetabolism) {
            // Like BMI, basal metabolism compares against "0", not "0.00".
            tvBasalMetabolism.text = "--"
        } else {
            tvBasalMetabolism.text = item.basalMetabolism.toString()
        }

        // Muscle Rate
        if ("0.00" == item.muscle) {
            // Muscle rate reads item.muscle, while the muscle mass below reads item.muscleWeight.
            // Each has its own type field: muscleType here, muscleWeightType below.
            tvMuscleRate.text = "--"
        } else {
            tvMuscleRate.text = item.muscle.toString()
        }
        when (item.muscleType) {
            0 -> ivMuscleRate.visibility = View.INVISIBLE
            1 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivMuscleRate.visibility = View.VISIBLE; ivMuscleRate.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Muscle
        if ("0.00" == item.muscleWeight) {
            // muscleWeight shares the unit label set from weightUnit, so its number is read in
            // whichever unit that code names.
            tvMuscle.text = "--"
        } else {
            tvMuscle.text = item.muscleWeight.toString()
        }
        // Same icon scheme, driven only by muscleWeightType.
        when (item.muscleWeightType) {
            0 -> ivMuscle.visibility = View.INVISIBLE
            1 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivMuscle.visibility = View.VISIBLE; ivMuscle.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Fat Mass
        if ("0.00" == item.fat) {
            // Fat mass text comes from item.fat, which is a separate field from the item.bodyFat
            // shown in tvFat.
            tvFatMass.text = "--"
        } else {
            tvFatMass.text = item.fat.toString()
        }
        // fatType drives ivFatMass with the same 0 and 1–9 mapping.
        when (item.fatType) {
            0 -> ivFatMass.visibility = View.INVISIBLE
            1 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivFatMass.visibility = View.VISIBLE; ivFatMass.setImageResource(R.mipmap.weight_standard_9) }
        }

        // FFM
        if ("0.00" == item.fatWeight) {
            // The FFM row is filled from item.fatWeight, with its unit label taken from weightUnit
            // earlier.
            tvFFM.text = "--"
        } else {
            tvFFM.text = item.fatWeight.toString()
        }

        // Skeletal Muscle (骨骼肌)
        if ("0.00" == item.bone) {
            // tvSkeletalMuscleRate is filled from item.bone, while the bone mass row below uses
            // item.boneWeight.
            tvSkeletalMuscleRate.text = "--"
        } else {
            tvSkeletalMuscleRate.text = item.bone.toString()
        }

        // Bone Weight
        if ("0.00" == item.boneWeight) {
            // boneWeight "0.00" becomes "--"; any other string is shown next to the shared unit
            // label.
            tvBone.text = "--"
        } else {
            tvBone.text = item.boneWeight.toString()
        }
        // boneWeightType picks ivBone's image the same way as the other type fields.
        when (item.boneWeightType) {
            0 -> ivBone.visibility = View.INVISIBLE
            1 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivBone.visibility = View.VISIBLE; ivBone.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Water Rate
        if ("0.00" == item.water) {
            // Water rate and water mass come from water and waterWeight. Example: water "0.00"
            // shows "--" in tvWaterRate, while waterWeight "30.5" still shows in tvWater.
            tvWaterRate.text = "--"
        } else {
            tvWaterRate.text = item.water.toString()
        }
        // The icon depends only on waterType, not on whether the text was blanked, so "--" can
        // appear next to a visible level icon.
        when (item.waterType) {
            0 -> ivWaterRate.visibility = View.INVISIBLE
            1 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivWaterRate.visibility = View.VISIBLE; ivWaterRate.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Water Weight
        if ("0.00" == item.waterWeight) {
            // waterWeight is shown in the shared unit unless it is exactly "0.00".
            tvWater.text = "--"
        } else {
            tvWater.text = item.waterWeight.toString()
        }
        // waterWeightType is handled independently of waterType above, so the two water icons can
        // show different levels.
        when (item.waterWeightType) {
            0 -> ivWater.visibility = View.INVISIBLE
            1 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivWater.visibility = View.VISIBLE; ivWater.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Protein Rate
        if ("0.00" == item.protein) {
            // protein uses the same exact "0.00" test as the other rates.
            tvProteinRate.text = "--"
        } else {
            tvProteinRate.text = item.protein.toString()
        }
        // proteinType sets ivProteinRate the same way: 0 makes it invisible but keeps its space,
        // and 1–9 pick the matching image.
        when (item.proteinType) {
            0 -> ivProteinRate.visibility = View.INVISIBLE
            1 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivProteinRate.visibility = View.VISIBLE; ivProteinRate.setImageResource(R.mipmap.weight_standard_9) }
        }

        // Protein Weight
        if ("0.00" == item.proteinWeight) {
            // proteinWeight is the last mass field that uses the shared unit label.
            tvProtein.text = "--"
        } else {
            tvProtein.text = item.proteinWeight.toString()
        }
        // Last icon block; after it convert returns, with every view it handles set from this
        // day's item.
        when (item.proteinWeightType) {
            0 -> ivProtein.visibility = View.INVISIBLE
            1 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_1) }
            2 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_2) }
            3 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_3) }
            4 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_4) }
            5 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_5) }
            6 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_6) }
            7 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_7) }
            8 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_8) }
            9 -> { ivProtein.visibility = View.VISIBLE; ivProtein.setImageResource(R.mipmap.weight_standard_9) }
        }
    }
}
