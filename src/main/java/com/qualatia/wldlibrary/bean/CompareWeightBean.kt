/*
 * Groups device, family and compare ids with a weight, all kept as strings.
 */
package com.qualatia.wldlibrary.bean

data class CompareWeightBean(
        var deviceId: String = "",
        var familyId: String = "",
        var weight: String = "",
        var compareId: String = ""
)
