/*
 * Plays a video in a VideoView, controlled mostly through remote-control style key events. When
 * videoDetailData delivers code 1, its url is loaded. Once the video is prepared, the total time
 * is shown, the seek bar's max is set to the duration in milliseconds and playback starts, while a
 * handler runnable refreshes progress every 500 ms. The key field records whether playback has
 * finished, so Enter either toggles pause or reloads the video from the start. The progress loop
 * and the back key share the handler, and the back key nulls it to end that loop.
 */
package com.melrirex.medisana.detialcontent.ui

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityVideoDetialBinding
import com.melrirex.medisana.detialcontent.viewmodel.DetialContentViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.ktx.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class DetialVideoActivity : BaseActivity<ActivityVideoDetialBinding, DetialContentViewModel>() {

    /**
     * Holds 0 until playback completes and 1 afterwards, until Enter reloads. isVideoPlay uses it
     * to choose between toggling and reloading.
     */
    private var key = 0
    private var playurl: String = ""
    /**
     * The back key sets this to null. The runnable checks for null and then stops rescheduling
     * itself.
     */
    private var handler: Handler? = Handler()

    /**
     * 将毫秒转换为 mm:ss 格式的时间
     * @param millionSeconds 毫秒时间戳
     * @return 符合格式的时间String
     */
    fun time(millionSeconds: Long): String? {
        // Formatting in UTC makes the millis an elapsed duration rather than a clock time, e.g.
        // 95000 gives "01:35".
        val sdf = SimpleDateFormat("mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val c: Calendar = Calendar.getInstance()
        c.timeInMillis = millionSeconds
        return sdf.format(c.time)
    }


    override fun ActivityVideoDetialBinding.initView() {
        mBinding.timeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)

        // Marks the video as finished and shows the restart overlay, so the next Enter takes the
        // reload branch of isVideoPlay.
        mBinding.videoView.setOnCompletionListener{
            key = 1
            mBinding.btnRestartPlay.visibility = View.VISIBLE
            mBinding.layFinishBg.visibility = View.VISIBLE
        }
        //播放错误监听器
        mBinding.videoView.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                Toast.makeText(this@DetialVideoActivity, "播放出错", Toast.LENGTH_SHORT).show()
                // Returning false leaves the error unhandled, so VideoView's own error handling
                // still runs after the toast.
                return false
            }
        })
    }

    override fun initLiveDataObserve() {

        mViewModel.videoDetailData.observe(this){
            // Any code other than 1, including a missing code, only shows the message. With code
            // 1, both data and url must be non-null.
            if (it.code == null || it.code!! != 1){
                toast("${it.msg}", Toast.LENGTH_SHORT)
            }else{
                playurl = it.data!!.url!!
                initVideo(playurl)
            }
        }

        mViewModel.isLoading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }

    override fun initRequestData() {
        intent.extras!!.getInt("id")
    }


    private fun initVideo(url: String) {
        //设置视频路径
        val uri: Uri = Uri.parse(url)
        mBinding.videoView.setVideoURI(uri)

        //获取焦点
        mBinding.videoView.requestFocus()
        // The seek bar max is the duration in ms, so its progress values are positions that seekTo
        // accepts directly.
        mBinding.videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                val duration: Int = mBinding.videoView.getDuration()
                mBinding.tvTotalTime.setText(stringForTime(duration))
                // A delay of 0 starts the progress loop at once, and the loop then reschedules
                // itself every 500 ms.
                handler!!.postDelayed(runnable, 0)
                mBinding.timeSeekBar.setMax(mBinding.videoView.getDuration())
                mBinding.videoView.start()
            }
        })
    }


    private var runnable: Runnable = object : Runnable {
        override fun run() {
            // While the video is paused the loop keeps running but leaves the bar and the time
            // label unchanged.
            if (mBinding.videoView.isPlaying) {
                val currentPosition: Int = mBinding.videoView.getCurrentPosition()
                mBinding.timeSeekBar.setProgress(currentPosition)
                mBinding.tvPlayTime.setText(time(mBinding.videoView.getCurrentPosition().toLong()))
            }
            if (handler != null) handler!!.postDelayed(this, 500)
        }
    }

    private val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The seek is applied only on release and only while the video is playing, so drags
            // made while paused never reach the VideoView.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                if (mBinding.videoView.isPlaying) {
                    mBinding.videoView.seekTo(progress)
                }
            }
        }

    /**
     * With keys 0, isPlay true pauses and shows the play icon, which stays visible. isPlay false
     * resumes and shows the pause icon, which timeGone hides after 1500 ms. With keys 1 the URL is
     * loaded again through initVideo, the overlay is hidden and key returns to 0.
     */
    private fun isVideoPlay(isPlay: Boolean, keys: Int) {
        if (keys == 0) {
            if (isPlay) {
                mBinding.btnPlayOrPause.setBackground(resources.getDrawable(R.mipmap.icon_player))
                mBinding.btnPlayOrPause.setVisibility(View.VISIBLE)
                mBinding.videoView.pause()
            } else {
                mBinding.btnPlayOrPause.setBackground(resources.getDrawable(R.mipmap.icon_pause))
                mBinding.btnPlayOrPause.setVisibility(View.VISIBLE)
                handler!!.postDelayed(runnable, 0)
                mBinding.videoView.start()
                mBinding.timeSeekBar.setMax(mBinding.videoView.getDuration())
                timeGone()
            }
        } else if (keys == 1){
            initVideo(playurl)
            mBinding.btnRestartPlay.visibility = View.GONE
            mBinding.layFinishBg.visibility = View.GONE
            key = 0
        }
    }

    private fun timeGone() {
        Handler().postDelayed(Runnable { mBinding.btnPlayOrPause.setVisibility(View.INVISIBLE) }, 1500)
    }


    var mFormatBuilder: StringBuilder = StringBuilder()
    var mFormatter: Formatter = Formatter(mFormatBuilder, Locale.getDefault())

    /**
     * 转换时间
     * @param timeMs 毫秒时间戳
     * @return 符合格式的时间String
     */
    private fun stringForTime(timeMs: Int): String? {
        // Example: 3725000 ms gives 3725 s, which is 5 seconds, 62 % 60 = 2 minutes and 1 hour,
        // formatted "1:02:05". 95000 ms has no hours and gives "01:35".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // The formatter appends to the shared builder, so clearing it first keeps earlier results
        // out of the returned string.
        mFormatBuilder.setLength(0)
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                Log.d(TAG, "up--->")
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> if (event.action == KeyEvent.ACTION_DOWN) {
                Log.d(TAG, "down--->")
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                Log.d(TAG, "left--->")
                // Jumps back 10 s, clamped at 0, e.g. from 4000 ms it seeks to 0.
                if (mBinding.videoView.getCurrentPosition() > 9) {
                    mBinding.videoView.seekTo(maxOf(0, mBinding.videoView.getCurrentPosition() - 10000))
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                Log.d(TAG, "right--->" + mBinding.videoView.getCurrentPosition() + "5000")
                // Jumps forward 10 s from the current position.
                mBinding.videoView.seekTo(mBinding.videoView.getCurrentPosition() + 10000)
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                Log.d(TAG, "enter--->")
                isVideoPlay(mBinding.videoView.isPlaying(), key)
            }

            KeyEvent.KEYCODE_VOLUME_UP -> Log.d(TAG, "voice up--->")
            KeyEvent.KEYCODE_VOLUME_DOWN -> Log.d(TAG, "voice down--->")
            KeyEvent.KEYCODE_VOLUME_MUTE -> Log.d(TAG, "voice mute--->")
            KeyEvent.KEYCODE_SETTINGS -> Log.d(TAG, "setting--->")
            // Stops playback and the progress loop before finishing, then returns true so the key
            // is consumed rather than passed to the superclass.
            KeyEvent.KEYCODE_BACK //返回键
            -> {
                Log.d(TAG, "back--->")
                if (mBinding.videoView.isPlaying()) mBinding.videoView.pause()
                mBinding.videoView.stopPlayback()
                handler!!.removeCallbacks(runnable)
                handler = null
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The ?. is needed because the back key may already have set handler to null.
        handler?.removeCallbacks(runnable)
        super.onDestroy()
    }

    private val TAG = "key"
}
