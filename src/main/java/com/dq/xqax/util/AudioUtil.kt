/*
 * Plays raw sound resources through the platform ringtone APIs. There is a one-shot play, skipped
 * by playAudio unless the ringer is in normal mode, and a looping play whose returned Ringtone
 * must later be passed to stopLongSound. Looping is set directly on API 28 and above, and on older
 * releases through reflection on the Ringtone's internal MediaPlayer field. playFromRawFile is a
 * separate path that feeds a MediaPlayer from the resource's file descriptor.
 */
package com.dq.xqax.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import java.io.IOException

/**
 * 播放声音工具类
 */
object AudioUtil {
    /**
     * 铃声模式为正常时播放一次
     */
    fun playAudio(mContext:Context, rawId: Int) {
        val audioManager = (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // Silent and vibrate modes produce no sound at all, not even a fallback.
        if(audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL){
            playSound(mContext,rawId)
        }
    }

    /**
     * Each call creates a new MediaPlayer. An IOException during setup returns quietly, while any
     * other exception is printed.
     */
    private fun playFromRawFile(mContext:Context, rawId: Int) {
        try {
            val mediaplayer = MediaPlayer()
            val localAssetFileDescriptor =
                mContext.resources.openRawResourceFd(rawId)
            try {
                mediaplayer.setDataSource(localAssetFileDescriptor.fileDescriptor,
                    localAssetFileDescriptor.startOffset,
                    localAssetFileDescriptor.length)
                // MediaPlayer lets the caller close the descriptor once setDataSource returns, so
                // it is closed before prepare.
                localAssetFileDescriptor.close()
                if (!mediaplayer.isPlaying) {
                    // prepare() is synchronous, so start() runs only after the resource has
                    // loaded.
                    mediaplayer.prepare()
                    mediaplayer.start()
                }
            } catch (logException: IOException) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playSound(context: Context,rawId:Int) {
        val notification: Uri = Uri.parse("android.resource://" + context.packageName + "/" + rawId)
        val ringtone: Ringtone = RingtoneManager.getRingtone(context.applicationContext, notification)
        // No handle is kept or returned, so this sound plays once and cannot be stopped from here.
        ringtone.play()
    }

    /**
     * 长时间播放
     */
    fun playLongSound(context: Context,rawId:Int): Ringtone {
        val notification: Uri = Uri.parse("android.resource://" + context.packageName + "/" + rawId)
        val ringtone: Ringtone = RingtoneManager.getRingtone(context.applicationContext, notification)
        // Ringtone.isLooping exists only from API 28. Earlier releases set looping on the private
        // mLocalPlayer instead, and if that lookup or cast fails the error is printed and the
        // sound plays once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.isLooping = true
        } else {
            try {
                val mLocalPlayerField = Ringtone::class.java.getDeclaredField("mLocalPlayer")
                mLocalPlayerField.isAccessible = true
                val mLocalPlayer = mLocalPlayerField[ringtone] as MediaPlayer
                mLocalPlayer.isLooping = true
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        ringtone.play()
        // The caller must keep this Ringtone, because stopLongSound is the only place the loop
        // ends.
        return ringtone
    }

    fun stopLongSound(ringtone:Ringtone?){
        // A null or already stopped ringtone is ignored. Otherwise looping is cleared the same way
        // it was set before stop() is called.
        if(ringtone != null&& ringtone.isPlaying){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.isLooping = false
            } else {
                try {
                    val mLocalPlayerField = Ringtone::class.java.getDeclaredField("mLocalPlayer")
                    mLocalPlayerField.isAccessible = true
                    val mLocalPlayer = mLocalPlayerField[ringtone] as MediaPlayer
                    mLocalPlayer.isLooping = false
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            ringtone.stop()
        }
    }

}
