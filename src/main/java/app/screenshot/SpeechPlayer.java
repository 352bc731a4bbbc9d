package app.screenshot;

import android.content.Context;
import android.media.AudioManager;

/**
 * Sets the loudness of the order announcements: a volume of 0 to 100 is applied as that share of
 * the music stream's maximum.
 */
public class SpeechPlayer {
    public final AudioManager audioManager;

    public SpeechPlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolume(int volume) {
        int percent = Math.max(0, Math.min(100, volume));
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, 0);
    }
}
