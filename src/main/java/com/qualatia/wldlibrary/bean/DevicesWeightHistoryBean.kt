/*
 * Holds one weight history record tied to a familyId and serialNumber. Body-composition metrics
 * are kept as strings, each paired with an Int field whose name adds Max. It also carries diary
 * entries, scene, remarks, a date string, a weight unit code and a comparison list.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, with values
 * starting as empty strings, zero or empty lists. The generated copy() is shallow, so a copy
 * shares the same diaryList and compareList objects with the original. Generated equals compares
 * every property, list contents included.
 */
data class DevicesWeightHistoryBean(
    var familyId: Long = 0L,
    var serialNumber: String = "",
    var bmi: String = "",
    var bodyFat: String = "",
    var muscle: String = "",
    var water: String = "",
    var weight: String = "",
    var bone: String = "",
    var boneWeight: String = "",
    var basalMetabolism: String = "",
    var fatWeight: String = "",
    var protein: String = "",
    var proteinWeight: String = "",
    var waterWeight: String = "",
    var fat: String = "",
    var muscleWeight: String = "",
    var visceralFat: String = "",
    var subcutaneousFatPercent: String = "",
    var physicalAge: String = "",
    var bmiMax: Int = 0,
    var bodyFatMax: Int = 0,
    var muscleMax: Int = 0,
    var waterMax: Int = 0,
    var weightMax: Int = 0,
    var boneMax: Int = 0,
    var boneWeightMax: Int = 0,
    var basalMetabolismMax: Int = 0,
    var fatWeightMax: Int = 0,
    var proteinMax: Int = 0,
    var proteinWeightMax: Int = 0,
    var waterWeightMax: Int = 0,
    var fatMax: Int = 0,
    var muscleWeightMax: Int = 0,
    var visceralFatMax: Int = 0,
    var subcutaneousFatPercentMax: Int = 0,
    var physicalAgeMax: Int = 0,
    var diaryList: ArrayList<DiaryDictPostData> = arrayListOf(),
    var scene: String = "",
    var remarks: String = "",
    var dateStr: String = "",
    var weightUnit: Int = 0,
    var compareList: ArrayList<DevicesFGWeightCompareData> = arrayListOf()
)
