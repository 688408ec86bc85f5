/*
 * Shows a toast from any Context, short unless a duration is given.
 */
package com.qualatia.wldlibrary.ktx

import android.content.Context
import android.widget.Toast

fun Context.toast(msg: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}
