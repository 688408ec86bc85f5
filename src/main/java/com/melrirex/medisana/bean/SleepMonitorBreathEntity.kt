/*
 * Holds a timestamp and average heart and breath rates, all stored as strings.
 */
package com.melrirex.medisana.bean

class SleepMonitorBreathEntity {
    var date: String = "" //時間
    var avgHeartRateData: String = "" //平均心率
    var avgBreathRateData: String = "" //平均呼吸率
}
