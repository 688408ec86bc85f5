/*
 * Maps each two-character uppercase hex type code from the MCU to a readable label.
 */
package com.rensavik.t31sdk.utils

//MCU硬件返回类型
enum class McuResponseType(val code: String, val type: String){
    Connect("5A","连接结果"),
    SittingCid("1D","请求设置CID"),
    Temperature("01","返回温度数据"),
    SyncTime("38","请求同步时间"),
    SyncTimeResult("37","同步时间结果"),
    Battery("B1","电量"),
    FF("FF","错误")
}
