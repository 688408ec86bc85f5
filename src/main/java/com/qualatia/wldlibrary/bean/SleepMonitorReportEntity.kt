package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**睡眠报告类*/
class SleepMonitorReportEntity {

    /**报告id*/
    var id = ""
    /**家庭id*/
    var familyId = 0L
    /**设备索引*/
    var deviceId = 24
    /**上床时间*/
    var bedTime = 0L
    /**入睡时间*/
    var fallingAsleepTime = 0L
    /**起床时间*/
    var getUpTime = 0L
    /**出床时间*/
    var wakeUpTime = 0L
    /**日期*/
    var date = 0L
    var score = 0
    /** 入睡时长 单位分钟*/
    var fallingAsleepDuration = 0
    /**主睡眠时长 单位分钟*/
    var mainSleepDuration = 0
    /**主睡眠间内的唤醒时长*/
    var mainSleepIncludeAwakeDuration = 0
    /**深睡眠总时长*/
    var deepSleepTotalDuration = 0
    /**浅睡眠总时长*/
    var lightSleepTotalDuration = 0
    /**REM总时长*/
    var remTotalDuration = 0
    /**总睡眠时长*/
    var totalSleepDuration = 0
    /**主睡眠效率*/
    var mainSleepEfficiency = 0
    /**深睡眠连续性*/
    var deepSleepContinuity = 0
    /**REM占比*/
    var remProportion = 0
    /**浅睡眠占比*/
    var lightSleepProportion = 0
    /**深睡眠占比*/
    var deepSleepProportion = 0
    /**平均呼吸率 回/分钟*/
    var avgBreathRate = 0
    /**平均心率 回/分钟*/
    var avgHeartRate = 0
    /**苏醒次数 次*/
    var awakeTimes = 0
    /**打鼾时长*/
    var snoreDuration = 0

    /**睡眠阶段字符串*/
    var stages = ""
    /**分散小睡字符串*/
    var sporadicNaps = ""

    /**睡眠阶段*/
    var stageList = ArrayList<SleepStage>()
    /**分散小睡分类*/
    var sporadicNapList = ArrayList<SleepSporadicNap>()

    /**睡眠阶段类*/
    class SleepStage{
        /**阶段的开始时间*/
        var startTime = 0L
        /**阶段持续的时间（分）*/
        var duration = 0
        /**0醒来 1 浅睡眠 2 深睡眠  -1入睡过程 -2离床过程*/
        var status = 0
        /**阶段的打鼾时间*/
        var snoreDuration = 0
        /**阶段的结束时间*/
        var endTime = 0L
    }
    /**分散小睡类*/
    class SleepSporadicNap{
        /**
         * Plain holder with no checks: startTime, endTime and duration are each set on their own.
         */
        var startTime = 0L
        var endTime = 0L
        /**
         * Nothing here keeps duration in step with endTime minus startTime, so neither value
         * should be assumed to follow from the others.
         */
        var duration = 0
    }

}
