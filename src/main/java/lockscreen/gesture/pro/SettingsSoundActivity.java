package lockscreen.gesture.pro;

import android.content.Context;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The sound played on each step of the gesture and passcode screens, and whether a repeated
 * passcode request vibrates.
 */
public class SettingsSoundActivity extends PreferenceActivity
{
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlRes.sound);
    }

    /**
     * The chosen tone of ToneGenerator, or TONE_UNKNOWN for none.
     */
    public static int getSound(Context context)
    {
        return Integer.parseInt(SettingsActivity.getPrefs(context).getString("sound", Integer.toString(ToneGenerator.TONE_UNKNOWN)));
    }

    static SoundPlayer createPlayer(Context context)
    {
        return getSound(context) == ToneGenerator.TONE_UNKNOWN ? null : new SoundPlayer();
    }

    public static boolean isVibrateEnabled(Context context)
    {
        return SettingsActivity.getPrefs(context).getBoolean("vibrate", false);
    }
}
