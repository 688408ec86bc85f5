/*
 * When invoked, requests watch history through the fragment's view model, but only while the chart
 * is INVISIBLE, passing family id, type, top type and device id.
 */
package com.melrirex.medisana.watch.ui

import android.view.View

class ChartVisibilityAction(private val fragment: BPWWatchFragment) :
    () -> Unit {
    override fun invoke() {
        if (fragment.mBinding.chart.visibility == View.INVISIBLE){
            fragment.mViewModel!!.requestWatchHistory(
                fragment.mActivity,
                fragment.familyId!!,
                fragment.isType!!.toString(),
                fragment.isTopType!!.toString(),
                fragment.devicesControllerDataBeans!!.id
            )
        }
    }
}
