/*
 * Turns callbacks from a CFT308 bind operation into updates on MainViewModel. Each callback
 * changes the one DevicesTemperatureData held in the shared Ref.ObjectRef, then republishes that
 * same instance through temperatureBean, so observers see temperature, connection flag and status
 * text together. Bind success or failure also sets loadState.
 */
package com.melrirex.medisana.main.viewmodel

import com.belsavex.cft308blelibrary.Device.CFT308Device
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesTemperatureData
import com.qualatia.wldlibrary.utils.SpUtils
import kotlin.jvm.internal.Ref

class MainViewModelBindDevicesListener(private val devicesTemperatureData: Ref.ObjectRef<DevicesTemperatureData>,
                                       private val viewModel: MainViewModel
) :
    CFT308BindDeviceListener {
    /**
     * Only the reading changes here. isConnected and desc keep whatever earlier callbacks set.
     */
    override fun onDataResponse(temp: Float) {
        devicesTemperatureData.element.temperature=temp
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onError(message: String) {
        devicesTemperatureData.element.desc="设备连接失败"
        devicesTemperatureData.element.isConnected=false
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onBindDeviceSuccess(c208Device: CFT308Device){
        viewModel.loadState.value = LoadState.Success()
        devicesTemperatureData.element.isConnected=true
        devicesTemperatureData.element.desc="绑定设备成功"
        viewModel.temperatureBean.value=devicesTemperatureData.element
        // macAddress is assigned first because the next line persists the value read back from the
        // view model.
        viewModel.macAddress=c208Device.deviceMacAddress
        SpUtils.put(viewModel.MAC_ADDRESS_KEY, viewModel.macAddress)
    }

    override fun onBindDeviceFail(failMessage: String) {
        // postValue queues the Fail state, so observers can get the temperatureBean update below
        // before loadState changes.
        viewModel.loadState.postValue(LoadState.Fail("绑定设备失败"))
        devicesTemperatureData.element.isConnected=false
        devicesTemperatureData.element.desc="绑定设备失败"
        viewModel.temperatureBean.value=devicesTemperatureData.element
    }

    override fun onStateChanged(oldState: Int, newState: Int) {
    }
}
