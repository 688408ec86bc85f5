/*
 * A test screen for a CFT308 Bluetooth thermometer that binds a device, connects to it by MAC
 * address, disconnects, and shows temperature readings. Binding comes first: a successful bind
 * stores the device MAC in both macAddress and SpUtils, and a later connect builds a CFT308Device
 * from that address. Each device callback packs its result into a Message and posts it to handler,
 * which writes the temperature into tvBssid or shows a toast. initView must run before any button
 * tap because it creates the invoker that every handler uses through !!. On API 23 and above it
 * also asks for location permission.
 */
package com.melrirex.medisana.temperature.ui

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
     * Null until initView runs; all three click handlers dereference it with !!.
     */
    private var cft308Invoker : CFT308Invoker? = null
    /**
     * what codes for handler: RECEIVE_MESSAGE carries a String in obj, RECEIVE_DATA carries a
     * Float under "data" in the data Bundle.
     */
    val RECEIVE_MESSAGE = 2
    val RECEIVE_DATA = 1
    /**
     * Empty means no device has been bound yet, and the connect button refuses to run.
     */
    var macAddress : String = ""
    /**
     * SpUtils key for the bound MAC, so a bind made in an earlier session is still used for
     * connecting.
     */
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"
    // Device callbacks post here so the UI is updated on the main thread
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other what value are ignored.
            when (msg.what) {
                // A reading of 36.5f is shown as "36.5 °C".
                RECEIVE_DATA -> mBinding.tvBssid.text = msg.data.getFloat("data") .toString() + " °C"
                // obj is cast to String, so any RECEIVE_MESSAGE message must carry a String or the
                // cast throws.
                RECEIVE_MESSAGE -> Toast.makeText(
                    this@TestTwoActivity, msg.obj as String, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun ActivityTestTwoBinding.initView() {
        cft308Invoker = CFT308Invoker(this@TestTwoActivity)

        // Loaded once per initView; later binds update the field directly in onBindDeviceSuccess.
        macAddress = SpUtils.getString(MAC_ADDRESS_KEY,"")
        mBinding.btnConnected.setOnClickListener {
            if ("" == macAddress) {
                Toast.makeText(this@TestTwoActivity, "请先绑定设备！！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A fresh device object is built on each tap with only the stored MAC set.
            val cft308Device = CFT308Device()
            cft308Device.deviceMacAddress = macAddress
            // Success posts "connect success", onError posts "connect fail", readings are posted
            // as RECEIVE_DATA; onConnectedDeviceFail and onStateChanged post nothing.
            cft308Invoker!!.connectDevice(cft308Device, object : CFT308ConnectDeviceListener {
                override fun onConnectedDeviceSuccess() {
                    val m_message = Message()
                    m_message.obj = "connect success"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                }

                override fun onConnectedDeviceFail(failMessage: String) {

                }

                override fun onError(message: String) {
                    val m_message = Message()
                    m_message.obj = "connect fail"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                }

                override fun onDataResponse(temp: Float) {
                    val m_message = Message()
                    val m_bundle = Bundle()
                    // The temperature travels in a Bundle because obj is reserved for toast text
                    // under RECEIVE_MESSAGE.
                    m_bundle.putFloat("data", temp)
                    m_message.setData(m_bundle)
                    m_message.what = RECEIVE_DATA
                    handler.sendMessage(m_message)
                }

                override fun onStateChanged(oldState: Int, newState: Int) {

                }
            })
        }


        mBinding.btnTiWen.setOnClickListener {
            // bindDevice takes no address; the device that was found is only known once
            // onBindDeviceSuccess hands it over.
            cft308Invoker!!.bindDevice(object :CFT308BindDeviceListener {
                override fun onBindDeviceSuccess(c208Device: CFT308Device) {
                    val m_message = Message()
                    // Bind success shows the same "connect success" text as a successful connect.
                    m_message.obj = "connect success"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                    // Kept in both the field and SpUtils so connect works right away and after the
                    // activity restarts.
                    macAddress = c208Device.deviceMacAddress
                    SpUtils.put(MAC_ADDRESS_KEY,macAddress)
                }

                override fun onBindDeviceFail(failMessage: String) {
                    val m_message = Message()
                    m_message.obj = "connect fail"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                }

                override fun onError(message: String) {
                    val m_message = Message()
                    m_message.obj = "connect fail"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                }

                // Readings that arrive through the bind listener are shown the same way as those
                // from connect.
                override fun onDataResponse(temp: Float) {
                    val m_message = Message()
                    val m_bundle = Bundle()
                    m_bundle.putFloat("data", temp)
                    m_message.setData(m_bundle)
                    m_message.what = RECEIVE_DATA
                    handler.sendMessage(m_message)
                }

                override fun onStateChanged(oldState: Int, newState: Int) {

                }
            })
        }
        mBinding.btnCancel.setOnClickListener {
            // Only onDisconnected posts a toast; state changes during disconnect are ignored.
            cft308Invoker!!.disconnectDevice(object :CFT308DisconnectCommandListener {
                override fun onDisconnected() {
                    val m_message = Message()
                    m_message.obj = "disconnect"
                    m_message.what = RECEIVE_MESSAGE
                    handler.sendMessage(m_message)
                }

                override fun onStateChanged(oldState: Int, newState: Int) {

                }
            })
        }
        // Runtime permissions exist only from API 23; below that, location access is granted at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            autoObtainLocationPermission()
        }
    }

    /**
     * Passed to requestPermissions and returned to onRequestPermissionsResult with the user's
     * answer.
     */
    private val LOCATION_PERMISSIONS_REQUEST_CODE = 1

    private fun autoObtainLocationPermission() {
       // Both permissions are requested together if either one is missing; if both are already
       // granted, nothing happens.
       if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * Only the superclass sees the result; this class does not check whether location was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The label and the dialog are switched together so they always show the same state.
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

    /**
     * No data is requested on start; all device actions come from button taps.
     */
    override fun initRequestData() {

    }
    /**
     * No LiveData is observed here; results reach the UI only through handler.
     */
    override fun initLiveDataObserve() {


    }
}
