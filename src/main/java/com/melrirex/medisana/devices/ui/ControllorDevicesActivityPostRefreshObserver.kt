/*
 * Ignores the observed value and posts true on the REFRESH event channel every time it fires.
 */
package com.melrirex.medisana.devices.ui

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.constant.EventBusConstants

class ControllorDevicesActivityPostRefreshObserver<T> : androidx.lifecycle.Observer<T> {
    override fun onChanged(t: T) {
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
    }
}
