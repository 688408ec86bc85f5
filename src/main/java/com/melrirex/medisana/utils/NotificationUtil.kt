/*
 * Plays an alert sound and posts high-priority temperature notifications. sendTemperatureAlert
 * optionally calls playCustomSound, then makes sure the notification channel exists on Android 8
 * and later and posts the notification. Every playback goes through the single mediaPlayer field,
 * so starting a sound stops and releases the previous one, and stopCurrentPlayback is the only
 * place a player is released.
 */
package com.melrirex.medisana.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.melrirex.medisana.R
import kotlin.random.Random

object NotificationUtil {
    /**
     * Holds at most one player; null when nothing is playing or after release.
     */
    private var mediaPlayer: MediaPlayer? = null

    fun playCustomSound(context: Context, soundResourceId: Int) {
        try {
            // 1. 确保先停止当前正在播放的声音
            stopCurrentPlayback()

            // 2. 使用 applicationContext 创建播放器
            val player = MediaPlayer.create(context.applicationContext, soundResourceId)
            // MediaPlayer.create returns null when the resource cannot be prepared; storing null
            // is harmless because stopCurrentPlayback skips a null field.
            mediaPlayer = player
            player?.apply {
                // 3. 设置音频流为媒体通道
                setAudioStreamType(AudioManager.STREAM_MUSIC)

                // 4. 设置是否循环（通常只需播放一次）
                isLooping = false

                // 5. 出错时记录日志并释放资源
                setOnErrorListener { _, what, extra ->
                    Log.e("NotificationUtil", "MediaPlayer error: what=$what, extra=$extra")
                    stopCurrentPlayback() // 发生错误也释放资源
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // stopCurrentPlayback runs a second time and finds the field already null.
                    false // 错误未处理，交由完成回调
                }

                setOnCompletionListener {
                    // 6. 播放完成后自动清理资源
                    stopCurrentPlayback()
                }

                start()
            }

            if (player == null) {
                Log.e("NotificationUtil", "Failed to create MediaPlayer for resource: $soundResourceId")
            }

        } catch (e: Exception) {
            Log.e("NotificationUtil", "Error playing sound", e)
            stopCurrentPlayback() // 异常时清理资源
        }
    }

    private fun stopCurrentPlayback() {
        mediaPlayer?.apply {
            // stop() runs only while playing, but release() runs either way, and the field is
            // cleared so a released player is never touched again.
            if (isPlaying) {
                stop()
            }
            release()
        }
        mediaPlayer = null
    }

    // 在体温警报封装函数中加入声音播放
    fun sendTemperatureAlert(
        context: Context,
        title: String,
        message: String,
        enableSound: Boolean,
        enableVibration: Boolean
    ) { // 根据设置决定是否播放声音
        if (enableSound) {
            playCustomSound(context, R.raw.ring)
        } // 构建通知逻辑
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; an existing temperature_alerts channel is reused,
        // otherwise a high-importance one is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel("temperature_alerts")
                ?: NotificationChannel("temperature_alerts", "体温警报", NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(context, "temperature_alerts")
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        // A random id per call means a new alert normally appears beside earlier ones instead of
        // replacing them.
        notificationManager.notify(Random.nextInt(), builder.build())
    }
}
