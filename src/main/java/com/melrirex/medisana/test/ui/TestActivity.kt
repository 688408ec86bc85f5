/*
 * Runs a test screen that sends the phone's current Wi-Fi credentials to nearby devices through
 * EsptouchTask, and separately opens a WebSocket to a URL built from a saved token. Permission
 * results and broadcast callbacks both run onWifiChanged, which calls check (checkPermission, then
 * checkLocation, then checkWifi) and stores the SSID bytes and BSSID in fields. executeEsptouch
 * reads those fields and starts an EsptouchAsyncTask4, which holds the activity weakly, shows
 * progress, shows a toast per found device and ends with a result dialog. The cancel button, a
 * failed Wi-Fi check and onDestroy all stop the task through cancelEsptouch, and onDestroy also
 * closes the WebSocket.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.location.LocationManagerCompat

import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.IEsptouchTask
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch2.provision.TouchNetUtil
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.databinding.ActivityTestBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.rabtman.wsmanager.WsManager
import com.rabtman.wsmanager.listener.WsStatusListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils

import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString

class TestActivity : BaseActivity<ActivityTestBinding, TestViewModel>() {

    /**
     * mSsid and mBssid are overwritten on every onWifiChanged, so they become null whenever a
     * check stage fails.
     */
    private var mBssid: String? = null
    private var mSsid: String? = null

    /**
     * Stays uninitialized until a check reaches a connected network; executeEsptouch tests
     * isInitialized first. Once set it is not cleared, because onWifiChanged assigns it only when
     * the result carries bytes.
     */
    private lateinit var mSsidBytes: ByteArray
    private var mWifiManager: WifiManager? = null
    /**
     * The running provisioning task or null; replaced in executeEsptouch and cleared by
     * onPostExecute, by onWifiChanged when the network is lost, and by onDestroy.
     */
    private var mTask: EsptouchAsyncTask4? = null

    override fun ActivityTestBinding.initView() {
        // Must be assigned before any onWifiChanged call, since checkWifi dereferences it with !!.
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // On API 23+ the answer arrives in onRequestPermissionsResult, which then runs
        // onWifiChanged; below 23 no request is made and checkPermission reports permission as
        // granted.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSION
            )
        }

        // Each callback re-runs the full state check; if MyApplication.instance is null, no
        // observer is registered.
        MyApplication.instance?.observeBroadcast(this@TestActivity) {
            onWifiChanged()
        }
        mBinding.btnConnected.setOnClickListener {
            executeEsptouch()
        }

        mBinding.btnWeb.setOnClickListener {
            // The socket URL is WS_URL with the saved user token appended.
            initWebSocket("${URLConstant.WS_URL}${SpUtils.getString(Constants.USER_TOKEN, "")}")
        }

        mBinding.btnJieKou.setOnClickListener {
            val intent = Intent(this@TestActivity, TestHttpActivity::class.java)
            startActivity(intent)
        }

        mBinding.btnCancel.setOnClickListener {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so mTask is not
            // cleared here and stays referenced until the next executeEsptouch or onDestroy.
            showProgress(false)
            mTask?.cancelEsptouch()

        }
    }

    private val REQUEST_PERMISSION = 1
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Android delivers an empty grantResults when the request is interrupted; then nothing
        // happens. Only index 0 is read because one permission is requested.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.isEmpty()) return
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWifiChanged()
            } else {
                // Denial shows a dialog that cannot be dismissed except by OK, which closes the
                // activity.
                AlertDialog.Builder(this)
                    .setTitle(R.string.esptouch1_location_permission_title)
                    .setMessage(R.string.esptouch1_location_permission_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .show()
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        // Cancelling while the activity is still alive lets cancelEsptouch reach it through its
        // weak reference to hide progress.
        mTask?.cancelEsptouch()
        mTask = null
        disConnectWebsocket()
        super.onDestroy()
    }

    /**
     * Outcome of one check stage. Unset booleans stay false and unset references stay null, so a
     * stage that returns early leaves the later fields empty; message holds the text for the
     * failing condition or the 5 GHz notice.
     */
    protected class StateResult {
        var permissionGranted: Boolean = false
        var locationRequirement: Boolean = false
        var wifiConnected: Boolean = false
        var ssid: String? = null
        var ssidBytes: ByteArray? = null
        var bssid: String? = null
        var is5G: Boolean = false
        var message: CharSequence? = null
        var address: InetAddress? = null
    }

    /**
     * Stops at the first failing stage. Example: permission granted but location off on API 28+
     * returns permissionGranted true, locationRequirement true, wifiConnected false and no SSID.
     */
    private fun check(): StateResult {
        val result = checkPermission()
        if (!result.permissionGranted) {
            return result
        }
        val locationResult = checkLocation()
        locationResult.permissionGranted = true
        if (locationResult.locationRequirement) {
            return locationResult
        }
        val wifiResult = checkWifi()
        wifiResult.permissionGranted = true
        wifiResult.locationRequirement = false
        return wifiResult
    }

    protected fun checkPermission(): StateResult {
        val result = StateResult()
        result.permissionGranted = false

        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            val permissionCoarseLocation = PackageManager.PERMISSION_GRANTED
            val permissionFineLocation =
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            // Any fine-location status other than PERMISSION_GRANTED produces the message result.
            if (permissionFineLocation != permissionCoarseLocation) {
                val esptouchPermission = getString(R.string.esptouch_message_permission)
                // The resource must contain exactly one newline: the first line stays plain and
                // the second is coloured. Any other count throws IllegalArgumentException, which
                // propagates out of onWifiChanged.
                val arr = esptouchPermission.split("\n").toTypedArray()
                if (arr.size != 2) {
                    throw IllegalArgumentException("Invalid String @RES esptouch_message_permission")
                }
                val ssb = SpannableStringBuilder(arr[0])
                ssb.append('\n')
                val redSS = SpannableString(arr[1])
                val redSC: ForegroundColorSpan = ForegroundColorSpan(0xFF0022FF.toInt())
                // INCLUSIVE_INCLUSIVE over the whole second line keeps the colour on its full
                // length.
                redSS.setSpan(redSC, 0, redSS.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                ssb.append(redSS)
                result.message = ssb
                return result
            }
        }

        result.permissionGranted = true
        return result
    }

    protected fun checkLocation(): StateResult {
        val result = StateResult()
        result.locationRequirement = true
        // The location-service requirement is checked only on API 28+; earlier versions pass. A
        // null LocationManager counts as disabled.
        if (VERSION.SDK_INT >= VERSION_CODES.P) {
            val locationManager =
                getSystemService(LocationManager::class.java)
            val locationEnable = locationManager != null && LocationManagerCompat.isLocationEnabled(
                locationManager
            )
            if (!locationEnable) {
                result.message = getString(R.string.esptouch_message_location)
                return result
            }
        }
        result.locationRequirement = false
        return result
    }

    protected fun checkWifi(): StateResult {
        val result = StateResult()
        result.wifiConnected = false
        val wifiManager = mWifiManager
        val info = wifiManager!!.connectionInfo
        val isWifiConnected: Boolean =
            TouchNetUtil.isWifiConnected(wifiManager)
        if (!isWifiConnected) {
            result.message = getString(R.string.esptouch_message_wifi_connection)
            return result
        }
        val ssid: String? = TouchNetUtil.getSsidString(info)
        // A zero ipAddress means WifiInfo gave no IPv4 address, so the code falls back to an IPv4
        // lookup and then an IPv6 lookup; if both return null, address stays null.
        if (info.ipAddress != 0) {
            result.address = TouchNetUtil.getAddress(info.ipAddress)
        } else {
            result.address = TouchNetUtil.getIPv4Address()
            if (result.address == null) {
                result.address = TouchNetUtil.getIPv6Address()
            }
        }

        result.wifiConnected = true
        result.message = ""
        result.is5G = TouchNetUtil.is5G(info.frequency)
        // A 5 GHz network replaces the message but leaves wifiConnected true, so provisioning
        // stays allowed.
        if (result.is5G) {
            result.message = getString(R.string.esptouch_message_wifi_frequency)
        }
        result.ssid = ssid
        val defaultSsidBytes: ByteArray = ssid!!.toByteArray()
        // defaultSsidBytes, the UTF-8 encoding of the SSID string, is passed as the fallback
        // value.
        result.ssidBytes =
            TouchNetUtil.getRawSsidBytesOrElse(info, defaultSsidBytes)
        result.bssid = info.bssid
        return result
    }

    fun onWifiChanged() {
        // wifiConnected is false after a permission or location failure too, so every failing
        // stage takes the else branch below.
        val stateResult = check()
        mSsid = stateResult.ssid
        // No SSID bytes when permission, location or Wi-Fi is missing
        stateResult.ssidBytes?.let { mSsidBytes = it }
        mBssid = stateResult.bssid
        val message = stateResult.message
        if (stateResult.wifiConnected) {
            val is5G = stateResult.is5G
            if (is5G) {
                val text: CharSequence = getString(R.string.esptouch1_wifi_5g_message)
            }
        } else {
            // 配网中改变Wi-Fi，停止配网
            if (mTask != null) {
                // Cancels the running task and drops the reference, then tells the user the
                // network changed mid-provisioning.
                mTask!!.cancelEsptouch()
                mTask = null
                AlertDialog.Builder(this)
                    .setMessage(R.string.esptouch1_configure_wifi_change_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
        // Null values print as the text "null".
        mBinding.tvBssid.text= "$mBssid  mSsid：$mSsid"
    }

    private fun executeEsptouch() {
        // The mBssid check blocks provisioning after a failed check, even though mSsidBytes keeps
        // its old value.
        if (!::mSsidBytes.isInitialized || mBssid == null) {
            Toast.makeText(this, R.string.esptouch_message_wifi_connection, Toast.LENGTH_SHORT).show()
            return
        }
        val apSsid = mSsidBytes
        val apPassword = ByteUtil.getBytesByString(mBinding.edPassWord.text.toString())
        // Fully qualified because the imported TouchNetUtil is the esptouch2 class of the same
        // name.
        val apBssid = com.espressif.iot.esptouch.util.TouchNetUtil.parseBssid2bytes(mBssid)
        val taskResultCountStr = byteArrayOf(1)
        val broadcastByte = byteArrayOf(1)
        // 执行 AsyncTask
        mTask?.cancelEsptouch()
        // Only one task is referenced at a time; the previous one is cancelled first.
        mTask = EsptouchAsyncTask4(this)
        // The argument order must match the indices doInBackground reads: SSID, BSSID, password,
        // count, broadcast.
        mTask!!.execute(apSsid, apBssid, apPassword, taskResultCountStr, broadcastByte)
    }

    private fun showProgress(show: Boolean) {
        if (show) {
            mBinding.tvConnecting.visibility = View.VISIBLE
            // The label and the base-class progress dialog are always toggled together.
            showProgressDialog()
        } else {
            mBinding.tvConnecting.visibility = View.GONE
            dismissProgressDialog()
        }
    }

    // 自定义 AsyncTask 处理网络请求
    class EsptouchAsyncTask4(activity: TestActivity) :
        AsyncTask<ByteArray, IEsptouchResult, List<IEsptouchResult>>() {

        /**
         * A weak reference lets a destroyed activity be collected; each callback re-reads it.
         */
        private val mActivity: WeakReference<TestActivity> = WeakReference(activity)
        /**
         * Held only while mEsptouchTask is created and configured in doInBackground.
         */
        private val mLock = Any()
        private var mResultDialog: AlertDialog? = null
        private var mEsptouchTask: IEsptouchTask? = null

        fun cancelEsptouch() {
            // cancel(true) interrupts the worker thread and makes AsyncTask call onCancelled
            // instead of onPostExecute; interrupt() then asks the EsptouchTask itself to stop.
            cancel(true)
            val activity = mActivity.get()
            activity?.showProgress(false)
            if (mResultDialog != null) {
                mResultDialog!!.dismiss()
            }
            if (mEsptouchTask != null) {
                mEsptouchTask!!.interrupt()
            }
        }

        override fun onPreExecute() {
            val activity = mActivity.get()!!
            activity.showProgress(true)
        }

        override fun onProgressUpdate(vararg values: IEsptouchResult) {
            val activity = mActivity.get()
            if (activity != null) {
                // publishProgress is called with a single result per listener callback, so only
                // index 0 is present.
                val result = values[0]
                val text = result.bssid + " is connected to the wifi"
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }

        }

        override fun doInBackground(vararg params: ByteArray): List<IEsptouchResult> {
            val activity = mActivity.get()
            var resultList: List<IEsptouchResult>
            synchronized(mLock) {
                val apSsid = params[0]
                val apBssid = params[1]
                val apPassword = params[2]
                val taskResultCountStr = params[3].toString()
                val taskResultCountData = params[3]
                val broadcastData = params[4]
                mEsptouchTask = EsptouchTask(apSsid, apBssid, apPassword, activity!!.applicationContext)
                mEsptouchTask!!.setPackageBroadcast(true)
                // The listener is invoked off the UI thread; publishProgress hands each result to
                // onProgressUpdate on the UI thread.
                mEsptouchTask!!.setEsptouchListener { result -> publishProgress(result) }
            }
            // Blocks this background thread until the task returns its list; the argument requests
            // one device.
            resultList = mEsptouchTask!!.executeForResults(1)
            return resultList
        }

        override fun onPostExecute(result: List<IEsptouchResult>?) {
            val activity = mActivity.get() ?: return
            // Clearing mTask first means a later Wi-Fi loss won't cancel the finished task or show
            // the change dialog.
            activity.mTask = null
            activity.showProgress(false)
            if (result == null) {
                mResultDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.esptouch1_configure_result_failed_port)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                mResultDialog!!.setCanceledOnTouchOutside(false)
                return
            }
            val firstResult = result[0]
            // check whether the task is cancelled and no results received
            if (firstResult.isCancelled) {
                return
            }
            // the task received some results including cancelled while
            // executing before receiving enough results
            if (!firstResult.isSuc) {
                mResultDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.esptouch1_configure_result_failed)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                mResultDialog!!.setCanceledOnTouchOutside(false)
                return
            }

            // One line per device from its BSSID and host address; two devices give a two-item
            // list.
            val resultMsgList: MutableList<CharSequence> = ArrayList(result.size)
            for (resultInList in result) {
                val message = activity.getString(
                    R.string.esptouch1_configure_result_success_item,
                    resultInList.bssid, resultInList.inetAddress.hostAddress
                )
                resultMsgList.add(message)
            }
            val items =
                arrayOfNulls<CharSequence>(resultMsgList.size)
            mResultDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.esptouch1_configure_result_success)
                .setItems(resultMsgList.toTypedArray(), null)
                .setPositiveButton(R.string.ok, null)
                .show()
            mResultDialog!!.setCanceledOnTouchOutside(false)
        }
    }

    fun initWebSocket(webSocketUrl: String) {
        // Closing any previous connection first keeps at most one WsManager alive.
        disConnectWebsocket()
        wsManager = WsManager.Builder(baseContext)
        .client(
            OkHttpClient().newBuilder()
                .pingInterval(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        )
        .needReconnect(true).wsUrl(webSocketUrl)
        .build()

        // The listener is attached before startConnect, so the open event goes to it.
        wsManager!!.setWsStatusListener(wsStatusListener)
        wsManager!!.startConnect()
    }

    /**
     * 断开连接
     */
    fun disConnectWebsocket() {
        if (wsManager != null) {
            wsManager!!.stopConnect()
            wsManager = null
        }
    }
    /**
     * Null means no connection; set by initWebSocket and cleared by disConnectWebsocket.
     */
    protected var wsManager: WsManager? = null

    fun sendDisconnect(){
        // Requires initWebSocket to have run first, since wsManager is dereferenced with !!.
        wsManager!!.sendMessage("")
    }

    /**
     * Every callback only logs; received text is logged under its own tag with the payload.
     */
    var wsStatusListener: WsStatusListener = object : WsStatusListener() {
        override fun onOpen(response: Response?) {
            Log.d("WsManager", "WsManager-----onOpen")
        }

        override fun onMessage(text: String) {
            Log.d("WsManager", "WsManager-----onMessage")
            Log.d("WsManagertext", "text:$text")
        }

        override fun onMessage(bytes: ByteString) {
            Log.d("WsManager", "WsManager-----onMessage")
        }

        override fun onReconnect() {
            Log.d("WsManager", "WsManager-----onReconnect")
        }

        override fun onClosing(code: Int, reason: String) {
            Log.d("WsManager", "WsManager-----onClosing")
        }

        override fun onClosed(code: Int, reason: String) {
            Log.d("WsManager", "WsManager-----onClosed")
        }

        override fun onFailure(t: Throwable?, response: Response?) {
            Log.d("WsManager", "WsManager-----onFailure")
        }
    }
}
