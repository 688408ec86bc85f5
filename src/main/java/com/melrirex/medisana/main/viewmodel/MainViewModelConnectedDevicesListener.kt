/*
 * Mirrors the bind listener for connecting to a device. Each callback edits the shared
 * DevicesTemperatureData in the Ref.ObjectRef and republishes it through temperatureBean. Connect
 * success or failure also sets loadState. No MAC address is stored here.
 */
package com.melrirex.medisana.main.viewmodel

import com.belsavex.cft308blelibrary.cmd.listener.CFT308ConnectDeviceListener
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesTemperatureData
import kotlin.jvm.internal.Ref

class MainViewModelConnectedDevicesListener(private val devicesTemperatureData: Ref.ObjectRef<DevicesTemperatureData>,
                                            private val viewModel:MainViewModel
) :
    CFT308ConnectDeviceListener {
    /**
     * Unlike the bind listener, a reading also marks the device connected, so data that arrives
     * after an onError sets isConnected back to true.
     */
    override fun onDataResponse(temp: Float) {
        devicesTemperatureData.element.temperature=temp
        devicesTemperatureData.element.isConnected=true
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onError(message: String) {
        devicesTemperatureData.element.desc="设备连接失败"
        devicesTemperatureData.element.isConnected=false
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onConnectedDeviceSuccess() {
        viewModel.loadState.value = LoadState.Success()
        devicesTemperatureData.element.isConnected=true
        devicesTemperatureData.element.desc="绑定设备成功"
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onConnectedDeviceFail(failMessage: String) {
        viewModel.loadState.postValue(LoadState.Fail("绑定设备失败"))
        devicesTemperatureData.element.isConnected=false
        devicesTemperatureData.element.desc="绑定设备失败"
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    /**
     * State transitions are ignored; only the other callbacks change what the UI sees.
     */
    override fun onStateChanged(oldState: Int, newState: Int) {
    }
}
