package com.qualatia.wldlibrary.bean

/**
 * Every field defaults to null, so flags like hasWeight have three states: unset, true or false.
 */
data class DeviceTypesData(
    var id: Int? = null,
    var namePrefix: String? =null,  //蓝牙名称前缀
    var hasWeight: Boolean? = null,  //是否带称重
    var ambientLight:Boolean? = null, //是否带灯
    var imageSrc:String? = null, //产品图
    var typeName:String? = null, //产品类型名称
    var bluetoothRules:String? = null, //蓝牙规则
    var typeCode:String? = null, //产品型号
    var netMethod:String? = null,//Net method
    var wifiRules:String? = null,
    var controlType:String? = null,//操作方式
    var h5Path:String? = null,//H5地址
    var netTips:String? = null,//配网提示
    var netImg:String? = null //配网图片
)
