package com.qualatia.wldlibrary.bean

/**
 * EventBus event; msg true tells the tab screen to stop treating tab 0 as "close".
 */
data class CloseEvent(var msg: Boolean)
