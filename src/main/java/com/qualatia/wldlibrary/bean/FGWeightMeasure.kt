package com.qualatia.wldlibrary.bean

/**
 * 体质任务
 */
data class FGWeightMeasure(
    /**
     * 是否可以打开
     */
    var isOpenable: Boolean = false,

    /**
     * 数据集合
     */
    var dataList: ArrayList<FGWeightMeasureData> = arrayListOf()
)
