/*
 * Holds one device's fetal heart reading together with baby and childbirth details as mutable
 * fields, each defaulting to zero or an empty string so an instance can be built with no
 * arguments.
 */
package com.qualatia.wldlibrary.bean

/**
 * As a data class, equality, hashCode and copy use all nineteen fields, so changing any field
 * changes its hash.
 */
data class DevicesFetalHeartDataBean(
        var  createdTime: Long =0,
        var  lastCheckTime: Long=0,
        var  userId: Long=0, //用户id
        var avgHeart: Int=0, //平均胎心
        var deviceId: String="",
        var issueDesc: String="", //信号描述
        var childbirthDate: String="", //分娩日期
        var childbirthDateWeek: String="", //分娩日期
        var childbirthDateDay: String="", //分娩日期
        var babyBirthDateDay: String="", //出生日期
        var babyUrl: String="", //图片
        var babyHeight: String="", //身高
        var babyWeight: String="", //体重
        var babyDesc: String="", //备注
        var babyNote: String="",
        var productImg: String="",
        var babyName: String="",
        var avgHeartMin: Int=0,
        var avgHeartMax: Int=0,
)
