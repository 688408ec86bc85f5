/*
 * Binds a sleep-monitor device to the logged-in member through a network call, and tracks whether
 * Bluetooth is switched on. requestDevicesBind reports its outcome through loadState,
 * bindDeviceBean and needbindDeviceData, or sends the user to the login screen when the server
 * returns a session code. A broadcast receiver, registered and unregistered by the hosting
 * activity, turns adapter state changes into calls to updateBTOpen. That method writes isBlueOpen
 * on the main thread, and only when the value changes.
 */
package com.melrirex.medisana.sleepmonitor.viewmodel

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SleepMonitorAddDeviceViewModel : BaseViewModelNR() {

    companion object {
        private const val TAG = "AddDeviceViewModel"
    }

    /**
     * Written only when the server returns code "0" together with a message, and then holds the
     * response's data flag.
     */
    var needbindDeviceData = MutableLiveData<Boolean>()
    /**
     * Receives either the fixed success text, when code "0" comes with no message, or the server's
     * message.
     */
    var bindDeviceBean = MutableLiveData<String>()

    //判断蓝牙是否启动监听
    private val isBlueOpen = MutableLiveData<Boolean>()

    fun requestDevicesBind(context: AppCompatActivity, id: String, mac: String) {
        launch({
            loadState.value = LoadState.Loading()
            // Requires stored member info; if none is stored, the non-null assertion throws inside
            // the launched block.
            val memberId = SpUtils.getMemberInfo()!!.id
            val request = NetRequest.commonService.addDevices(id, mac, memberId)
            when (request.errCode) {
                "0" -> {
                    // A null message on code "0" means plain success. A message means the server
                    // added information, so both the message and the data flag are published.
                    if (request.errMsg == null) {
                        bindDeviceBean.value = "绑定成功"
                    } else {
                        needbindDeviceData.value = request.data
                        bindDeviceBean.value = request.errMsg
                    }
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    //登录过期
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    // Finishing the calling activity after starting the login screen keeps it off
                    // the back stack.
                    context.finish()
                }
                else -> {
                    if (request.errMsg == null) {
                        // Substituting an empty string means the Fail state always receives a
                        // non-null message.
                        request.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(request.errMsg!!))
                }
            }
        }, {
            //异常
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    private var mBluetoothStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            // Logs both actions it is registered for, then acts only on the adapter state extra.
            // Only STATE_OFF and STATE_ON change isBlueOpen; the transitional states are just
            // logged.
            override fun onReceive(context: Context, intent: Intent?) {
                Log.i(TAG, "===mBluetoothStateReceiver===")
                if (intent == null) {
                    Log.i(TAG, "mBluetoothStateReceiver --- intent is null")
                    return
                }
                Log.i(TAG, "mBluetoothStateReceiver --- intent.action = ${intent.action}")
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---ACTION_STATE_CHANGED---")
                    }
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---ACTION_ACL_DISCONNECTED---")
                    }
                }
                // An intent without EXTRA_STATE, such as an ACL disconnect, yields the default 1.
                // That matches none of the adapter states 10 to 13, so it falls into the else
                // branch and only logs.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    1
                )) {
                    BluetoothAdapter.STATE_OFF -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---STATE_OFF--- 蓝牙已关闭")
                        updateBTOpen(false, "mBluetoothStateReceiver---STATE_OFF")
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---STATE_TURNING_OFF--- 正在关闭蓝牙")
                    }
                    BluetoothAdapter.STATE_ON -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---STATE_ON--- 蓝牙已打开")
                        updateBTOpen(true, "mBluetoothStateReceiver---STATE_ON")
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---STATE_TURNING_ON--- 正在打开蓝牙")
                    }
                    else -> {
                        Log.i(TAG, "mBluetoothStateReceiver ---else--- 蓝牙状态未知")
                        Log.i(TAG, "mBluetoothStateReceiver ---else--- result = ${intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1)}")
                    }
                }
            }
        }

    fun isBlueOpen(): MutableLiveData<Boolean> {
        return isBlueOpen
    }

    fun updateBTOpen(isOpen: Boolean, from: String) {
        Log.i(TAG, "===updateBTOpen===")
        Log.i(TAG, "updateBTOpen --- isOpen = $isOpen")
        Log.i(TAG, "updateBTOpen --- from = $from")
        // Switching to the main dispatcher lets callers on any thread set the LiveData value.
        // Comparing first means observers fire only on a change, and because the initial value is
        // null, the first call always publishes.
        viewModelScope.launch(Dispatchers.Main) {
            if (isOpen != isBlueOpen.value) {
                Log.i(TAG, "updateBTOpen == isBTOpen = $isOpen")
                isBlueOpen.value = isOpen
            } else {
                Log.i(TAG, "updateBTOpen == 未变化 => $isOpen")
            }
        }
    }

    /**
     * 注册蓝牙启用状态监听广播
     */
    fun registerBluetoothStateReceiver(activity: Activity) {
        Log.i(TAG, "registerBluetoothStateReceiver --- 注册蓝牙启用状态监听广播")
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        activity.registerReceiver(mBluetoothStateReceiver, filter)
    }

    /**
     * 反注册蓝牙启用状态监听广播
     */
    fun unregisterBluetoothStateReceiver(activity: Activity) {
        Log.i(TAG, "unregisterBluetoothStateReceiver --- 反注册蓝牙启用状态监听广播")
        // Unregistering a receiver that is not currently registered with this activity throws
        // IllegalArgumentException, so call this only after a matching
        // registerBluetoothStateReceiver.
        activity.unregisterReceiver(mBluetoothStateReceiver)
    }

}
