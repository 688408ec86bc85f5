/*
 * Holds a report of twenty text values for the left arm, right arm, left leg, right leg and whole
 * body, grouped into weight, muscle weight, and a description for each of those.
 */
package com.qualatia.wldlibrary.bean

/**
 * Each field is a mutable String that defaults to empty, so a report can be built with no
 * arguments and filled in field by field. The data class equality and copy cover all twenty
 * fields.
 */
data class FGWeightReport(
    //<editor-fold desc="重量">
    var leftArmKg: String = "",
    var rightArmKg: String = "",
    var leftLegKg: String = "",
    var rightLegKg: String = "",
    var allBodyKg: String = "",

    //</editor-fold>
    //<editor-fold desc="肌肉重量">
    /*肌肉重量*/
    var leftArmMuscleKg: String = "",
    var rightArmMuscleKg: String = "",
    var leftLegMuscleKg: String = "",
    var rightLegMuscleKg: String = "",
    var allBodyMuscleKg: String = "",
    //</editor-fold>
    //<editor-fold desc="重量报告说明">
    /*重量报告说明*/
    var leftArmKgDesc: String = "",
    var rightArmKgDesc: String = "",
    var leftLegKgDesc: String = "",
    var rightLegKgDesc: String = "",
    var allBodyKgDesc: String = "",
    //</editor-fold>
    //<editor-fold desc="肌肉重量说明">
    /*肌肉重量说明*/
    var leftArmMuscleKgDesc: String = "",
    var rightArmMuscleKgDesc: String = "",
    var leftLegMuscleKgDesc: String = "",
    var rightLegMuscleKgDesc: String = "",
    var allBodyMuscleKgDesc: String = "",
    //</editor-fold>
)
