/*
 * Applies a weight summary to the activity only when the measurement is recent. It parses the
 * measure time, stores the current time on the activity and compares the two.
 */
package com.melrirex.medisana.devices.ui

import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.qualatia.wldlibrary.utils.TimeUtil

class ControllorDevicesActivityRecentWeightUpdateAction(
    private val activity: ControllorDevicesActivity,
    private val data: LSWeightBodySummaryData
) : () -> Unit {
    override fun invoke() {
        val timeUtil = TimeUtil(activity.mActivity)
        // weightDatas must be non-null, or the assertion throws.
        val weightDatas = data.weightDatas!!
        val measureTime = timeUtil.getTimeByDataStr(
            weightDatas.measureTime,
            "yyyy-MM-dd HH:mm:ss"
        )
        activity.currentTimes = System.currentTimeMillis()
        // Only measurements taken within the last 20 seconds are applied
        if (activity.currentTimes - measureTime <= 20000L) {
            // For example, a measurement 15000 ms old passes, since 15000 <= 20000, while one
            // 25000 ms old is dropped.
            activity.updateWeightData(data)
        }
    }
}
