/*
 * Guides the user through the device settings that keep the app working in the background. A brand
 * picker swaps an explanatory image, and three buttons start the background-location,
 * battery-optimization and notification flows. Two flags cache the current grant state, and
 * onResume re-reads both and restyles the buttons (gray when done, green outline when pending), so
 * returning from a settings page updates the screen. Location is requested in two stages:
 * XXPermissions first asks for foreground and Bluetooth permissions, then ActivityCompat asks for
 * background location with code 100, and onRequestPermissionsResult handles the answer.
 */
package com.melrirex.medisana.temperature.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityBackgrounderPermissionBinding
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.utils.ToastUtil

class BackgrounderPermissionActivity : BaseActivity<ActivityBackgrounderPermissionBinding, TemperatureViewModel>() {

    /**
     * Spinner labels. onItemSelected matches these exact strings, so a label changed here without
     * changing its when branch no longer switches the image.
     */
    val phoneBrands = arrayOf("华为/荣耀", "小米/红米", "VIVO/iQOO", "OPPO/一加/真我")

    /**
     * Refreshed in onResume, and for location also after a permission result. The click handlers
     * read them to choose between starting a request and showing a toast.
     */
    var backgroundLocationGranted = false
    var isBatteryDisabled = false

    /**
     * Lets onRequestPermissionsResult recognise the request made in
     * requestBackgroundLocationPermission.
     */
    val LOCATION_PERMISSION_REQUEST_CODE = 100

    /**
     * Sets the title, a back button that finishes the activity, the brand spinner and the three
     * button handlers.
     */
    override fun ActivityBackgrounderPermissionBinding.initView() {
        mBinding.topLL.tvTitle.text = "后台权限"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // 设置适配器
        val adapter = ArrayAdapter(this@BackgrounderPermissionActivity, android.R.layout.simple_spinner_item, phoneBrands)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.sp.adapter = adapter

        // 设置选择监听器
        mBinding.sp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Items come from phoneBrands, so the cast to String holds.
                val selectedItem = parent.getItemAtPosition(position) as String

                // There is no else branch, so an unmatched label leaves the previously shown image
                // in place.
                when (selectedItem) {
                    "华为/荣耀" -> mBinding.ivExplain.setImageResource(R.drawable.permission_huawei)
                    "VIVO/iQOO" -> mBinding.ivExplain.setImageResource(R.drawable.permission_vivo)
                    "OPPO/一加/真我" -> mBinding.ivExplain.setImageResource(R.drawable.permission_oppo)
                    "小米/红米" -> mBinding.ivExplain.setImageResource(R.drawable.permission_xiaomi)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        mBinding.tvBackgroundLocation.setOnClickListener {
            // Starts the two-stage request; once the flag is true, the click only shows a toast.
            if (!backgroundLocationGranted) {
                checkBluetoothPermission()
            }else{
                ToastUtil.showToast(this@BackgrounderPermissionActivity,"已获取到后台定位权限")
            }
        }

        mBinding.tvBattery.setOnClickListener {
            if (!isBatteryDisabled){
                requestDisableBatteryOptimization()
            }else{
                ToastUtil.showToast(this@BackgrounderPermissionActivity,"已关闭电池优化")
            }
        }
         // Has no cached state, so every click opens the notification settings.
         mBinding.tvNotify.setOnClickListener {
             goToNotificationSettings()
         }
    }

    /**
     * Opens the app's notification settings, passing the package through EXTRA_APP_PACKAGE on API
     * 26+ and through the "app_package"/"app_uid" extras below that. If startActivity throws, it
     * falls back to the app details page, and a second failure is silently ignored.
     */
    private fun goToNotificationSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

            // 适配不同版本的Android系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 (API 26) 及更高版本
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                // Android 8.0 以下版本
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }

            // 启动设置页面
            startActivity(intent)
        } catch (e: Exception) {
            // 如果上述方法失败，尝试使用更通用的方式
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } catch (e: Exception) {
                // 无法打开设置页面时忽略
            }
        }
    }


    /**
     * Runs on first display and each time the user comes back from a settings page, so the flags
     * and button styles follow changes made outside the app.
     */
    override fun onResume() {
        super.onResume()
        // 重新检查权限状态
        checkBatteryOptimization()
        checkLocationOptimization()
    }

     // 检查位置优化状态
    private fun checkLocationOptimization() {
        backgroundLocationGranted = isBackgroundLocationPermissionGranted()
        if (backgroundLocationGranted){
            mBinding.tvBackgroundLocation.setBackgroundResource(R.drawable.shape_gradient_gray)
        }else{
            mBinding.tvBackgroundLocation.setBackgroundResource(R.drawable.green_stroke_bg)
        }
    }

    // 检查电池优化状态
    private fun checkBatteryOptimization() {
        isBatteryDisabled = isBatteryOptimizationDisabled()
        if (isBatteryDisabled){
            mBinding.tvBattery.setBackgroundResource(R.drawable.shape_gradient_gray)
        }else{
            mBinding.tvBattery.setBackgroundResource(R.drawable.green_stroke_bg)
        }
    }

    /**
     * Does nothing below API 23, but there isBatteryOptimizationDisabled returns true, so the
     * button shows a toast instead of reaching this. If no activity handles the
     * ignore-optimizations intent, it opens the app details page. The outcome is not returned
     * here; onResume reads it.
     */
    fun requestDisableBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                val intent2 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                startActivity(intent2)
            }
        }
    }

    /**
     * On API 31+ it asks for Bluetooth scan/connect/advertise plus fine location, and below that
     * only fine location. Only a full grant moves on to background location; a partial grant or a
     * denial stops with no message.
     */
    private fun checkBluetoothPermission(){
        var getPermission = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getPermission = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
        if (XXPermissions.isGranted(this, *arrayOf(getPermission))) {
            requestBackgroundLocationPermission()
        } else {
            XXPermissions.with(this)
                .permission(*arrayOf(getPermission))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            requestBackgroundLocationPermission()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    }
                })
        }
    }
    /**
     * Defaults to true below API 23, where there is no battery optimization, so that button counts
     * as done.
     */
    private fun isBatteryOptimizationDisabled(): Boolean {
        var isIgnoringBatteryOptimizations = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        return isIgnoringBatteryOptimizations
    }

    /**
     * Requires fine or coarse location first. On API 29+ the background permission must also be
     * granted, while below 29 foreground location is enough.
     */
    private fun isBackgroundLocationPermissionGranted(): Boolean {
        val context = this
        val hasFineLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // 如果基本定位权限都没有，直接返回false
        if (!hasFineLocationPermission && !hasCoarseLocationPermission) {
            return false
        }

        // Android 10 (API 29) 以下版本，不需要单独检查后台定位权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val hasBackgroundLocationPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

            hasBackgroundLocationPermission
        } else {
            // Android 10 以下版本，只要有基本定位权限就返回true
            true
        }
    }

    /**
     * Reacts only to LOCATION_PERMISSION_REQUEST_CODE and applies the same styling as
     * checkLocationOptimization.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            backgroundLocationGranted = isBackgroundLocationPermissionGranted()
            if (backgroundLocationGranted) {
                mBinding.tvBackgroundLocation.setBackgroundResource(R.drawable.shape_gradient_gray)
            } else {
                mBinding.tvBackgroundLocation.setBackgroundResource(R.drawable.green_stroke_bg)
            }
        }
    }

    /**
     * On API 30+ background location is requested by itself, on 29 together with fine location,
     * and below 29 only fine location. Example: a device on API 33 gets a single-item array
     * holding ACCESS_BACKGROUND_LOCATION.
     */
    private fun requestBackgroundLocationPermission() {
        // Android 10 同时请求前台和后台定位权限，Android 11+ 单独请求后台定位权限
        val permissionsToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        ActivityCompat.requestPermissions(
            this,
            permissionsToRequest,
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Left empty because this screen observes no LiveData and loads no data.
     */
    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

}
