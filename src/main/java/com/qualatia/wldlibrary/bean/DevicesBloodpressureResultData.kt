package com.qualatia.wldlibrary.bean

/**
 * 血压检测数据
 * */
data class DevicesBloodpressureResultData(

    //测量循环次数：单位次
    var count:Int=0,

    //舒张压：单位mmHg
    var diastolicPressure:Int=0,

    //收缩压：单位mmHg
    var systolicPressure:Int=0,

    //心率：单位次/分钟
    var heartRate:Int=0,

    //成员id
    var familyId:String="",

    //设备id
    var deviceId:String="",

    //日期
    var dateStr:String="",

    //备注
    var remarks:String="",

    //数据内容为实际检测期间序列化传输的数据
    var diaryJson:String="",

    //设备序列号
    var serialNumber:String="",

    )
