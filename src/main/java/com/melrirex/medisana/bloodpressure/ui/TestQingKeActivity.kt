/*
 * Drives a Bluetooth LE test screen with buttons that start or cancel a device scan, show a
 * 256-minus-sum value in edCode, plot a fixed hex sample on the chart, step the send counter, and
 * enable indications. Wi-Fi credentials go out in numbered steps: the view model's sendCount
 * drives the observer, which sends a length header in step 1 and the text in step 2. Each command
 * string from sendCMD is written to the device with its addHexString result appended. Replies on
 * the qingKeHex bus move the counter to step 2.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.util.Log
import com.github.mikephil.charting.data.Entry
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityTestQingkeBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.constant.Constants
import java.io.UnsupportedEncodingException

class TestQingKeActivity : BaseDeviceControllerActivity<ActivityTestQingkeBinding, TestViewModel>() {


    /**
     * Chart entries shared with ChartHelper; initChart binds them to mLineChart and addEntry
     * appends to them.
     */
    private val mData: MutableList<Entry> = ArrayList()

    /**
     * Values decoded from the sample hex string; cleared on each btnLink press so repeated presses
     * do not pile up old values.
     */
    private var dataBeans = java.util.ArrayList<Int>()


    override fun ActivityTestQingkeBinding.initView() {
        ChartHelper.initChart(mData, mLineChart, 100)

        mBinding.btnTiWen.setOnClickListener {
            isQingKe = true
            toScanDevice()
        }
        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice()
        }
        mBinding.btnSend.setOnClickListener {
            // The addHexString result is read as an int and subtracted from 256 (255 - x + 1); a
            // value of 16, for example, gives 240, whose hex form is shown in edCode.
            val sumtest = HexUtil.addHexString("505744033536373839")
            val t255 = HexUtil.hexToInt(sumtest)
            val t = 255 - t255 + 1
            var sum = HexUtil.intToHex(t)
            mBinding.edCode.setText(sum.toString())
        }
        mBinding.btnLink.setOnClickListener {
            dataBeans.clear()
            val h = "804A46423E3935322F2C296418"
            // Keeps characters 2 through 21, so the first two and last four characters of the
            // 26-character string are dropped before conversion to bytes.
            val sub = h.substring(2, 22)
            HexUtil.hexToByte(sub).forEach {
                dataBeans.add(HexUtil.byteToInt(it))
            }

            // Every decoded value is appended to the chart in order as one point.
            dataBeans.forEachIndexed { index, e ->
                ChartHelper.addEntry(mData, mLineChart, e.toFloat())
            }


        }

        mBinding.btnOne.setOnClickListener {
            mViewModel.sendQingKeBleCount(1, true)

        }
        mBinding.btnTwo.setOnClickListener {

            mViewModel.sendQingKeBleCount(1, false)

        }

        mBinding.btnThree.setOnClickListener {
            // Needs a device from an earlier scan; mBleDevice!! throws if none is set.
            openBleIndicate(mBleDevice!!, Constants.qingke[0], Constants.qingke[2])

        }

        // The sendCount observer sends these credentials later: their lengths in step 1 and their
        // text in step 2.
        wifiName = "example_ssid"
        wifiPwd = "WIFI_PASSWORD"

    }

    var wifiName = ""
    var wifiPwd = ""

    /**
     * The BLE link is closed after the base class has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeBle()
    }


    override fun initRequestData() {

    }


    override fun initLiveDataObserve() {
        // The step number decides what goes out; isSendWifi picks the name (true) or the password
        // (false), and a null isSendWifi throws through the !!.
        mViewModel.sendCount.observe(this) {
                when (it) {
                    1 -> {
                        if (mViewModel.isSendWifi.value!!) {
                            sendSSTorPST(Constants.qingKeHeadSST, wifiName.length)
                        } else sendSSTorPST(Constants.qingKeHeadPST, wifiPwd.length)
                    }
                    2 -> {
                        if (mViewModel.isSendWifi.value!!) {
                            mViewModel.sendSSDorPWD(Constants.qingKeHeadSSD, wifiName)
                        } else mViewModel.sendSSDorPWD(Constants.qingKeHeadPWD, wifiPwd)
                    }
                    // Step 3 restarts at step 1 with false passed on only while the name is being
                    // sent; during the password flow step 3 sends nothing.
                    3 -> {
                        if (mViewModel.isSendWifi.value!!) {
                            mViewModel.sendQingKeBleCount(1, false)
                        }
                    }
                }
        }
        mViewModel.sendCMD.observe(this) {
            // Every command is written to the characteristic given by qingke[0] and qingke[1],
            // with the addHexString result of its own text appended.
            val strID = HexUtil.addHexString(it)
            writeBle(Constants.qingke[0], Constants.qingke[1], it + strID)
            Log.e("bleMsgLog", "cmd:" + it + strID)
        }
        // Sticky observation also delivers the last value posted before this observer was added.
        LiveEventBus.get(Constants.qingKeHex, String::class.java).observeSticky(this, {
            when (it) {
                Constants.qingKeSSIDPD -> {
                    // The check on step 2 keeps a repeated reply from restarting the data send
                    // while step 2 is already current.
                    if (mViewModel.sendCount.value != 2) mViewModel.sendQingKeBleCount(2, mViewModel.isSendWifi.value!!)
                }
                Constants.qingKeSSIDLD -> { //SSID长度未达到
                }
                Constants.qingKePWDPD -> {
                    if (mViewModel.sendCount.value != 2) mViewModel.sendQingKeBleCount(2, mViewModel.isSendWifi.value!!)
                }
                Constants.qingKePWDLD -> { //PWD长度未达到

                }
                Constants.qingKeSSIDER -> { //SSID数据解析错误
                }
                Constants.qingKePWDER -> { //PWD数据解析错误
                }
                Constants.qingKeDER -> { //数据解析错误
                }



            }
        })

    }


    /**
     * 发送SST / PST
     */
    fun sendSSTorPST(strHead: String, length: Int) {
        // intToHex2 turns the length into hex and appends it to the header; a five-character name,
        // for example, gives the header followed by the hex form of 5.
        val s = strHead + HexUtil.intToHex2(length)
        mViewModel.sendCMD(s, 0)
    }

    /**
     * 发送ssd/pwd
     */
    @Throws(UnsupportedEncodingException::class)
    fun sendSSPorPSP(strHead: String, str: String) {
        // Unlike the step 2 path, the string sent here holds only the header and the 256-minus-sum
        // value of the text's hex, not the text itself.
        val strSSID = HexUtil.strHexStr(str)
        val sumSSID = HexUtil.addHexString(strSSID)
        val t255 = HexUtil.hexToInt(sumSSID)
        val t = 255 - t255 + 1
        val sumStr = HexUtil.intToHex(t)
        val s = strHead + sumStr
        mViewModel.sendCMD(s, 0)
    }


}
