/*
 * Mutable holder for a heart-rate target flag, three bpm figures and a completion date.
 */
package com.qualatia.wldlibrary.bean

data class AIHeartRateTargetDataBean(
    var id: Long = 0L,
    var isHasTarget: Boolean = false,
    var bpm: Int = 0,
    var bpmSub: Int = 0,
    var bpmLast: Int = 0,//上一次
    var bpmCompleteDate: String = ""//上一次
)
