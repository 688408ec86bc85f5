/*
 * A second shared click listener that likewise ignores every click.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.view.View

internal object NoOpClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {
        // 空实现
    }
}
