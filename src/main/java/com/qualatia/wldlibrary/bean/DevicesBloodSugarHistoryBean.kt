package com.qualatia.wldlibrary.bean

import java.util.ArrayList

//历史修改记录
data class DevicesBloodSugarHistoryBean(

    var beforeBloodSugar:Float =0.0f,
    var afterBloodSugar:Float=0.0f,
    var emptyBloodSugar:Float=0.0f,
    var feel:String="",
    var scene:String="",
    var familyId:Long=0,
    var bloodSugarUnitType:Int=0,
    var type:Int=0,
    var dateStr:String="",
    var remarks:String="",
    var serialNumber:String="",
    var diaryList:ArrayList<DiaryDictPostData> = arrayListOf()
)
