/*
 * Drives a CFT308 thermometer from three buttons. One binds a device and saves its MAC address
 * with SpUtils, one connects to the saved address, and one disconnects. Each library callback is
 * turned into a Message and posted to a Handler. That Handler shows status text as a toast or
 * writes the temperature into tvBssid, so views are touched only in handleMessage. initView must
 * create the invoker before any button is pressed, because the click listeners dereference it with
 * !!. onDestroy disconnects and drops queued messages.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belsavex.cft308blelibrary.Device.CFT308Device
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener
import com.belsavex.cft308blelibrary.cmd.listener.CFT308ConnectDeviceListener
import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivityTestTwoBinding
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.utils.SpUtils

class TestTwoActivity : BaseActivity<ActivityTestTwoBinding, BloodPressureViewModel>() {
    /**
     * Stays null until initView builds it, so it is created before any click listener can run.
     */
    private var CFT308Invoker: CFT308Invoker ?= null
    /**
     * RECEIVE_MESSAGE carries a String in obj for a toast, and RECEIVE_DATA carries a float under
     * "data" in the bundle.
     */
    val RECEIVE_MESSAGE = 2
    val RECEIVE_DATA = 1
    /**
     * A Handler built without a Looper uses the looper of the constructing thread, the main thread
     * here, so posted messages run there whichever thread the library calls back on.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                RECEIVE_MESSAGE ->{
                    // The cast throws unless obj is a String; every RECEIVE_MESSAGE sender in this
                    // class sets a string literal.
                    Toast.makeText(this@TestTwoActivity, msg.obj as String, Toast.LENGTH_SHORT).show()
                }
                RECEIVE_DATA ->{
                    // A reading of 36.5 posted by onDataResponse is shown as "36.5 °C".
                    val body = msg.data.getFloat("data")
                    mBinding.tvBssid.text = "$body °C"
                }
            }
        }
    }

    /**
     * An empty value means no device has been bound yet; it is replaced after a successful bind.
     */
    var macAddress = ""
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"
    override fun ActivityTestTwoBinding.initView() {
        CFT308Invoker = CFT308Invoker(this@TestTwoActivity)
        // Restores the address from an earlier bind, so connect works after a restart without
        // binding again.
        macAddress = SpUtils.getString(MAC_ADDRESS_KEY, "")
        mBinding.btnConnected.setOnClickListener {
            if ("" == macAddress){
                Toast.makeText(this@TestTwoActivity, "请先绑定设备！！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Only the MAC address is filled in, so connect targets the device saved by a previous
            // bind.
            val cft308Device =  CFT308Device();
            cft308Device.deviceMacAddress = macAddress
            CFT308Invoker!!.connectDevice(cft308Device , object : CFT308ConnectDeviceListener {
                override fun onConnectedDeviceSuccess() {
                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }
                override fun onConnectedDeviceFail(failMessage: String) {

                }
                // Each reading during the connection is handed to the handler rather than written
                // to the view directly.
                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }
                override fun onStateChanged(oldState: Int, newState: Int) {

                }

                override fun onError(message: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

            });
        }
        mBinding.btnTiWen.setOnClickListener {
            // No address is passed; the invoker finds the device itself and reports it in
            // onBindDeviceSuccess.
            CFT308Invoker!!.bindDevice(object : CFT308BindDeviceListener {
                override fun onBindDeviceSuccess(c208Device: CFT308Device) {
                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                    // The field serves the current session and the stored copy serves later
                    // starts, so both are updated.
                    macAddress = c208Device.deviceMacAddress
                    SpUtils.put(MAC_ADDRESS_KEY, macAddress)
                }

                override fun onBindDeviceFail(failMessage: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }
                override fun onStateChanged(oldState: Int, newState: Int) {

                }
                override fun onError(message: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

            });
        }

        mBinding.btnCancel.setOnClickListener {
            CFT308Invoker!!.disconnectDevice(object : CFT308DisconnectCommandListener {
                override fun onDisconnected() {
                    val message = Message()
                    message.obj = "disconnect"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                override fun onStateChanged(oldState: Int, newState: Int) {

                }

            })
        }

        // Location is a runtime permission only from M on; earlier versions grant it at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            autoObtainLocationPermission()
        }
    }

    private val LOCATION_PERMISSIONS_REQUEST_CODE = 1
    private fun autoObtainLocationPermission() {
        // If either permission is missing, both are requested together under one request code.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is only forwarded to the base class and is not inspected here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Keeps the connecting label and the progress dialog in step, so both are shown or both are
     * hidden.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            mBinding.tvConnecting.visibility = View.VISIBLE
            showProgressDialog()
        } else {
            mBinding.tvConnecting.visibility = View.GONE
            dismissProgressDialog()
        }
    }



    override fun onDestroy() {
        // The safe call covers the case where initView never created the invoker. The listener is
        // empty because nothing is left to update.
        CFT308Invoker?.disconnectDevice(object : CFT308DisconnectCommandListener {
            override fun onDisconnected() {
            }

            override fun onStateChanged(oldState: Int, newState: Int) {
            }
        })
        // A null token removes every pending message, so no toast or view update runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }

}
