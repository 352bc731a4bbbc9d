package app.screenshot

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log

/**
 * Plays the order and notice sounds. loop is how many times the sound repeats after the first
 * play; -1 repeats it until the next play or release.
 */
object SoundPlayer {

    @JvmField
    val instance: SoundPlayer = this

    private var player: MediaPlayer? = null
    private var remaining = 0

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
            remaining = loop
            mp.isLooping = loop < 0
            mp.setOnCompletionListener {
                if (remaining > 0) {
                    remaining--
                    it.seekTo(0)
                    it.start()
                } else if (remaining == 0) {
                    release()
                }
            }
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
