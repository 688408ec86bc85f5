/*
 * Pairs explanation and suggestion text with a list of diary entries that starts empty.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

data class ProposeAndDiaryDictData(
    var explain: String? = null,//释义
    var propose: String? = null,//建议
    var diaryList: ArrayList<DiaryDictPostData> = arrayListOf(),
)
