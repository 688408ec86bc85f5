/*
 * Holds averaged sleep-report figures in one data class whose defaults are all zero, so it can be
 * built with no arguments and compared by value.
 */
package com.qualatia.wldlibrary.bean

/**
 * All nineteen properties sit in the primary constructor, so equals, hashCode, copy and toString
 * cover every one. They are vars, so changing a field changes the hash of an instance already kept
 * in a hash-based collection. The two time-of-day averages are Long; durations, counts and
 * proportions are Int.
 */
data class SleepMonitorReportAvgDataBean(
    var scoreAvg: Int = 0,                      //  平均得分
    var totalSleepDurationAvg: Int = 0,                     //  总睡眠时长平均
    var deepSleepTotalDurationAvg: Int = 0,                 //  深度睡眠总时长平均
    var deepSleepProportionAvg: Int = 0,                    //  深度睡眠平均占比
    var lightSleepTotalDuration: Int = 0,              //  浅度睡眠总时长
    var lightSleepProportionAvg: Int = 0,                   //  浅度睡眠平均占比
    var remTotalDurationAvg: Int = 0,                       //  快速眼动睡眠时长平均
    var remProportionAvg: Int = 0,                          //  快速眼动睡眠平均占比
    var mainSleepDurationAvg: Int = 0,                      //  主要睡眠时长平均
    var fallingAsleepDurationAvg: Int = 0,                  //  入睡时长平均
    var deepSleepContinuityAvg: Int = 0,                    //  深睡连续性平均
    var snoreDurationAvg: Int = 0,                          //  打鼾时长平均
    var awakeTimesAvg: Int = 0,                             //  平均觉醒次数
    var fallingAsleepTimeAvg: Long = 0,                     //  平均入睡时间
    var wakeUpTimeAvg: Long = 0,                            //  平均清醒时间
    var smallSleepTimeAvg: Int = 0,                         //  小睡平均时长
    var totalSleepTime: Int = 0,                            //  总睡眠时长
    var heartRateAvg: Int = 0,                              //  平均心率
    var breathRateAvg: Int = 0                              //  平均呼吸率
)
