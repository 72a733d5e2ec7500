package lockscreen.gesture.pro;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays the sound chosen in SettingsSoundActivity. Made only while a sound is chosen.
 */
final class SoundPlayer
{
    private final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);

    /**
     * Plays a tone of ToneGenerator.
     */
    void play(int sound)
    {
        tones.startTone(sound, 150);
    }
}
