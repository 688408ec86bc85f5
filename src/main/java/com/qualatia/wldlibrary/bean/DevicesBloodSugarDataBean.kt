/*
 * Holds one blood sugar device record, and its bsExceptionVoList carries a list of
 * DevicesBloodSugarExceptionData count entries.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * bloodSugar is a String defaulting to "0", unlike the other strings, which default to empty.
 */
data class DevicesBloodSugarDataBean(
        var createdTime: Long = 0,
        var updatedTime: Long = 0,
        var lastCheckTime: Long = 0,
        var userId: Long = 0,
        var bloodSugar: String = "0",
        var familyId: Long = 0,
        var bloodSugarUnitType: Int = 0,
        var deviceId: String = "",
        var serialNumber: String = "",
        var issueDesc: String = "",
        var productImg: String = "",
        var bsExceptionVoList: ArrayList<DevicesBloodSugarExceptionData> = arrayListOf()
)
