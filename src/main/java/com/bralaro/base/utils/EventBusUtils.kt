package com.bralaro.base.utils

import org.greenrobot.eventbus.EventBus

/**
 * EventBus registration for classes marked @EventBusRegister; the base activities and fragments
 * call these.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
