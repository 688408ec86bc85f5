/*
 * Binds and reads a thermometer through the CFT308 library: one button binds a device and stores
 * its MAC address, another connects to the stored address, and a third disconnects. Every library
 * callback packs its result into a Message for handler, which shows status strings as toasts and
 * temperatures in tvBssid, so only the handler touches views. The MAC address is kept through
 * SpUtils, so connecting works across restarts once one bind has succeeded. On Android 6.0 and
 * newer, initView requests location permissions, and onDestroy disconnects and clears queued
 * messages.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belsavex.cft308blelibrary.Device.CFT308Device
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener
import com.belsavex.cft308blelibrary.cmd.listener.CFT308ConnectDeviceListener
import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener
import com.melrirex.medisana.databinding.ActivityTestTwoBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.utils.SpUtils

class TestTwoActivity : BaseActivity<ActivityTestTwoBinding, TestViewModel>() {

    /**
     * Created in initView; the click listeners dereference it with !!, while onDestroy uses ?. so
     * teardown still runs if initView never did.
     */
    private var CFT308Invoker: CFT308Invoker? = null
    /**
     * Evaluates to 2, which keeps it distinct from RECEIVE_DATA (1); handleMessage branches on
     * these two what codes.
     */
    val RECEIVE_MESSAGE = 1 + 1
    val RECEIVE_DATA = 1

    /**
     * An empty string means no device has been bound; initView fills it from SpUtils, and each
     * successful bind replaces it.
     */
    var macAddress = ""
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"

    override fun ActivityTestTwoBinding.initView() {
        CFT308Invoker = CFT308Invoker(this@TestTwoActivity)

        macAddress = SpUtils.getString(MAC_ADDRESS_KEY, "")


        mBinding.btnConnected.setOnClickListener {
            // Connecting needs a stored MAC address, so the user is told to bind first and the
            // click ends here.
            if ("" == macAddress) {
                Toast.makeText(this@TestTwoActivity, "请先绑定设备！！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A fresh device object carries only the saved MAC address into the connect call.
            val mdevice = CFT308Device()
            mdevice.setDeviceMacAddress(macAddress)
            CFT308Invoker!!.connectDevice(mdevice, object : CFT308ConnectDeviceListener {
                override fun onStateChanged(oldState: Int, newState: Int) {

                }

                // None of these callbacks touch views; each posts a Message so the handler does
                // the UI work.
                override fun onConnectedDeviceSuccess() {
                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                override fun onConnectedDeviceFail(failMessage: String) {
                }

                // The temperature travels in the bundle under the key data, the same key
                // handleMessage reads.
                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }

                override fun onError(message: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)

                }
            })
        }

        mBinding.btnTiWen.setOnClickListener {
            CFT308Invoker!!.bindDevice(object : CFT308BindDeviceListener {
                override fun onStateChanged(oldState: Int, newState: Int) {

                }

                // The success toast is posted first; then the bound device's MAC is kept in memory
                // and stored under MAC_ADDRESS_KEY for later connects.
                override fun onBindDeviceSuccess(c208Device: CFT308Device) {

                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)

                    macAddress = c208Device.deviceMacAddress
                    SpUtils.put(MAC_ADDRESS_KEY, macAddress)
                }

                override fun onBindDeviceFail(failMessage: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                // The bind listener reports temperatures the same way as the connect listener.
                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }

                override fun onError(message: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }
            })
        }

        mBinding.btnCancel.setOnClickListener {
            CFT308Invoker!!.disconnectDevice(object : CFT308DisconnectCommandListener {
                override fun onStateChanged(oldState: Int, newState: Int) {
                }

                override fun onDisconnected() {
                    val message = Message()
                    message.obj = "disconnect"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }
            })
        }



        // Runtime permission requests exist only from API 23, matching the RequiresApi on
        // autoObtainLocationPermission; on those versions Android also needs location permission
        // for Bluetooth LE scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            autoObtainLocationPermission()
        }
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the activity, which is the main
     * thread, so messages from the library callbacks are handled there.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == RECEIVE_DATA) {
                val temp = msg.data.getFloat("data")
                mBinding.tvBssid.text = "$temp °C"
            } else if (msg.what == RECEIVE_MESSAGE) {
                // Every RECEIVE_MESSAGE sender in this class sets obj to a String, so the cast
                // holds for them.
                val obj = msg.obj as String
                Toast.makeText(this@TestTwoActivity, obj, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val LOCATION_PERMISSIONS_REQUEST_CODE = 0x01

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun autoObtainLocationPermission() {
        // Asks for both permissions together if either coarse or fine location is missing; if both
        // are already granted, nothing happens.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * The grant result is only passed to the base class; nothing here reacts to a refusal.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showProgress(show: Boolean) {
        // The connecting label and the progress dialog are shown and hidden together.
        if (show) {
            mBinding.tvConnecting.setVisibility(View.VISIBLE)
            showProgressDialog()
        } else {
            mBinding.tvConnecting.setVisibility(View.GONE)
            dismissProgressDialog()
        }
    }


    override fun onDestroy() {
        // The disconnect listener is empty, so no Message is posted for it.
        CFT308Invoker?.disconnectDevice(object : CFT308DisconnectCommandListener {
            override fun onStateChanged(oldState: Int, newState: Int) {
            }

            override fun onDisconnected() {
            }
        })
        // Drops messages still queued so the handler does not show them once teardown has begun.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }
}
