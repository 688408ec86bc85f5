/*
 * A BLE test screen built on BaseDeviceControllerActivity. Its buttons start and cancel a scan,
 * connect to the scanned device or open its indications, and write commands. Both connect and
 * indicate read foundBleDevice, the device the base class keeps from the scan. Of the two writes,
 * one sends a fixed payload and the other sends the text typed into edCode.
 */
package com.melrirex.medisana.test.ui

import com.melrirex.medisana.databinding.ActivityTestBleBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.constant.Constants

class TestXueTangActivity : BaseDeviceControllerActivity<ActivityTestBleBinding, TestViewModel>() {
    override fun ActivityTestBleBinding.initView() {

        // Set before any button exists, so the base class already has it when the first scan
        // starts.
        type = 1
        mBinding.btnTiWen.setOnClickListener {
            beginScan()
        }

        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice()
        }

        mBinding.btnConnected.setOnClickListener {
            // Nothing happens while mBleDevice is not yet set, so a device must be available before
            // indicate or connect has any effect.
            val bleDevice = foundBleDevice ?: return@setOnClickListener
            openBleIndicate(bleDevice, Constants.ts42b1[0], Constants.ts42b1[2])
        }
        mBinding.btnSend.setOnClickListener {
            // Writes the fixed yiCeNotify payload to the characteristic pair taken from
            // Constants.yice.
            writeBle(Constants.yice[0], Constants.yice[1], Constants.yiCeNotify)
        }
        mBinding.btnSend2.setOnClickListener {
            // Sends whatever is in edCode at the moment of the click, using the same first yice
            // entry with a different second one.
            writeBle(Constants.yice[0], Constants.yice[2], mBinding.edCode.text.toString())
        }
        mBinding.btnLink.setOnClickListener {
            val bleDevice = foundBleDevice ?: return@setOnClickListener
            connect(bleDevice)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown, so the BLE link is closed last.
        closeBle()
    }
    override fun initRequestData() {
    }
    override fun initLiveDataObserve() {
    }

}
