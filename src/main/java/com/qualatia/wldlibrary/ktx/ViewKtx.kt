package com.qualatia.wldlibrary.ktx

import android.view.View

/**
 * True when the view is VISIBLE; setting it shows the view or makes it GONE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
