package com.melrirex.medisana.weight.ui

import android.view.View

/** Requests the weight history while the chart is still hidden. */
internal class WeightHistoryRequest(private val fragment: FGWeightFragment, private val chart: View) : () -> Unit {
    /**
     * Does nothing once the chart is VISIBLE or GONE.
     */
    override fun invoke() {
        if (chart.visibility == View.INVISIBLE) {
            // Throws if familyId, isType or devicesControllerDataBeans is still null.
            fragment.mViewModel!!.requestWeightHistory(fragment.mActivity, fragment.familyId!!, fragment.isType!!.toString(), fragment.mouth, fragment.devicesControllerDataBeans!!.id)
        }
    }
}
