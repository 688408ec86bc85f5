/*
 * Keeps the latest BLE readings in one shared object: raw strings in tempData, bsData, bpData,
 * boData and ecgDatas, the last weight-body summary, the LS device info and two flags.
 * BleHelper.dataTransfer fills boData, bpData and bsData, and any caller reaching getInstance
 * reads and writes the same fields. Setters overwrite, nothing clears a value, and each nullable
 * getter returns null until its setter has run.
 */
package com.melrirex.medisana.ble

import android.app.Activity

import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.melrirex.medisana.bean.LSWeightBodySummaryData

class BleDeviceData(mActivity: Activity) {

    private var hasSerach = false

    /**
     * Starts true, while hasSerach starts false.
     */
    private var hasWeightBody = true

    private var data: LSWeightBodySummaryData? = null

    private var mLSInfodata: LSDeviceInfo? = null

    private var boData: String? = null

    private var bpData: String? = null

    private var bsData: String? = null

    private var ecgDatas: String? = null

    private var tempData: String? = null

    fun getTemp(): String? {
        return tempData
    }

    fun setTemp(temp: String) {
        tempData = temp
    }

    fun getBsData(): String? {
        return bsData
    }

    fun setBsData(bsData: String) {
        this.bsData = bsData
    }

    fun getBpData(): String? {
        return bpData
    }

    fun setBpData(bpData: String) {
        this.bpData = bpData
    }

    fun getBoData(): String? {
        return boData
    }

    fun setBoData(boData: String) {
        this.boData = boData
    }

    fun getEcgData(): String? {
        return ecgDatas
    }

    fun setEcgData(ecgDatas: String) {
        this.ecgDatas = ecgDatas
    }

    fun getLSWeightBodyData(): LSWeightBodySummaryData? {
        return data
    }

    fun setLSWeightBodyData(data: LSWeightBodySummaryData) {
        this.data = data
    }

    fun getLSDeviceInfoData(): LSDeviceInfo? {
        return mLSInfodata
    }

    fun setLSDeviceInfoData(mLSInfodata: LSDeviceInfo) {
        this.mLSInfodata = mLSInfodata
    }

    /**
     * Declared Boolean? but backed by a non-null field, so this getter and getHasWeightBodyData
     * always return true or false.
     */
    fun getHasSerachData(): Boolean? {
        return hasSerach
    }

    fun setHasSerachData(hasSerach: Boolean) {
        this.hasSerach = hasSerach
    }

    fun getHasWeightBodyData(): Boolean? {
        return hasWeightBody
    }

    fun setHasWeightBodyData(hasWeightBody: Boolean) {
        this.hasWeightBody = hasWeightBody
    }

    companion object {
        /**
         * Volatile makes the assigned instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: BleDeviceData? = null
        /**
         * The activity matters only on the first call; later calls return that instance whatever
         * activity they pass.
         */
        fun getInstance(activity: Activity): BleDeviceData {
            return instance ?: synchronized(this) {
                instance ?: BleDeviceData(activity).also { instance = it }
            }
        }
    }
}
