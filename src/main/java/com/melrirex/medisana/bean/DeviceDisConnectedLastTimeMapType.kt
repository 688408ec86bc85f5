package com.melrirex.medisana.bean

import com.google.gson.reflect.TypeToken

import java.util.HashMap

/**
 * 设备上次断开时间表的Gson类型
 */


class DeviceDisConnectedLastTimeMapType:TypeToken<HashMap<String, Long>>()
