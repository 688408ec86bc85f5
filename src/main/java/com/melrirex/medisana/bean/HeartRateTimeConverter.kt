package com.melrirex.medisana.bean

// 十六进制字符串转为对应字符
val HeartRateTimeConverter = { it: String -> it.toInt(16).toChar().toString() }
