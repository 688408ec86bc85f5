/*
 * Shows health measurement categories as rows of an icon plus a name, choosing the icon from each
 * item's numeric type.
 */
package com.melrirex.medisana.deepseek.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class HealthTypeAdapter(layoutResId: Int, data: MutableList<HealthTypeData>) :
    BaseQuickAdapter<HealthTypeData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HealthTypeData) {
        val ivType = helper.getView<ImageView>(R.id.ivType)
        val tvType = helper.getView<TextView>(R.id.tvType)
        tvType.setText(item.name)
        // Types 0 to 4 map to temperature, blood pressure, heart rate, blood oxygen and weight.
        // Any other value sets no image, so the view keeps whatever it showed before.
        when (item.type) {
            0 -> ivType.setImageResource(R.mipmap.ic_ai_temperature)
            1 -> ivType.setImageResource(R.mipmap.ic_ai_blood_pressure)
            2 -> ivType.setImageResource(R.mipmap.ic_ai_heart_rate)
            3 -> ivType.setImageResource(R.mipmap.ic_ai_blood_oxygen)
            4 -> ivType.setImageResource(R.mipmap.ic_ai_weight)
        }
    }
}
