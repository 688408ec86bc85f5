/*
 * Holds one set of body-composition readings for display, with each value kept as a String rather
 * than a number. Most metrics come as a group of four fields: the value, an Int type code, a
 * result description text and a colour string for that text. Basal metabolism, fat weight and bone
 * carry only a value. Every property is a var, so callers can build a default instance and fill it
 * in field by field.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also generates a no-argument
 * constructor. That default instance holds empty strings and zero codes, except weight, which
 * starts as "0", so code that parses weight without first checking for emptiness still gets a
 * number. As a data class, equals, hashCode, toString and copy cover all of these properties, so
 * two beans that differ only in a colour string are not equal.
 */
data class FGWeightStandardDataBean(
    /**
     * 肌肉
     */
    var muscle: String = "",

    var muscleType: Int = 0,

    /**
     * 測量結果說明
     */
    var muscleContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var muscleContentColour: String = "",

    /**
     * 體脂
     */
    var bodyFat: String = "",

    var bodyFatType: Int = 0,

    /**
     * 測量結果說明
     */
    var bodyFatContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var bodyFatContentColour: String = "",

    /**
     * 水分
     */
    var water: String = "",

    var waterType: Int = 0,

    /**
     * 測量結果說明
     */
    var waterContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var waterContentColour: String = "",

    /**
     * 體重
     */
    var weight: String = "0",

    var weightType: Int = 0,

    /**
     * 測量結果說明
     */
    var weightContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var weightContentColour: String = "",

    /**
     * 骨重
     */
    var boneWeight: String = "",

    var boneWeightType: Int = 0,

    /**
     * 測量結果說明
     */
    var boneWeightContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var boneWeightContentColour: String = "",

    /**
     * 基礎代謝
     */
    var basalMetabolism: String = "",

    /**
     * BMI
     */
    var bmi: String = "",

    var bmiType: Int = 0,

    /**
     * 測量結果說明
     */
    var bmiContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var bmiContentColour: String = "",

    /**
     * 肌肉重量
     */
    var muscleWeight: String = "",

    var muscleWeightType: Int = 0,

    /**
     * 測量結果說明
     */
    var muscleWeightContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var muscleWeightContentColour: String = "",

    /**
     * 脂肪
     */
    var fat: String = "",

    var fatType: Int = 0,

    /**
     * 測量結果說明
     */
    var fatContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var fatContentColour: String = "",

    /**
     * 脂肪重量
     */
    var fatWeight: String = "",

    /**
     * 骨頭
     */
    var bone: String = "",

    /**
     * 水份重量
     */
    var waterWeight: String = "",

    var waterWeightType: Int = 0,

    /**
     * 測量結果說明
     */
    var waterWeightContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var waterWeightContentColour: String = "",

    /**
     * 蛋白質
     */
    var protein: String = "",

    var proteinType: Int = 0,

    /**
     * 測量結果說明
     */
    var proteinContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var proteinContentColour: String = "",

    /**
     * 蛋白質重量
     */
    var proteinWeight: String = "",

    var proteinWeightType: Int = 0,

    /**
     * 測量結果說明
     */
    var proteinWeightContentText: String = "",

    /**
     * 對應測量說明text顏色
     */
    var proteinWeightContentColour: String = "",

    /**
     * 單位
     */
    var weightUnit: Int = 0
)
