package com.qualatia.wldlibrary.bean

/**
 * 血氧结果
 */
data class DevicesBloodOxygenDataBean(
    var createdTime: Long = 0L, //创建时间
    var updatedTime: Long = 0L, //更新时间
    var lastCheckTime: Long = 0, // 测量时间
    var userId: Long = 0L, //用户id
    var spo: Int = 0, //血氧
    var vqi: String = "0", //脉搏波强度
    var bpm: Int = 0, //脉率
    var version: Int = 0,
    var familyId: Long = 0L, //家庭id
    var deviceId: String = "", //设备id
    var issueDesc: String = "", //问题描述
    var productImg: String = "" //产品图片
)
