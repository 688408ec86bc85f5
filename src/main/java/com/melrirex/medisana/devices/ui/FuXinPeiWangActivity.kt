/*
 * Reads the bind screen's extras and fills the Wi-Fi name from the phone's current connection.
 * When the start button is pressed with a password, it turns the name, BSSID and password into
 * bytes for provision. provision shows a progress dialog, runs the ESPTouch task on the IO
 * dispatcher and handles its first result back in the lifecycle scope. The running task is kept in
 * mEsptouchTask so onDestroy can interrupt it.
 */
package com.melrirex.medisana.devices.ui

import android.content.Context
import android.net.wifi.WifiManager

import androidx.lifecycle.lifecycleScope

import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch.util.TouchNetUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityFuXinPeiWangBinding
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Network provisioning of a device of id "3", opened by BindDeviceToWifiActivity right after the
 * device was bound. The phone's current Wi-Fi and the password typed here are sent to the device
 * with ESPTouch (broadcast mode), waiting for one device to answer. On success the device lists
 * are told to reload and the screen closes.
 */
class FuXinPeiWangActivity : BaseActivity<ActivityFuXinPeiWangBinding, DeviceViewModel>() {
    var type: Int = 0
    var name: String? = null
    var deviceId: String? = null
    var bindDeviceId: String? = null
    var where: String? = null
    /**
     * Set from the IO thread when provisioning starts, so that onDestroy can interrupt a task that
     * is still running.
     */
    private var mEsptouchTask: EsptouchTask? = null

    override fun ActivityFuXinPeiWangBinding.initView() {
        // intent.extras must be present or the screen throws here; a missing "type" reads as 0.
        type = intent.extras!!.getInt("type")
        name = intent.extras!!.getString("name")
        deviceId = intent.extras!!.getString("deviceId")
        bindDeviceId = intent.extras!!.getString("bindDeviceId")
        where = intent.extras!!.getString("where")

        topLL.tvTitle.text = "设备配网"
        topLL.tpocBackLlayout.setOnClickListener { finish() }
        tvDeviceName.text = name
        btnNext.text = "开始配网"

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Android reports the SSID wrapped in double quotes, so the quotes are stripped before
        // display; with no connection info the field is left empty.
        edWifiName.setText(wifiInfo?.ssid?.replace("\"", ""))

        btnNext.setOnClickListener {
            // Only the password is checked; the Wi-Fi name can be edited or left empty and is sent
            // as typed.
            if (edWifiPwd.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入WiFi密码", 2000)
                return@setOnClickListener
            }
            // The BSSID is read again at click time from the current connection, not taken from
            // the name field.
            provision(
                ByteUtil.getBytesByString(edWifiName.text.toString()),
                TouchNetUtil.parseBssid2bytes(wifiManager.connectionInfo?.bssid),
                ByteUtil.getBytesByString(edWifiPwd.text.toString())
            )
        }
    }

    private fun provision(ssid: ByteArray, bssid: ByteArray, pwd: ByteArray) {
        showProgressDialog()
        lifecycleScope.launch {
            // executeForResults blocks until a device answers or the task ends, which is why it
            // runs on the IO dispatcher rather than the main thread.
            val results: List<IEsptouchResult>? = withContext(Dispatchers.IO) {
                val task = EsptouchTask(ssid, bssid, pwd, applicationContext)
                mEsptouchTask = task
                // true selects broadcast packets instead of multicast.
                task.setPackageBroadcast(true)
                task.executeForResults(1)
            }
            dismissProgressDialog()
            // A null or empty list, a cancelled task and a result without success all count as
            // failure, and the screen stays open for another try.
            val first = results?.firstOrNull()
            if (first == null || first.isCancelled || !first.isSuc) {
                ToastUtil.showToast(mActivity, "配网失败，请尝试重新配网", 2000)
                return@launch
            }
            ToastUtil.showToast(mActivity, "配网成功", 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
            finish()
        }
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a provisioning task that is still running when the screen goes away.
        mEsptouchTask?.interrupt()
    }
}
