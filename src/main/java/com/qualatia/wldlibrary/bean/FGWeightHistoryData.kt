package com.qualatia.wldlibrary.bean

/**
 * 历史数据
 */
data class FGWeightHistoryData(
    /**
     * 历史数据
     */
    var wgHistoryAddDtoList:ArrayList<DevicesWeightResultData> = arrayListOf()
)
