/*
 * Plays a saved fetal-heart recording. The header shows the pregnancy week, day and check time. A
 * MediaPlayer prepares the file asynchronously, and the play button toggles between playing and
 * paused once preparation is done. While playing, a self-reposting 200 ms poll keeps the seek bar
 * in step. onPause pauses playback and onDestroy releases the player.
 */
package com.melrirex.medisana.fetalheart.ui

import android.media.MediaPlayer
import android.widget.SeekBar
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFetalHeartEditAudioBinding
import com.melrirex.medisana.fetalheart.viewmodel.FetalHeartViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * Opens a fetal-heart recording already saved on the device. The caller passes the file as
 * "fileName", the pregnancy week and day as "childbirthDateWeek" and "childbirthDateDay", and the
 * record's "checkTime" (Serializable Long). The seek bar follows and moves the playback position.
 */
class FetalHeartAudioEditActivity :
    BaseActivity<ActivityFetalHeartEditAudioBinding, FetalHeartViewModel>() {

    var mediaPlayer: MediaPlayer? = null
    /**
     * Guards play clicks until prepareAsync has finished; before that, a click does nothing.
     */
    private var isPrepared = false

    override fun ActivityFetalHeartEditAudioBinding.initView() {
        topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Without checkTime, the header shows only the week and the day.
        val checkTime = intent.getSerializableExtra("checkTime") as Long?
        tvContent.text = "孕期${intent.getStringExtra("childbirthDateWeek")}周 第${intent.getStringExtra("childbirthDateDay")}天 " +
            (if (checkTime != null) TimeUtil(mActivity).getTimeByTimeMillis(checkTime, "yyyy-MM-dd HH:mm") else "")

        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setDataSource(intent.getStringExtra("fileName"))
        // The seek bar's max is the duration in milliseconds, so its progress and seekTo use the
        // same units.
        mediaPlayer!!.setOnPreparedListener { sk.max = it.duration; isPrepared = true }
        mediaPlayer!!.setOnCompletionListener {
            ivPlay.setImageResource(R.mipmap.ic_play)
        }
        mediaPlayer!!.prepareAsync()

        ivPlay.setOnClickListener {
            if (!isPrepared) return@setOnClickListener
            if (mediaPlayer!!.isPlaying) {
                ivPlay.setImageResource(R.mipmap.ic_play)
                mediaPlayer!!.pause()
            } else {
                ivPlay.setImageResource(R.mipmap.ic_stop)
                mediaPlayer!!.start()
                // Starts the poll that moves the seek bar; the poll stops by itself once playback
                // pauses or ends.
                showPosition()
            }
        }
        sk.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. The progress that showPosition sets arrives with
                // fromUser false, so it does not seek back.
                if (fromUser) mediaPlayer!!.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Moves the seek bar with the playback, every 200 ms while playing.
     */
    private fun showPosition() {
        // Returns once onDestroy has released and nulled the player, which ends any poll still
        // posted.
        val player = mediaPlayer ?: return
        if (!player.isPlaying) return
        mBinding.sk.progress = player.currentPosition
        mBinding.sk.postDelayed({ showPosition() }, 200)
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here and is not resumed when the screen comes back.
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
            mBinding.ivPlay.setImageResource(R.mipmap.ic_play)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
