/*
 * Shows banner images from resource ids and sets one shared TextView to the hint at the same
 * position.
 */
package com.melrirex.medisana.weight.ui

import android.widget.TextView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class WeightHintBannerAdapter(
    imageIds: List<Int>,
    private val tvHint: TextView,
    private val hints: List<String>,
) : BannerImageAdapter<Int>(imageIds) {
    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
        // hints needs at least as many entries as imageIds.
        tvHint.text = hints[position]
        holder.imageView.setImageResource(data)
    }
}
