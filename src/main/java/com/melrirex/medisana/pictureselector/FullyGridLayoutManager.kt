package com.melrirex.medisana.pictureselector

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager for the picture grid inside a scrolling page.
 */
class FullyGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
