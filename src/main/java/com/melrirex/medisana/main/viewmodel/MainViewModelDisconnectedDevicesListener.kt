/*
 * When a disconnect is reported, marks the shared DevicesTemperatureData as disconnected with a
 * status text and republishes it through temperatureBean. The last temperature reading is left in
 * place.
 */
package com.melrirex.medisana.main.viewmodel

import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener
import com.qualatia.wldlibrary.bean.DevicesTemperatureData
import kotlin.jvm.internal.Ref

class MainViewModelDisconnectedDevicesListener(
    private val devicesTemperatureData: Ref.ObjectRef<DevicesTemperatureData>,
    private val viewModel: MainViewModel
) :
    CFT308DisconnectCommandListener {
    /**
     * Intermediate state changes are ignored.
     */
    override fun onStateChanged(oldState: Int, newState: Int) {
    }

    override fun onDisconnected() {
        devicesTemperatureData.element.desc = "断开设备连接"
        devicesTemperatureData.element.isConnected = false
        viewModel.temperatureBean.value = devicesTemperatureData.element
    }


}
