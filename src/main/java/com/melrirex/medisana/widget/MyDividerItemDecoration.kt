/*
 * Draws a 4-pixel divider strip under each visible RecyclerView child, painted before the
 * children, with no item offsets reserved for it.
 */
package com.melrirex.medisana.widget

import android.content.Context
import android.graphics.Canvas
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.R

class MyDividerItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    companion object {
        private const val TAG = "MyDividerItemDecoration"
    }

    /**
     * If the drawable resolves to null, no divider is drawn.
     */
    private val mDividerDrawable = ContextCompat.getDrawable(context, R.drawable.shape_divider)
    private val mDividerHeight = 4

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        drawHorizontalDivider(canvas, parent)
    }

    private fun drawHorizontalDivider(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for(i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The strip runs from 4px left of the child's left margin to its right margin and
            // starts at the bottom margin edge; for example, child bottom 200 with bottom margin 8
            // gives top 208 and bottom 212.
            val left = child.left - params.leftMargin - mDividerHeight
            val right = child.right + params.rightMargin
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            Log.i(TAG, "drawHorizontalDivider --- left = $left")
            Log.i(TAG, "drawHorizontalDivider --- right = $right")
            Log.i(TAG, "drawHorizontalDivider --- top = $top")
            Log.i(TAG, "drawHorizontalDivider --- bottom = $bottom")

            mDividerDrawable?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }

    private fun drawVerticalDivider() {

    }
}
