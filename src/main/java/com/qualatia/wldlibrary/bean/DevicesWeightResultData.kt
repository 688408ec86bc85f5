package com.qualatia.wldlibrary.bean

/**
 * Every field has a default, so a no-argument constructor exists. Measurements are strings: the
 * first group defaults to "0", so unset reads as zero, while later ones default to empty and need
 * a check before parsing. isClaim starts true, and userWgReport is never null but is shared
 * between copies, since copy() is shallow.
 */
data class DevicesWeightResultData(
    var id: Long = 0,
    var checkTime: Long = 0,
    var bodyFat: String = "0",//体脂
    var muscle: String = "0",//肌肉率
    var weight: String = "0",//体重
    var deviceId: String = "",//设备id
    var boneWeight: String = "0",//骨重
    var basalMetabolism: String = "0",//基础代谢
    var bmi: String = "0",//BMI
    var familyId: String = "",
    var dateStr: String = "",//日期
    var water: String = "",//水分（百分比）
    var remarks: String = "", //备注
    var diaryJson: String = "", //绑定饮食json
    var serialNumber: String = "",//设备号
    var fat: String = "",//体脂(百分比)
    var fatWeight: String = "",//体脂（重量）
    var bone: String = "",//骨量(百分比)
    var waterWeight: String = "",//水分（重量）
    var protein: String = "",//蛋白质
    var proteinWeight: String = "",//蛋白质
    var muscleWeight: String = "",//肌肉量
    var weightRange: String = "",//体重标准
    var bmiRange: String = "",//bmi标准
    var bodyFatRange: String = "",//体脂标准
    var basalMetabolismRange: String = "",//基础代谢标准
    var muscleWeightRange: String = "",//肌肉量标准
    var fatRange: String = "",//体脂标准
    var fatWeightRange: String = "",//脂肪量标准
    var boneWeightRange: String = "",//骨量标准
    var waterWeightRange: String = "",//水分标准
    var proteinWeightRange: String = "",//蛋白质标准
    var boneRange: String = "", //骨率标准
    var isClaim: Boolean = true,
    var bodyType: String = "",//体型
    var impendences: String = "",// 人体阻抗
    var bodyScore: String = "",//身体评分
    var targetWeight: String = "",//目标体重
    var weightControl: String = "",//体重控制
    var bfmControl: String = "",//体脂肪控制
    var ffmControl: String = "",//去脂体重控制
    var visceralFat: String = "",//内脏脂肪等级
    var subcutaneousFatPercent: String = "",//皮下脂肪率
    var smi: String = "",//骨骼肌指数
    var physicalAge: String = "",//身体年龄
    var whr: String = "",//腰臀比
    var smmStandard: String = "",
    var weightStandard: String = "",
    var bfmStandard: String = "",
    var bfaType: Int = 0,
    var electrode: Int = 0,// 电极类型
    var userWgReport: DevicesWeightResultExtraData = DevicesWeightResultExtraData(),
)
