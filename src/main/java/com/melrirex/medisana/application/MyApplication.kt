/*
 * Sets up the process-wide application object. In onCreate it stores itself in the static instance
 * and creates an in-memory cache and a LiveData that relays Wi-Fi network-state broadcasts, plus
 * location-provider broadcasts from Android P. It then configures AutoSize screen adaptation, the
 * picture selector, FastBLE, crash handling, update checks, push (only when the AGREE_XIEYI
 * preference is non-empty) and LSBluetoothManager. Broadcasts travel from mReceiver into
 * mBroadcastData and on to observers added through the observe methods. The cache and LiveData are
 * lateinit, so touching them before onCreate runs throws.
 */
package com.melrirex.medisana.application

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ToastUtils
import com.clj.fastble.BleManager
import com.calrovia.plugin.ble.LSBluetoothManager
import com.calrovia.plugin.ble.data.LSOtaProfilesConfig
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.pictureselector.PictureSelectorEngineImp
import com.melrirex.medisana.weight.AppHolder
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.https.OKHttpUpdateHttpService
import com.qualatia.wldlibrary.utils.AppUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.xuexiang.xupdate.XUpdate

import java.util.HashMap

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

class MyApplication : BaseApplication(), IApp {

    var isFGWeightInit = false

    /**
     * Holds the latest broadcast action. It is written only by mReceiver and read through the
     * observe methods.
     */
    private lateinit var mBroadcastData: MutableLiveData<String>
    //缓存数据
    private lateinit var mCacheMap: MutableMap<String?, Any>

    companion object{
        // Null until onCreate assigns it and never cleared afterwards; only this class can set it.
        var instance : MyApplication? = null
            private set
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            // Any other action is ignored, and a null action returns early. Posting the same
            // action again still notifies observers.
            if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION //wifi打开与否
                || action == LocationManager.PROVIDERS_CHANGED_ACTION //位置信息开关
            ) {
                mBroadcastData.value = action
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        mCacheMap = HashMap()
        mBroadcastData = MutableLiveData<String>()
        // 注册网络变化广播
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //Android P以上需要增加位置状态开关检测
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        // Registered only after mBroadcastData exists, because the receiver writes to it on the
        // first broadcast.
        registerReceiver(mReceiver, filter)
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)
            .setBaseOnWidth(true)
        AutoSizeConfig.getInstance().setOnAdaptListener(object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                // Before each adaptation this switches AutoSize to height-based sizing, replacing
                // the width basis set just above. It passes the activity's screen height, index 1
                // of getScreenSize, as the screen height.
                AutoSizeConfig.getInstance().setBaseOnWidth(false)
                AutoSizeConfig.getInstance()
                    .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
            }
            override fun onAdaptAfter(target: Any, activity: Activity) {
            }
        })
        PictureAppMaster.getInstance().app = this
        // Must run after instance is assigned, because initFastBLE hands instance to BleManager.
        initFastBLE()
        // After a crash, details are shown and both the restart target and the error screen are
        // MainActivity. CustomEventListener receives the crash-screen events.
        CaocConfig.Builder.create()
            .showErrorDetails(true)
            .restartActivity(MainActivity::class.java)
            .errorActivity(MainActivity::class.java)
            .eventListener(CustomEventListener())
            .apply()

        initUpdate()
        // Push is started at launch only when the AGREE_XIEYI preference holds a non-empty value;
        // otherwise it is left uninitialised here.
        if (SpUtils.getString(Constants.AGREE_XIEYI,"") != "") {
            initJPush()
        }
        initWeight()
    }

    private fun initWeight() {
        AppHolder.init(this)
        // The manager is initialised with the application context before it is configured and
        // before its Bluetooth receiver is registered.
        LSBluetoothManager.getInstance()
            .initManager(applicationContext)
        val config =
            LSOtaProfilesConfig(true) //带有ota功能
        LSBluetoothManager.getInstance()
            .setManagerConfig(config)
        LSBluetoothManager.getInstance()
            .registerBluetoothReceiver(applicationContext)
    }


    /**
     * 初始化极光
     */
    fun initJPush(){
        JCollectionAuth.enableAutoWakeup(context, false)
        JPushInterface.setDebugMode(false)
        // Not reached from onCreate, which calls this only when the value is non-empty. A call
        // made while the value is empty turns data collection off before init.
        if(SpUtils.getString(Constants.AGREE_XIEYI,"") == ""){
            JCollectionAuth.setAuth(context, false) //关闭采集功能
        }
        JPushInterface.init(this)
    }


    /**
     * 初始化版本更新
     */
    fun initUpdate(){
        //最简单的初始化
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false)                                               //不限于只在wifi下检查版本更新
            .isGet(true)                                                     //默认设置使用get请求检查版本
            .isAutoMode(false)                                               //默认设置非自动模式，可根据具体使用配置
            .param("appVersion",AppUtils.getVersionName(context).toString())    //设置默认公共请求参数
            .setOnUpdateFailureListener { e ->
                e.printStackTrace()
                // 错误码 2004、2006 不提示
                if (e.code != 2004 && e.code != 2006) {
                    // Failures with codes 2004 and 2006 are only printed. Every other failure also
                    // shows a short toast with the exception text.
                    ToastUtils.showShort(e.toString())
                }
            }
            .supportSilentInstall(false)
            .setIUpdateHttpService(OKHttpUpdateHttpService())
            .init(this)
    }

    private fun initFastBLE() {
        BleManager.getInstance().init(instance)
        // Allows one reconnect attempt after 5000 ms, a 5000 ms timeout per operation, and a
        // connection timeout of 20 × 1000 = 20000 ms.
        BleManager.getInstance()
            .enableLog(false)
            .setReConnectCount(1, 5000)  //setReConnectCount(int reConnectCount, long reConnectInterval)
            .setOperateTimeout(5000)
            .setConnectOverTime((20 * 1000).toLong())
    }

    override fun onTerminate() {
        super.onTerminate()
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(mReceiver)
    }

    /**
     * 监听系统Wifi、GPS服务广播
     */
    fun observeBroadcast(owner: LifecycleOwner?, obd: Observer<String>?) {
        // Both arguments are force-unwrapped, so a null owner or observer throws
        // NullPointerException. LiveData drops the observer once the owner is destroyed.
        mBroadcastData.observe(owner!!, obd!!)
    }

    fun observeBroadcastForever(obd: Observer<String>?) {
        // Stays active whatever the lifecycle state, until removeBroadcastObserver is called with
        // this same observer.
        mBroadcastData.observeForever(obd!!)
    }

    fun removeBroadcastObserver(obd: Observer<String>?) {
        mBroadcastData.removeObserver(obd!!)
    }

    fun putCache(key: String, value: Any) {
        // A value already stored under the key is overwritten.
        mCacheMap[key] = value
    }

    fun takeCache(key: String?): Any? {
        // Removes the entry as it returns it, so each value can be taken only once. A second call,
        // or an unknown key, returns null.
        return mCacheMap.remove(key)
    }

    override fun getAppContext(): Context {
        return this
    }


    override fun getPictureSelectorEngine(): PictureSelectorEngine {
        // Builds a new engine on every call.
        return PictureSelectorEngineImp()
    }

    /**
     * Only logs each crash-screen event under the tag "TAG".
     */
    private class CustomEventListener : CustomActivityOnCrash.EventListener {
        override fun onLaunchErrorActivity() {
            Log.i("TAG", "onLaunchErrorActivity()")
        }

        override fun onRestartAppFromErrorActivity() {

            Log.i("TAG", "onRestartAppFromErrorActivity()")
        }

        override fun onCloseAppFromErrorActivity() {
            Log.i("TAG", "onCloseAppFromErrorActivity()")
        }
    }
}
