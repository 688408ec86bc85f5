package com.melrirex.medisana.temperature.adapter

/**
 * 日期选择栏数据
 */
data class TabTypeData(
        /**类别名*/
        var name:String="",
        /**是否选中该类别**/
        var isCheck:Boolean=false
)
