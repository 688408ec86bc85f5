package com.qualatia.wldlibrary.bean

/**
 * @Description: 用户建议接口返回数据
 */
data class UserProposeData(
    var userId: String? = null,
    var headPic: String? = null,
    var nickName: String? = null,
    var birthday: String? = null,
    var checkTime:Long? = null,//检测时间
    var systolicPressure:String? = null,//收缩压
    var diastolicPressure:String? = null,//舒张压
    var heartRate:String? = null,//心率
    var explain:String? = null,//用药说明
    var propose: String? = null,//重新评估
    var issueDesc: String? = null,
    var sex: Int? = null
)
