/*
 * Shows the result of a fetal heart measurement, using the device id, serial and duration from the
 * intent and the heart-rate samples and audio data from SpUtils. It averages the samples, moves an
 * arrow along a rate scale and draws a chart. Once storage permission is granted, it asks
 * DeviceViewModel to write a wave file, and the observer for the created path builds the
 * MediaPlayer that the play button toggles. Saving, from the button or the back-key dialog,
 * uploads through the view model, and the upload observer posts a refresh event and finishes. On
 * destroy, the cached files are deleted and the player is released.
 */
package com.melrirex.medisana.fetalheart.ui

import android.media.MediaPlayer
import android.os.Environment
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFetalHeartDeviceResultBinding
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.members.adapter.MembersSelectedAdapter
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.weight.utils.FileUtils
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.io.File

class FetalHeartDeviceResultActivity :
    BaseActivity<ActivityFetalHeartDeviceResultBinding, DeviceViewModel>() {
    var deviceId: String? = null
    var sn: String? = null
    /**
     * Set to the current time in initView, not taken from the intent, and used both as the wave
     * file timestamp and as the uploaded check time.
     */
    var checkTime: Long? = 0
    var checkSecond: Int? = 0
    /**
     * Each entry is parsed with toFloat and toInt in initView, so a non-integer string throws
     * NumberFormatException there.
     */
    var heartData = ArrayList<String>()
    var audioData: String? = null
    var avgHeartRate: Int? = 0
    var totalHeartRate: Int? = 0
    /**
     * Chart points where x is the sample index and y is the heart rate.
     */
    var mData: ArrayList<Entry> = ArrayList()
    var userInfo: UserBodyDataBean? = null
    lateinit var membersAdapter: MembersSelectedAdapter
    var userJson: String = ""
    var familyId: String = ""
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set true only by the prepared listener; the play click waits for it so start is never called
     * before async preparation finishes.
     */
    private var isPrepared = false

    override fun ActivityFetalHeartDeviceResultBinding.initView() {
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        checkTime = System.currentTimeMillis()
        checkSecond = intent.extras!!.getInt("checkSecond")
        audioData = SpUtils.getString(SpUtils.FEATAL_HEART_AUDIO_DATA, "")
        heartData = SpUtils.getFHData()

        mBinding.topLL.tvTitle.text = "检测报告"
        // Builds the chart points and the running sum in one pass; for samples "120", "130", "140"
        // the total is 390.
        repeat(heartData.size) { index ->
            mData.add(Entry(index.toFloat(), heartData[index].toFloat()))
            totalHeartRate = totalHeartRate?.plus(heartData[index].toInt())
        }
        // Integer division truncates, so a total of 391 over 3 samples gives 130; no samples gives
        // 0 and avoids dividing by zero.
        avgHeartRate = if (mData.isEmpty()) 0 else totalHeartRate?.div(mData.size)
        // An empty stored member id falls back to "0".
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        //用时
        mBinding.tvMeasureTime.text =
            TimeUtil(mActivity).getTimeByTimeMillis(checkTime!!, "yyyy-MM-dd HH:mm") + " 用时${checkSecond}秒"
        mBinding.tvHeartRate.text = "$avgHeartRate"
        mData.let {
            var params: ConstraintLayout.LayoutParams =
                mBinding.ivUpArrow.layoutParams as ConstraintLayout.LayoutParams
            // The arrow's horizontal bias splits the scale into thirds: below 110 is the first
            // third, 110 to 160 the second from 0.34, and above 160 the last from 0.67. For
            // example, 100 gives 40/50/3 ≈ 0.267, 135 gives 25/50/3+0.34 ≈ 0.507, and 200 gives
            // 40/80/3+0.67 ≈ 0.837.
            when {
                avgHeartRate!! < 110 -> {
                    params.horizontalBias = (avgHeartRate!! - 60) / 50F / 3
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_bradycardia)
                }
                avgHeartRate in 110..160 -> {
                    params.horizontalBias = ((avgHeartRate!! - 110) / 50F / 3 + 0.34).toFloat()
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_normal)
                }
                else -> {
                    params.horizontalBias = ((avgHeartRate!! - 160) / 80F / 3 + 0.67).toFloat()
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_overspeed)
                }
            }
            // Reassigning the params is what makes the changed bias take effect in the layout.
            mBinding.ivUpArrow.layoutParams = params
            // The 110 and 160 passed here are the same bounds used for the normal band above.
            ChartHelper.initFetalHeartChart(
                it,
                mBinding.chart,
                240,
                110,
                160,
                heartData.size
            )
        }

        // Starts wave-file creation at once; the player exists only after waveFileCreatedPath
        // emits a path to an existing file.
        checkFilePermission()

        mBinding.llPlay.setOnClickListener {
            // A null player means no wave file has been produced yet, so the click retries the
            // permission check and file save instead of playing.
            if (mediaPlayer == null) {
                checkFilePermission()
            } else {
                mediaPlayer?.apply {
                    if (isPlaying) {
                        mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
                        pause()
                    } else if (isPrepared) {
                        mBinding.ivPlay.setImageResource(R.mipmap.ic_stop)
                        start()
                    }
                }
            }
        }

        mBinding.btnNext.setOnClickListener {
            savaData()
        }
    }

    /**
     * 先判断是否有文件权限，有则保存音频文件
     */
    private fun checkFilePermission() {
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {//对应特殊权限，存储文件权限
            mViewModel.saveWaveFile(this, audioData!!, checkTime!!)
        } else {
            XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            mViewModel.saveWaveFile(this@FetalHeartDeviceResultActivity, audioData!!, checkTime!!)
                        }
                    }

                    // Any denial shows the dialog; its confirm button loops back into this check,
                    // and its cancel button closes the activity.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        showPermissionDeniedDialog()
                    }
                })
        }
    }

    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text = "请授予文件权限以便于胎心仪播放音频"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                        dialog.dismiss()
                        checkFilePermission()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    override fun initRequestData() {

    }

    /**
     * Consuming the back key keeps the activity open until the user chooses to save or discard in
     * the dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initLiveDataObserve() {
        // Runs after a successful upload: it shows the returned message, tells listeners of
        // REFRESH to reload, and closes the screen.
        mViewModel.upLoadFetalHeartData.observe(this) {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
            }
        }

        // Each emitted path replaces any previous player.
        mViewModel.waveFileCreatedPath.observe(this) {
            val file = File(it)
            if (file.exists()) {
                // Releasing the old player first and clearing isPrepared keeps a second emission
                // from leaking a player or starting one before it is prepared.
                mediaPlayer?.release()
                isPrepared = false
                mediaPlayer = MediaPlayer()
                mediaPlayer?.apply {
                    setDataSource(it)
                    isLooping = false
                    // The listener is registered before prepareAsync so the prepared callback
                    // cannot be missed.
                    setOnPreparedListener { isPrepared = true }
                    prepareAsync()
                    // After playback finishes, the player is rewound and the icon returns to play.
                    setOnCompletionListener {
                        // Rewinding lets the next play click start from the beginning.
                        mediaPlayer!!.seekTo(0)
                        mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
                    }
                }
            }
        }
    }

    private fun showIsSaveDataDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text = "是否保存数据？"
                    // Confirming only starts the upload; the activity closes later, when the
                    // upload observer fires.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                        dialog.dismiss()
                        savaData()
                    }
                    // Cancel closes the screen without uploading.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    private fun savaData() {
        // deviceId and sn come from intent extras and are asserted non-null here, so a missing
        // extra throws at save time.
        mViewModel.requestUpFetalHeartData(
            mActivity,
            deviceId!!, sn!!, avgHeartRate!!, checkTime!!, checkSecond!!,
            familyId, heartData, audioData!!
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whether or not the data was saved, so the cached files do not outlive the screen.
        deleteCacheFile()
        mediaPlayer?.release()
    }

    /**
     * 删除外部存储根目录中缓存的pcm等文件
     */
    private fun deleteCacheFile() {
        // The cached files are looked up by fixed names in the root of public external storage.
        val dirPath =
            Environment.getExternalStoragePublicDirectory("")?.absolutePath + File.separator
        FileUtils.deleteFile("${dirPath}fetal_heart.b.pcm")
        FileUtils.deleteFile("${dirPath}fetal_heart.txt")
        FileUtils.deleteFile("${dirPath}fetal_heart.a.out")
    }
}
