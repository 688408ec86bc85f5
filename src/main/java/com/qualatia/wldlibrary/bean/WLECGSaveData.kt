package com.qualatia.wldlibrary.bean

/**
 * sdkData：收到数据转化成的json
 * familyId：家庭成员Id
 * deviceId：设备id
 */
data class WLECGSaveData(
      var deviceId :String = "",
      var familyId :Long = 0,
      var  fileId :String = "",
      var  sdkData :String = "",
      var  checkTime :Long = 0
)
