/*
 * Pairs the ECG detail and outline image strings; both are nullable and default to null.
 */
package com.qualatia.wldlibrary.bean

data class EcgImgData(
    var ecgDetailsImg:String? = null,
    var ecgOutlineImg:String?= null
)
