/*
 * Shows one fetal heart check report, loaded by the id passed in the Intent, and lets the user
 * play, download, edit and share its audio. initRequestData asks the view model for the record,
 * and the detail observer then stores it in dataBean, builds a fresh MediaPlayer, derives filePath
 * in the public Downloads directory, places the heart-rate arrow and fills the chart. Each button
 * handler returns early until dataBean is set, and play also waits for isPrepared. Download
 * progress, WeChat share data and load state arrive through further LiveData observers, while
 * onPause and onDestroy pause and release the player.
 */
package com.melrirex.medisana.fetalheart.ui

import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFetalHeartHistoryDetailBinding
import com.melrirex.medisana.fetalheart.viewmodel.FetalHeartViewModel
import com.melrirex.medisana.utils.ChartHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.bean.WxShareBean
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.io.File
import java.io.Serializable

class FetalHeartHistoryDetailActivity : BaseActivity<ActivityFetalHeartHistoryDetailBinding, FetalHeartViewModel>() {
    /**
     * Read from the "id" Intent extra in initView, with 0 when the extra is absent, and sent to
     * the detail request.
     */
    var id: Long = 0
    var dataBean: FetalHeartHistoryDatas.RowsData? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set true only by the prepared listener and reset whenever the player is replaced or
     * released, so play taps made before async preparation finishes are ignored.
     */
    private var isPrepared = false
    /**
     * Backing list handed to the chart; the detail observer appends one Entry per heart sample
     * after initialising the chart.
     */
    var mData = ArrayList<Entry>()
    /**
     * Becomes Downloads/<checkTime>.wav once detail arrives; downloadAudio is given the same
     * "<checkTime>.wav" name, so checkFileExit can spot an earlier download.
     */
    var filePath = ""
    var isDownload: Boolean? = false
    override fun ActivityFetalHeartHistoryDetailBinding.initView() {
        mBinding.topLL.tvTitle.text = "检测报告"
        mBinding.topLL.tpocBackLlayout.setOnClickListener{
            finish()
        }
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        // The instance stored here is the one shareWx later sends through.
        api = WXAPIFactory.createWXAPI(this@FetalHeartHistoryDetailActivity, "WECHAT_APP_ID_PLACEHOLDER", true)
        id = intent.getLongExtra("id", 0)
        mBinding.ivPlay.setOnClickListener{
            if (dataBean == null || !isPrepared) return@setOnClickListener
            // Toggles on the player's own state, and the icon is switched to show the action the
            // next tap will take.
            if (mediaPlayer!!.isPlaying){
                mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
                mediaPlayer!!.pause()
            }else{
                mBinding.ivPlay.setImageResource(R.mipmap.ic_stop)
                mediaPlayer!!.start()
            }
        }
        mBinding.ivDownLoad.setOnClickListener{
            if (dataBean == null) return@setOnClickListener
            checkFilePermission()
        }
        mBinding.ivEdit.setOnClickListener{
            if (dataBean == null) return@setOnClickListener
            checkFileEditPermission()
        }
        mBinding.topLL.tvShare.setOnClickListener{
            if (dataBean == null) return@setOnClickListener
            mViewModel.getWxShare(this@FetalHeartHistoryDetailActivity,dataBean!!.id.toString())
        }
    }

    /**
     * Both the download and edit flows use this to skip downloading when a previous download left
     * the file at filePath.
     */
    private fun checkFileExit() =File(filePath).exists()

    /**
     * Records which flow ran last, so the permission-denied dialog retries that same flow.
     */
    var isEdit = false

    private fun checkFilePermission() {
        isEdit = false
        if (XXPermissions.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        ) {
            // An existing file only produces a toast with its location; nothing is downloaded
            // again.
            if (checkFileExit()) {
                ToastUtil.showToast(this, "已下载位置为：$filePath")
            } else {
                mViewModel.downloadAudio(this, dataBean!!.checkTime.toString() + ".wav", dataBean!!.audioUrl!!)
            }
        } else {
            XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant is treated like no grant: nothing happens and the denied
                        // dialog is not shown.
                        if (!allGranted) {
                            return
                        }
                        if (checkFileExit()) {
                            ToastUtil.showToast(
                                this@FetalHeartHistoryDetailActivity,
                                "音频已下载,下载位置为：$filePath"
                            )
                        } else {
                            mViewModel.downloadAudio(this@FetalHeartHistoryDetailActivity,dataBean!!.checkTime.toString() + ".wav", dataBean!!.audioUrl!!)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        showPermissionDeniedDialog()
                    }
                })
        }
    }

    private fun checkFileEditPermission() {
        isEdit = true
        // The Intent is built before the permission check so both granted branches can start the
        // editor with the same extras, and fileName carries the local path, not a URL.
        var intent = Intent(this, FetalHeartAudioEditActivity::class.java)
        intent.putExtra("fileName", filePath)
        intent.putExtra("childbirthDateWeek", dataBean!!.childbirthDateWeek)
        intent.putExtra("childbirthDateDay", dataBean!!.childbirthDateDay)
        // The cast makes Kotlin pick the Serializable overload of putExtra.
        intent.putExtra("checkTime", dataBean!!.checkTime as Serializable?)
        if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (checkFileExit()) {
                startActivity(intent)
            } else {
                // When the file is missing this only downloads it; the editor is not opened, so a
                // second tap is needed to open the editor once the file exists.
                mViewModel.downloadAudio(this@FetalHeartHistoryDetailActivity,dataBean!!.checkTime.toString() + ".wav", dataBean!!.audioUrl!!)
            }
        } else {
            XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        if (checkFileExit()) {
                            startActivity(intent)
                        } else {
                            mViewModel.downloadAudio(this@FetalHeartHistoryDetailActivity,dataBean!!.checkTime.toString() + ".wav", dataBean!!.audioUrl!!)

                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        showPermissionDeniedDialog()
                    }
                })
        }
    }


    /**
     * Cannot be dismissed by tapping outside; its only button reruns the last flow, which asks for
     * the permission again if it is still not granted.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvDialogMessage = holder.getView(R.id.tv_alert_dialog_message) as TextView
                    tvDialogMessage.text = "请授予文件权限以便于胎心仪下载、播放和编辑音频"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        if (isEdit)  checkFileEditPermission() else checkFilePermission()
                    }
                }
            })
            .show()
    }

    override fun initRequestData() {
        // The result is delivered through mFetalHeartDetailData, handled in initLiveDataObserve.
        mViewModel.requestGetFetalHeartHistoryDetailData(mActivity,id)
    }

    override fun initLiveDataObserve() {
        mViewModel.mFetalHeartDetailData.observe(this) {
            if (it != null){
                dataBean = it
                // The previous player is released before it is replaced, so a repeated emission
                // does not leave an old player holding resources.
                mediaPlayer?.release()
                isPrepared = false
                mediaPlayer = MediaPlayer();
                // The listener is attached before prepareAsync so the prepared callback cannot be
                // missed.
                mediaPlayer!!.setOnPreparedListener { isPrepared = true }
                mediaPlayer!!.setDataSource(dataBean!!.audioUrl);
                mediaPlayer!!.prepareAsync();
                // Playback reaching the end puts the play icon back.
                mediaPlayer!!.setOnCompletionListener {
                    mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
                }
                filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + dataBean!!.checkTime + ".wav"
                mBinding.tvMeasureTime.text = TimeUtil(mActivity).getTimeByTimeMillis(dataBean!!.checkTime!!,"yyyy-MM-dd HH:mm") +" " + "用时" + dataBean!!.checkSecond + "秒"
                mBinding.tvHeartRate.text = ""+ dataBean!!.avgHeart
                val params = mBinding.ivUpArrow.layoutParams as ConstraintLayout.LayoutParams
                val avgHeart = dataBean!!.avgHeart!!
                // Maps the average into three thirds of the track: 60..110 onto 0..0.333, 110..160
                // onto 0.34..0.673, and 160..240 onto 0.67..1.0; for example 85 gives 25/50/3 =
                // 0.167, 135 gives 0.34 + 0.167 = 0.507, and 200 gives 0.67 + 40/80/3 = 0.837.
                if(avgHeart <110){
                    params.horizontalBias = (avgHeart-60)/50f/3
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_bradycardia)
                }else if(avgHeart in 110..160){
                    params.horizontalBias = ((avgHeart-110)/50f/3 + 0.34).toFloat()
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_normal)
                }else{
                    params.horizontalBias = ((avgHeart-160)/80f/3 + 0.67).toFloat()
                    mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_overspeed)
                }

                mBinding.ivUpArrow.layoutParams = params // 将修改应用到View

                // The chart is set up with the same 110 and 160 limits used for the arrow bands
                // and with the sample count, before any entries are appended to mData.
                ChartHelper.initFetalHeartChart(mData,mBinding.chart,240L,110L,160L,dataBean!!.heartData.size)
                // Each sample becomes an Entry with x as its index, so heartData [140, 142] yields
                // (0, 140) and (1, 142).
                for (index in dataBean!!.heartData.indices) {
                    val yy = dataBean!!.heartData[index]
                    mData.add(Entry(index.toFloat(), yy.toFloat()))
                }
                mBinding.tvFile.text = TimeUtil(mActivity).getTimeByTimeMillis(dataBean!!.checkTime!!,"yyyy-MM-dd HH:mm")
            }
        }
        // Share data fetched by the share button's getWxShare call is sent straight on to WeChat.
        mViewModel.mWxShareBean.observe(this) {
            if (it != null) {
                shareWx(it)
            }
        }
        mViewModel.downloadStatus.observe(this) {
            // 0 means in progress with a progress value, 1 means finished and 2 means failed.
            when(it.isDownloading){
                0 ->{
                    // An already showing dialog is reused; otherwise one is created first so the
                    // following setProgress has a dialog to act on.
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.setProgress(it.progress!!)
                    } else {
                        showProgressDownloadDialog()
                        progressDialog!!.setProgress(it.progress!!)
                    }

                }
                1 ->{//下载成功
                    ToastUtil.showToast(this,"已下载到"+ filePath)
                    dismissProgressDialog()
                }
                2  ->{//下载失败
                    // The partial file is removed so a later checkFileExit does not mistake it for
                    // a finished download.
                    File(filePath).delete()
                    ToastUtil.showToast(this,"下载失败")
                    dismissProgressDialog()
                }
            }
        }
        // Shows the progress dialog while a request runs and hides it on either outcome, with a
        // 2000 ms toast carrying the failure message.
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this,it.msg,2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()

                }
                else -> {

                }
            }
        }


    }


    /**
     * Assigned in initView; shareWx dereferences it with !!, so it must only run after initView.
     */
    var api: IWXAPI? = null

    /**
     * Wraps the server-supplied mini-program data in a WXMediaMessage and sends it through api to
     * a single chat.
     */
    fun shareWx(wxShareBean: WxShareBean){
        // 创建小程序对象
        val miniProgramObj = WXMiniProgramObject().apply {
            // The same path string fills both webpageUrl and path.
            webpageUrl = wxShareBean.path
            miniprogramType = wxShareBean.miniprogramType!!
            userName = wxShareBean.userName
            path = wxShareBean.path
        }

        val msg = WXMediaMessage(miniProgramObj).apply {
            title = wxShareBean.title
            description = wxShareBean.description
            // The thumbnail arrives as Base64 text and is turned into raw bytes for the message.
            thumbData = decodeBase64ToByteArray(wxShareBean.thumbData)
        }

        val request = SendMessageToWX.Req().apply {
            transaction = buildTransaction("miniProgram")
            message = msg
            // WXSceneSession sends the message to one chat conversation, not to the timeline.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        api!!.sendReq(request)
    }

    private fun buildTransaction(type: String?): String {
        // Appends the current time in milliseconds to the type, so "miniProgram" becomes
        // "miniProgram" followed by that number; a null type yields only the number.
        return type?.plus(System.currentTimeMillis()) ?: System.currentTimeMillis().toString()
    }

    fun decodeBase64ToByteArray(base64String: String?): ByteArray {
        // With Base64.DEFAULT, malformed input makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(base64String, Base64.DEFAULT)
    }

    override fun onPause() {
        super.onPause()
        // The icon is reset even when nothing was playing, so it always shows play when the screen
        // returns.
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
            mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
        }
    }

    override fun onDestroy() {
        // Releasing, nulling and resetting isPrepared before super.onDestroy means any late tap
        // finds no prepared player and returns early.
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        super.onDestroy()
    }
}
