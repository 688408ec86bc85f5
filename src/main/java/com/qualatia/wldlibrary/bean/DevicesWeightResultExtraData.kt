package com.qualatia.wldlibrary.bean

/**
 * Every field is a decimal string defaulting to "0.0", so callers must parse values themselves,
 * and a field never set looks the same as a measured zero.
 */
data class DevicesWeightResultExtraData(
        var leftArmKg: String="0.0",//左上肢脂肪量,单位Kg
        var rightArmKg: String="0.0",//右上肢脂肪量,单位Kg
        var leftLegKg: String="0.0",//左下肢脂肪量,
        var rightLegKg: String="0.0",//右下肢脂肪量,
        var allBodyKg: String="0.0",//全身脂肪量,
        var leftArmMuscleKg: String="0.0",//左上肢肌肉量,
        var rightArmMuscleKg: String="0.0",//右上肢肌肉量
        var leftLegMuscleKg: String="0.0",//左下肢肌肉
        var rightLegMuscleKg: String="0.0",//右下肢肌肉
        var allBodyMuscleKg: String="0.0",//全身肌肉
        var leftArm: String="0.0",//左上肢肥胖度
        var rightArm: String="0.0",//右上肢肥胖度
        var leftLeg: String="0.0",//左下肢肥胖度
        var rightLeg: String="0.0",//右下肢肥胖度
        var allBody: String="0.0",//全身肥胖度
        var leftArmMuscle: String="0.0",//左上肢肌肉量比例
        var rightArmMuscle: String="0.0",//右上肢肌肉量比例
        var leftLegMuscle: String="0.0",//左下肢肌肉量比例
        var rightLegMuscle: String="0.0",//右下肢肌肉量比例
        var allBodyMuscle: String="0.0"//总体肌肉量比例
)
