/*
 * Mutable ECG result record holding heart rates, chart images, RR statistics and raw data, all as
 * strings that default to empty.
 */
package com.qualatia.wldlibrary.bean

data class DevicesEcgResultData (
    var avgHeartRate:String="", //平均心率
    var slowestHeartRate:String="", //最慢心率
    var fastestHeartRate:String="", //最快心率

    var ecgOutlineImg:String="", //区域数据Url
    var ecgDetailsImg:String="", //图段数据

    var deviceId:String="",
    var sdnn:String="",
    var minRr:String="",
    var maxRr:String="",
    var avgRr:String="",

    var ecgData:String="", //原始数据
    var familyId:String="", //成员Id
    var serialNumber:String="", //心电序号
    var ecgContinueTime:String="", //心电数据时间
)
