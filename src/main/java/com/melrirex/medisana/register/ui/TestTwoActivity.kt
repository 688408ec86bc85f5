/*
 * Lets a tester bind a CFT308 thermometer over Bluetooth, connect to it and disconnect, showing
 * each temperature reading and status on screen. Binding stores the device's MAC address both in
 * macAddress and in SpUtils under MAC_ADDRESS_KEY. Connecting refuses to start until such an
 * address exists, so a bind must succeed once before connect does anything. Every library callback
 * turns its result into a Message for handler, which writes readings to tvBssid and shows status
 * text as a toast. Location permission is requested during view setup on Android M and later.
 */
package com.melrirex.medisana.register.ui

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
     * Created in initView; the click listeners dereference it with !!, so they depend on initView
     * having run first.
     */
    private var cft308Invoker: CFT308Invoker? = null
    /**
     * Message codes read by handler: RECEIVE_DATA messages carry a Float under the "data" bundle
     * key, and RECEIVE_MESSAGE messages carry a String in obj.
     */
    val RECEIVE_MESSAGE = 2
    val RECEIVE_DATA = 1
    /**
     * Empty means no device has been bound yet; it is filled from SpUtils in initView and replaced
     * on each successful bind.
     */
    var macAddress = ""

    val MAC_ADDRESS_KEY  ="MAC_ADDRESS_KEY"

    /**
     * A Handler built without a Looper attaches to the thread that creates the activity, so the
     * view and toast updates below run there, whatever thread the library calls back on.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == RECEIVE_DATA) {
                // A reading of 36.5 shows as "36.5 °C".
                mBinding!!.tvBssid.text = msg.data.getFloat("data").toString() + " °C"
            } else if (what ==RECEIVE_MESSAGE){
                // The cast holds because every RECEIVE_MESSAGE sender in this class puts a String
                // in obj.
                Toast.makeText(this@TestTwoActivity,msg.obj as String,Toast.LENGTH_SHORT).show()

            }
        }
    }
    override fun ActivityTestTwoBinding.initView() {
        cft308Invoker = CFT308Invoker(this@TestTwoActivity)

        // Restores the address saved by an earlier bind, so connecting works across restarts
        // without binding again.
        macAddress = SpUtils.getString(MAC_ADDRESS_KEY,"")
        mBinding!!.btnConnected.setOnClickListener {

            // With no stored address there is nothing to connect to, so a toast asks the user to
            // bind first and the click ends.
            if (""==macAddress){
                Toast.makeText(this@TestTwoActivity,"请先绑定设备！！",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val device =CFT308Device()
           device.deviceMacAddress = macAddress
            // Connects to the saved address and forwards success, failure and each temperature to
            // handler; both error callbacks show the same fixed text instead of the library's
            // message.
            cft308Invoker!!.connectDevice(device,object:CFT308ConnectDeviceListener{
                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }

                override fun onError(message: String) {
                    val failMsg = Message()
                    failMsg.obj = "connect fail"
                    failMsg.what = RECEIVE_MESSAGE
                    handler.sendMessage(failMsg)
                }

                override fun onConnectedDeviceFail(failMessage: String) {
                    val failMsg = Message()
                    failMsg.obj = "connect fail"
                    failMsg.what = RECEIVE_MESSAGE
                    handler.sendMessage(failMsg)
                }

                override fun onConnectedDeviceSuccess() {
                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                // State transitions are not shown; only the result callbacks update the screen.
                override fun onStateChanged(oldState: Int, newState: Int) {
                }

                })


        }
        mBinding!!.btnTiWen.setOnClickListener {

            // Binding starts without an address; the address of the device the library reports
            // back is what gets stored.
            cft308Invoker!!.bindDevice(object :CFT308BindDeviceListener{
                override fun onDataResponse(temp: Float) {
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putFloat("data", temp)
                    message.data = bundle
                    message.what = RECEIVE_DATA
                    handler.sendMessage(message)
                }

                override fun onBindDeviceSuccess(c208Device: CFT308Device) {
                    val message = Message()
                    message.obj = "connect success"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                    // Kept in memory and in SpUtils, so the connect button can use it now and
                    // after a restart.
                    macAddress = c208Device.deviceMacAddress
                    SpUtils.put(MAC_ADDRESS_KEY,macAddress)
                }

                override fun onBindDeviceFail(failMessage: String) {
                    val message = Message()
                    message.obj = "connect fail"
                    message.what = RECEIVE_MESSAGE
                    handler.sendMessage(message)
                }

                override fun onError(message: String) {
                    val failMsg = Message()
                    failMsg.obj = "connect fail"
                    failMsg.what = RECEIVE_MESSAGE
                    handler.sendMessage(failMsg)
                }

                override fun onStateChanged(oldState: Int, newState: Int) {
                }

            })

        }
        mBinding!!.btnCancel.setOnClickListener {
            // The toast appears only when the library reports onDisconnected.
            cft308Invoker!!.disconnectDevice(object :CFT308DisconnectCommandListener{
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

        // Runtime permission requests exist only from M on; earlier versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) autoObtainLocationPermission()

    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }



    private val LOCATION_PERMISSIONS_REQUEST_CODE = 1
    /**
     * Requests coarse and fine location together if either one is missing; nothing waits for or
     * checks the answer.
     */
    private fun autoObtainLocationPermission() {
        if (PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)||
            PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    /**
     * Only delegates to the base class; the grant results are not inspected here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Keeps the connecting label and the base class's progress dialog in step, so both are shown
     * or both are hidden.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            mBinding!!.tvConnecting.visibility = View.VISIBLE
            showProgressDialog()
        } else {
            mBinding!!.tvConnecting.visibility = View.GONE
            dismissProgressDialog()
        }
    }


}
