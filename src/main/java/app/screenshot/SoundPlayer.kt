package app.screenshot

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

/**
 * Plays the order and notice sounds. loop is the "isKeep" setting that the callers hand on: 1
 * (循环) repeats the sound until the next play or release; 0 (一次) or -1 plays it once.
 */
object SoundPlayer {

    @JvmField
    val instance: SoundPlayer = this

    private var player: MediaPlayer? = null

    fun play(context: Context, url: String?, loop: Int) {
        release()
        if (url.isNullOrEmpty()) return
        try {
            val mp = MediaPlayer()
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            mp.setDataSource(context.applicationContext, Uri.parse(url))
            mp.isLooping = loop == 1
            mp.setOnCompletionListener { release() }
            mp.setOnPreparedListener { it.start() }
            player = mp
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.e("SoundPlayer", "play failed: " + e.message)
            release()
        }
    }

    fun playSound(context: Context, url: String?, loop: Int) {
        play(context, url, loop)
    }

    fun release() {
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }
}
