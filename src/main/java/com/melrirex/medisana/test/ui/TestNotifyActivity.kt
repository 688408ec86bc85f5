/*
 * Test screen with two buttons: one posts a temperature alert through NotificationUtil with both
 * sound and vibration on, the other opens this app's notification settings. The settings path
 * tries the app notification page first and falls back to the app details page if that cannot be
 * started.
 */
package com.melrirex.medisana.test.ui

import android.content.Intent
import android.os.Build
import com.melrirex.medisana.databinding.ActivityTestNotifyBinding
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.NotificationUtil
import com.qualatia.wldlibrary.base.BaseActivity

class TestNotifyActivity:BaseActivity<ActivityTestNotifyBinding, com.melrirex.medisana.test.viewmodel.TestViewModel>() {

    override fun ActivityTestNotifyBinding.initView() {
        mBinding.btnNotify.setOnClickListener {
            // 发送体温预警通知（带声音与震动）
            sendAlert("体温警报", "你的体温于2025-9-1 13:25超过设定温度37.5，请你及时处理。", true, true)
        }
        mBinding.btnNotifySetting.setOnClickListener {
            // 跳转到系统通知设置页
            goToNotificationSettings()
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }
    private fun sendAlert(title: String, message: String, enableSound: Boolean, enableVibration: Boolean) {
        // When called from a click listener this is already the UI thread, so the block runs at
        // once; it only gets posted when called from another thread.
        runOnUiThread {
            NotificationUtil.sendTemperatureAlert(this, title, message, enableSound, enableVibration)
        }
    }

    private fun goToNotificationSettings() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // From Android O the settings page reads the package under the provider extra key;
            // older versions read "app_package" plus "app_uid", so both are set there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            } else {
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivity(intent)
        } catch (e: Exception) {
            // 兜底：跳应用详情设置
            try {
                // Reached when the notification settings intent cannot be started; it opens the
                // details page through a "package:" URI, and a failure here is swallowed so the
                // click never crashes the screen.
                val fallback = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                fallback.data = android.net.Uri.parse("package:" + packageName)
                startActivity(fallback)
            } catch (ignored: Exception) {
            }
        }
    }
}
