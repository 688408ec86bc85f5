/*
 * Holds one sleep report as mutable fields: times of day are strings, durations are minutes, and
 * most numeric fields start at -1, while familyId, totalSnoreTime, hrAvg and respiratoryRateAvg
 * start at 0 and deviceId at 24. The sleepPeriod and smallSleep lists hold the nested period and
 * nap entries. The toString methods of the report and its nested classes build a multi-line text
 * dump, and each nested entry ends in a newline so that list contents print one entry per line.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**睡眠报告类*/
class SleepReportEntity {

    /**报告key*/
    var reportKey = ""
    /**家庭id*/
    var familyId = 0L
    /**设备索引*/
    var deviceId = 24
    /**总睡眠时长 min */
    var totalSleepTime = -1
    /**总躺在床上时长 min*/
    var mainSleepTime = -1
    /**上床时间*/
    var onBed = ""
    /**入睡时间*/
    var fallSleep = ""
    /**入睡时长 min*/
    var fallSleepTime = -1
    /**醒来时间*/
    var wakeUp = ""
    /**离床时间*/
    var offBed = ""
    /**离床时长 min*/
    var offBedTime = -1
    /**清醒时长 min*/
    var wakeTime = -1
    /**清醒占比 %*/
    var wakeRatio = -1
    /**rem时长 min*/
    var REMTime = -1
    /**rem占比 0~100*/
    var REMRatio = -1
    /**浅睡时长 min*/
    var lightTime = -1
    /**浅睡占比 0~100*/
    var  lightRatio = -1
    /**深睡时长 min*/
    var deepTime = -1
    /**深睡占比 0~100*/
    var deepRatio = -1
    /**睡眠周期*/
    var sleepPeriod = ArrayList<SleepPeriod>()
    /**精神小睡*/
    var smallSleep = ArrayList<SmallSleep>()
    /**睡眠得分 0~100*/
    var score = -1
    /**睡眠中苏醒次数*/
    var wakeNum = -1
    /**深度睡眠持续性 0~100*/
    var deepSleepContinuity = -1
    /**主睡眠效率 0~100*/
    var mainSleepEfficiency = -1
    /**监测数据是否齐全*/
    var complete = -1
    /**睡眠时打鼾总时长,单位min*/
    var totalSnoreTime = 0
    /**报告日期*/
    var date = ""
    /**平均心率*/
    var hrAvg = 0

    /**平均呼吸率*/
    var respiratoryRateAvg = 0

    /**整夜之久的睡眠数据*/
    var sleepData: String? = null

    /**
     * Leaves out familyId, deviceId, hrAvg and respiratoryRateAvg. Prints the two lists through
     * their elements' toString, and a null sleepData appears as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "SleepReportEntity(reportKey=$reportKey, \n" +
                "totalSleepTime=$totalSleepTime, mainSleepTime=$mainSleepTime, onBed='$onBed', fallSleep='$fallSleep', " +
                "fallSleepTime=$fallSleepTime, " +
                "\nwakeUp='$wakeUp', offBed='$offBed', offBedTime=$offBedTime, wakeTime=$wakeTime, " +
                "wakeRatio=$wakeRatio, REMTime=" +
                "$REMTime, " +
                "\nREMRatio=$REMRatio, lightTime=$lightTime, lightRatio=$lightRatio, deepTime=$deepTime, deepRatio=$deepRatio, " +
                "\nsleepPeriod=$sleepPeriod, smallSleep=$smallSleep, score=$score, " +
                "wakeNum=$wakeNum, deepSleepContinuity=$deepSleepContinuity, " +
                "\nmainSleepEfficiency=$mainSleepEfficiency, complete=$complete, totalSnoreTime=$totalSnoreTime, " +
                "date='$date', sleepData='$sleepData')"
    }

    /**睡眠周期*/
    class SleepPeriod{
        /**睡眠阶段 1.浅睡 2.深睡 3.ram*/
        var sleepType = 0
        /**睡眠时长 min*/
        var duration = 0
        /**开始时间 HH:mm*/
        var startTime = ""
        /**结束时间 HH:mm*/
        var endTime = ""
        /**打鼾时长*/
        var snoreTime = 0

        /**
         * The trailing newline splits ArrayList output, so two periods print as
         * "[SleepPeriod(...)\n, SleepPeriod(...)\n]", one per line. Unlike SmallSleep, the times
         * here are printed without quotes.
         */
        override fun toString(): String {
            return "SleepPeriod(sleepType=$sleepType, duration=$duration, " +
                    "startTime=$startTime, endTime=$endTime, snoreTime=$snoreTime)\n"
        }


    }

    /**精神小睡*/
    class SmallSleep{
        /**小睡开始时间 HH:mm*/
        var smallSleepStart = ""
        /**小睡结束时间 HH:mm*/
        var smallSleepEnd = ""
        /**小睡时长 min*/
        var smallSleepTime = 0

        /**
         * Ends in a newline for the same one-per-line list output as SleepPeriod, but quotes the
         * start and end strings.
         */
        override fun toString(): String {
            return "SmallSleep(smallSleepStart='$smallSleepStart', smallSleepEnd='$smallSleepEnd', smallSleepTime=$smallSleepTime)\n"
        }
    }
}
