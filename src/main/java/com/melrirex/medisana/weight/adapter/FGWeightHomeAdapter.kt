/*
 * Binds one body-composition metric card per FGWeightMeasureData in a BaseQuickAdapter list.
 * convert picks a title icon from the item's type string and a status icon from desImgType, then
 * writes the title and value. It also fills an expandable detail area with a segmented progress
 * bar built from the item's line data, plus either a total text or an analysis and suggestion
 * pair. Each bind resets that area to collapsed with a down arrow, and a click on the title row
 * toggles it while isShowMore is set. The open state lives only in view visibility, never in the
 * item.
 */
package com.melrirex.medisana.weight.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.FGWeightMeasureData
import com.qualatia.wldlibrary.ktx.isVisible
import com.qualatia.wldlibrary.widget.SegmentedProgressBar

/**
 * Keeps no state of its own: the layout and the initial list come from the caller, and all per-row
 * work happens in convert.
 */
class FGWeightHomeAdapter :
    BaseQuickAdapter<FGWeightMeasureData, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<FGWeightMeasureData>?) : super(
        layoutResId,
        data
    )

    override fun convert(helper: BaseViewHolder, item: FGWeightMeasureData) {
        val ivTitle = helper.getView<ImageView>(R.id.ivTitle)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val ivMore = helper.getView<ImageView>(R.id.ivMore)
        val tvValue = helper.getView<TextView>(R.id.tvValue)
        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        val llContent = helper.getView<LinearLayout>(R.id.llContent)
        val progressBar = helper.getView<SegmentedProgressBar>(R.id.progressBar)
        val llTarget = helper.getView<LinearLayout>(R.id.llTarget)
        val tvTarget = helper.getView<TextView>(R.id.tvTarget)
        val tvSuggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        val clTitle = helper.getView<ConstraintLayout>(R.id.clTitle)
        // Maps each known type key to its title icon. A type not listed here leaves whatever image
        // the recycled ImageView already shows.
        when(item.type){
            "weight" -> ivTitle.setImageResource(R.mipmap.ic_fg_weight)
            "protein" -> ivTitle.setImageResource(R.mipmap.ic_fg_protein_rate)
            "muscle" -> ivTitle.setImageResource(R.mipmap.ic_fg_muscle_rate)
            "bmi" -> ivTitle.setImageResource(R.mipmap.ic_fg_bmi)
            "fat" -> ivTitle.setImageResource(R.mipmap.ic_fg_fat_mass)
            "physicalAge" -> ivTitle.setImageResource(R.mipmap.ic_fg_body_age)

            "bodyFat" -> ivTitle.setImageResource(R.mipmap.ic_fg_body_fat)
            "fatWeight" -> ivTitle.setImageResource(R.mipmap.ic_fg_ffm)
            "bone" -> ivTitle.setImageResource(R.mipmap.ic_fg_skeletal_muscle)
            "muscleWeight" -> ivTitle.setImageResource(R.mipmap.ic_fg_muscle)
            "water" -> ivTitle.setImageResource(R.mipmap.ic_fg_water)
            "waterWeight" -> ivTitle.setImageResource(R.mipmap.ic_fg_water_rate)
            "subcutaneousFatPercent" -> ivTitle.setImageResource(R.mipmap.ic_fg_sat)
            "visceralFat" -> ivTitle.setImageResource(R.mipmap.ic_fg_visceral_fat)
            "basalMetabolism" -> ivTitle.setImageResource(R.mipmap.ic_fg_base_metabolism)
            "bmiFat" -> ivTitle.setImageResource(R.mipmap.ic_fg_fat_level)
            "weightStandard" -> ivTitle.setImageResource(R.mipmap.ic_fg_standard_weight)
            "boneWeight" -> ivTitle.setImageResource(R.mipmap.ic_fg_bone)
            "whr" -> ivTitle.setImageResource(R.mipmap.ic_fg_buttocks)
            "bodyType" -> ivTitle.setImageResource(R.mipmap.ic_fg_body_shape)
            "proteinWeight" -> ivTitle.setImageResource(R.mipmap.ic_fg_protein)
        }

        tvTitle.setText(item.title)
        // A value of 0 hides the status icon, and 1 to 9 select weight_standard_1 to
        // weight_standard_9, so 4 shows weight_standard_4. Any other value leaves ivStatus as the
        // previous bind left it.
        when (item.desImgType) {
            0 -> ivStatus.visibility = View.GONE
            1 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_1)
            }
            2 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_2)
            }
            3 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_3)
            }
            4 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_4)
            }
            5 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_5)
            }
            6 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_6)
            }
            7 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_7)
            }
            8 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_8)
            }
            9 -> {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.weight_standard_9)
            }

        }
        tvValue.setText(item.value)

        // The row is reset to collapsed before anything else because views are recycled. Without
        // this, a row scrolled back into view could keep another item's expanded area and up
        // arrow.
        llContent.visibility = View.GONE
        ivMore.setImageResource(R.mipmap.ic_arrow_down)
        if (item.isShowMore) {
            ivMore.visibility = View.VISIBLE
            val line = item.line
            // The bar is drawn only when line data exists, is flagged to show and has at least one
            // color. Otherwise it is hidden, so stale segments from an earlier item cannot appear.
            if (line != null && line.isShow && line.colors.isNotEmpty()) {
                progressBar.visibility = View.VISIBLE
                val colors = mutableListOf<Int>()
                for (color in line.colors) {
                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException for anything it cannot parse, which aborts this
                    // bind.
                    colors.add(Color.parseColor(color))
                }
                progressBar.setData(
                    colors,
                    line.msgs, line.values
                )
                // valueColor goes through the same parse, so it must also be a valid color string
                // whenever the bar is shown.
                progressBar.setThumbColor(Color.parseColor(line.valueColor))
                progressBar.setProgress(line.valueRatio)
                // postInvalidate schedules a redraw so the new segments and thumb position get
                // painted.
                progressBar.postInvalidate()
            } else {
                progressBar.visibility = View.GONE
            }
            // A non-empty totalText replaces the analysis block. An empty one shows that block,
            // filled with analysisText and proposeText, instead.
            if (item.totalText.isNotEmpty()) {
                llTarget.visibility = View.GONE
                tvTotal.visibility = View.VISIBLE
                tvTotal.setText(item.totalText)
            } else {
                llTarget.visibility = View.VISIBLE
                tvTotal.visibility = View.GONE
                tvTarget.setText(item.analysisText)
                tvSuggestion.setText(item.proposeText)
            }

        } else {
            ivMore.visibility = View.GONE
            llContent.visibility = View.GONE
        }

        // The listener captures this bind's item and views and is replaced on every bind. It only
        // flips visibility and the arrow, so a rebind of the row collapses it again.
        clTitle.setOnClickListener {
            if (item.isShowMore) {
                if (llContent.isVisible) {
                    ivMore.setImageResource(R.mipmap.ic_arrow_down)
                    llContent.visibility = View.GONE
                } else {
                    ivMore.setImageResource(R.mipmap.ic_arrow_up)
                    llContent.visibility = View.VISIBLE
                }
            }


        }


    }
}
