package com.qualatia.wldlibrary.bean

/**测量信息文件*/
data class AIChartDataBean(
    var isHasMeasureData: Boolean = false,
    //用户基础信息
    var userInfo: AIUserInfoDataBean,
    //体温数据
    var tempDataList: MutableList<AITempDataBean> = mutableListOf(),
    //血压数据
    var bpDataList: MutableList<AIBPDataBean> = mutableListOf(),
    //心率数据
    var heartRateDataList: MutableList<AIHeartRateDataBean> = mutableListOf(),
    //血氧数据
    var spoDataList: MutableList<AISPODataBean> = mutableListOf(),
    //vqi数据
    var vqiDataList: MutableList<AIVQIDataBean> = mutableListOf(),
    //体重数据
    var wgDataList: MutableList<AIWeightDataBean> = mutableListOf(),
    //bmi数据
    var bmiDataList: MutableList<AIBMIDataBean> = mutableListOf(),
    //体脂数据
    var bodyFatAiDataList: MutableList<AIBodyFatDataBean> = mutableListOf(),
    //心率变异性数据
    var rmssdDataList: MutableList<AIRMSSDDataBean> = mutableListOf(),
    //身体压力数据
    var ansDataList: MutableList<AIANSDataBean> = mutableListOf(),
    //心脏压力数据
    var stressIndexAiDataList: MutableList<AIHeartPressDataBean> = mutableListOf(),


    )
