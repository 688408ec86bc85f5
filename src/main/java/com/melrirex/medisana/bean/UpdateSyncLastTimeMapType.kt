package com.melrirex.medisana.bean

import com.google.gson.reflect.TypeToken

import java.util.HashMap

/**
 * 设备上次同步时间表的Gson类型
 */


class UpdateSyncLastTimeMapType:TypeToken<HashMap<String, Long>>()
