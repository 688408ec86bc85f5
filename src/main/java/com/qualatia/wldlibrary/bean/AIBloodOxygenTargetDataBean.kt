/*
 * Mutable blood-oxygen target record whose fields all default, allowing a no-argument constructor.
 */
package com.qualatia.wldlibrary.bean

data class AIBloodOxygenTargetDataBean(
    var id: Long=0,
    var isHasTarget: Boolean = false,
    var spo: Int = 0,
    var spoSub: Int = 0,
    var spoLast: Int = 0,
    var spoCompleteDate: String = "",
)
