/*
 * Wraps a mutable list of weight results in a single object.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

data class FGWeightClaimData(
    var claimWgList: ArrayList<DevicesWeightResultData> = ArrayList()
)
