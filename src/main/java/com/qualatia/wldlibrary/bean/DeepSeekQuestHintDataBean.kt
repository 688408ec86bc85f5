/*
 * Holds one hint: a title plus a list of content strings.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

data class DeepSeekQuestHintDataBean constructor(
    //提示标题
    var title: String = "",
    //提示内容
    var content: ArrayList<String>
)
