package com.melrirex.medisana.weight.ui

import android.annotation.SuppressLint
import android.view.View
import com.github.mikephil.charting.data.Entry
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightChartBinding
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean

/**
 * Shows weight history as thirteen charts, one per metric, plus one comparison row per metric.
 * Each comparison row holds lastDataValue, lastDataCompareValue and an up or down icon.
 * setTypesData fills all of them from a single list whose first row also carries the comparison
 * data and the per-metric max values.
 */
class FGWeightChartActivity : BaseActivity<ActivityFgWeightChartBinding, WeightViewModel>() {

    /**
     * This value is passed unchanged to all thirteen chart init calls, and setTypesData never
     * changes it. Every chart therefore receives the value held at the time of the call. It starts
     * at 0.
     */
    private var unit = 0

    // グラフの表示データを設定する
    @SuppressLint("SetTextI18n")
    private fun setTypesData(listData: MutableList<DevicesWeightHistoryBean>) {

        // 全体データ
        val weight = ArrayList<Entry>()
        // On the data path, every list here ends with exactly one Entry per listData row. That
        // keeps x = i lined up across all thirteen charts and with listData itself. On the marker
        // path the lists stay empty.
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


        // Only the first row is checked for the marker dateStr, and the whole list is then treated
        // as either all data or none. listData must hold at least one row, because index 0 is read
        // before any size check. Every *Max value is a val declared without an initializer, so
        // both branches below must assign all thirteen of them. Adding a metric means assigning it
        // in each branch, or the chart calls at the end will not compile.
        if (listData[0].dateStr != "无数据") {
            // 全体データ設定
            for (i in listData.indices) {
                // 体重
                if (listData[i].weight != "") {
                    // Only the empty string counts as missing. Any other value must parse as a
                    // Float, or toFloat throws NumberFormatException and the method stops before
                    // any chart init is called. For example, "65.3" in row 2 becomes Entry(2f,
                    // 65.3f). The x value is the row index, not a time, so the order of listData
                    // is the order of points.
                    weight.add(Entry(i.toFloat(), listData[i].weight.toFloat()))
                } else {
                    // A blank field becomes a point at 0 rather than being skipped. This keeps the
                    // series length equal to listData.size, so later indices do not shift left and
                    // stay aligned with the other twelve series.
                    weight.add(Entry(i.toFloat(), 0f))
                }

                // BMI
                if (listData[i].bmi != "") {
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
                    water.add(Entry(i.toFloat(), listData[i].water.toFloat()))
                } else {
                    water.add(Entry(i.toFloat(), 0f))
                }

                // 骨量
                if (listData[i].bone != "") {
                    bone.add(Entry(i.toFloat(), listData[i].bone.toFloat()))
                } else {
                    bone.add(Entry(i.toFloat(), 0f))
                }

                // 基礎代謝
                if (listData[i].basalMetabolism != "") {
                    basalMetabolism.add(Entry(i.toFloat(), listData[i].basalMetabolism.toFloat()))
                } else {
                    basalMetabolism.add(Entry(i.toFloat(), 0f))
                }

                // 除脂肪体重
                if (listData[i].fatWeight != "") {
                    fatWeight.add(Entry(i.toFloat(), listData[i].fatWeight.toFloat()))
                } else {
                    fatWeight.add(Entry(i.toFloat(), 0f))
                }

                // 腹部脂肪
                if (listData[i].subcutaneousFatPercent != "") {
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
                    visceralFat.add(Entry(i.toFloat(), listData[i].visceralFat.toFloat()))
                } else {
                    visceralFat.add(Entry(i.toFloat(), 0f))
                }

                // 骨格筋重量
                if (listData[i].muscleWeight != "") {
                    muscleWeight.add(Entry(i.toFloat(), listData[i].muscleWeight.toFloat()))
                } else {
                    muscleWeight.add(Entry(i.toFloat(), 0f))
                }

                // 骨量
                if (listData[i].boneWeight != "") {
                    boneWeight.add(Entry(i.toFloat(), listData[i].boneWeight.toFloat()))
                } else {
                    boneWeight.add(Entry(i.toFloat(), 0f))
                }

                // タンパク質
                if (listData[i].protein != "") {
                    protein.add(Entry(i.toFloat(), listData[i].protein.toFloat()))
                } else {
                    protein.add(Entry(i.toFloat(), 0f))
                }

                // 体内年齢
                if (listData[i].physicalAge != "") {
                    physicalAge.add(Entry(i.toFloat(), listData[i].physicalAge.toFloat()))
                } else {
                    physicalAge.add(Entry(i.toFloat(), 0f))
                }

            }

            // 比較データ設定
            if (listData[0].compareList.size != 0) {
                // 比較データを表示に設定する
                initCompareVisible()

                // Only the first row's compareList is read. If two entries share a typeIndex, the
                // later one wins, since each branch overwrites the same views. When compareList is
                // empty, neither initCompareVisible nor initCompare runs, so the comparison views
                // keep whatever state they had before this call.
                for (i in listData[0].compareList.indices) {
                    // 比較値の種類: -1 減少, 0 変化なし, 1 増加
                    when (listData[0].compareList[i].typeIndex) {
                        // typeIndex picks which comparison row is filled. Only 0, 1, 2, 4, 5, 7,
                        // 8, 10, 12, 13, 14, 15 and 16 are handled. Any other value, including 3,
                        // 6, 9 and 11, is skipped without touching any view. The -1/0/1 values in
                        // the comment above belong to compareValueType, which is matched inside
                        // each branch.
                        0 -> {
                            // 体重
                            mBinding.tvWeight.text = listData[0].compareList[i].lastDataValue
                            // The text is assigned before compareValueType is checked, so it is
                            // updated even when the case below hides it. If compareValueType is
                            // outside -1, 0 and 1, neither visibility nor the icon changes. The
                            // new text then shows next to whatever icon was set before.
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
                                    // A compareValueType of 0 hides both the icon and the change
                                    // text. Only -1 and 1 make them visible, with the down or up
                                    // icon respectively.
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
                        // typeIndex 4 fills the FFM views. The FFM chart at the end is built from
                        // the fatWeight series and fatWeightMax.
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
                        // typeIndex 7 fills the BoneRate views and 8 fills the BoneWeight views,
                        // even though both carry the same label. Their charts take the bone and
                        // boneWeight series respectively.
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
                        // typeIndex 10 fills the ProteinRate views and 12 fills the WaterRate
                        // views. The matching charts use the protein and water series.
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
                        // typeIndex 13 fills the SAT views. Their chart takes the
                        // subcutaneousFatPercent series and subcutaneousFatPercentMax.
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
                // A max of 0 in the first row is replaced by 200, and any non-zero value is passed
                // on as given. Only listData[0] supplies the bounds for every metric; the max
                // fields of later rows are never read.
                200f
            } else {
                // For example, a weightMax of 150 is passed on as 150f, while a weightMax of 0
                // becomes 200f.
                listData[0].weightMax.toFloat()
            }

            // BMI
            bmiMax = if (listData[0].bmiMax == 0) {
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
            // initCompare runs here instead of initCompareVisible, and every metric falls back to
            // the 200 bound. The Entry lists are still empty, so each chart init receives the full
            // listData but no points.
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
}
