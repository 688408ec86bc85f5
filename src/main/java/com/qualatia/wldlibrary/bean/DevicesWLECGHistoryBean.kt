/*
 * Carries one heart-rate-variability history as text summaries plus three lists; only the string
 * fields have defaults, so callers must supply every list.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

data class DevicesWLECGHistoryBean(
    var heartRateVariabilityMax: String = "",
    var heartRateVariabilityMin: String = "",
    var heartRateVariabilityAvg: String = "",
    var ansToday: String = "",
    var ansAvg: String = "",
    var rmssdRange:  ArrayList<Int>,
    var heartRateVariabilityDataList: ArrayList<WLECGHeartRateVariabilityDataList>,
    var ansDataList: ArrayList<WLECGAnsDataList>

)
