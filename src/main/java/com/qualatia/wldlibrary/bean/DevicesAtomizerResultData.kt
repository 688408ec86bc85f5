package com.qualatia.wldlibrary.bean

/**
 * 雾化检测数据处理结果
 */
data class DevicesAtomizerResultData(var deviceId: String = "",//设备id
                                     var familyId: String = "",//家庭id
                                     var serialNumber: String = "",//设备序列号
                                     var checkMode: Int = 0,//检测模式
                                     var checkSecond: Int = 0,//持续秒数
                                     var checkTime: Long = 0,//处理时间戳
                                     var remarks: String = ""//备注
)
