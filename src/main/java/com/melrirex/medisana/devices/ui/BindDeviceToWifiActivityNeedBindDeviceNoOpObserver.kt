package com.melrirex.medisana.devices.ui

import androidx.lifecycle.Observer

/**
 * Attaching this keeps the LiveData active; every emitted value is ignored.
 */
class BindDeviceToWifiActivityNeedBindDeviceNoOpObserver<T> : androidx.lifecycle.Observer<T> {
    override fun onChanged(t: T) {
        // The emitted value is not used.
    }
}
