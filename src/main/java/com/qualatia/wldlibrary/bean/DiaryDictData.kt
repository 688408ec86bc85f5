/*
 * Describes one diary option group offered for choice: a title, a type key and option names.
 */
package com.qualatia.wldlibrary.bean

data class DiaryDictData(
    var title: String? = null,
    var diaryDictType: String? = null,
    var diaryDictList: List<String> = ArrayList(),
)
