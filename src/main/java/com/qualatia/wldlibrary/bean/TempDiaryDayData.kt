/*
 * Holds a day's diary record in which id and temperature are nullable Strings.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * There is no status or continueTime field, and diaryList starts empty.
 */
data class TempDiaryDayData(
        var checkTime: Long?=null,
        var id: String?=null,
        var headPic: String?=null,
        var nickName: String?=null,
        var sex: Int?=null,
        var temperature: String?=null,
        var remarks: String?=null,
        var diaryList: ArrayList<DiaryDictPostData> = ArrayList()
)
