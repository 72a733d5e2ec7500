/*
 * Hosts the preference screen, starts LockService on each create, and offers static accessors for
 * the settings other screens read from the default SharedPreferences. Gesture unlock is never
 * toggled directly: changing the checkbox starts GestureActivity, and only its OK result sets the
 * box. The saved gesture is a file in internal storage holding a one-entry GestureStore, and
 * whether that file exists is what hasRecovery reports.
 */
package lockscreen.gesture.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureStore;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import net.margaritov.preference.colorpicker.b;
import net.margaritov.preference.colorpicker.d;

/**
 * The launcher: the settings, and the way to every other screen. It starts LockService.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, d
{
    private static final int REQUEST_GESTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlRes.settings);
        findPreference("gesture_unlock").setOnPreferenceChangeListener(this);
        // Runs on each create; starting a service that already runs does not make a second
        // instance.
        startService(new Intent(this, LockService.class));
    }

    /**
     * Gesture unlock changes only through GestureActivity: recording turns it on, the saved
     * gesture turns it off.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // true records a new gesture, false requires drawing the saved one.
        startGestureActivity((Boolean)newValue);
        // false keeps the checkbox unchanged; onActivityResult sets it once GestureActivity
        // succeeds.
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference)
    {
        String key = preference.getKey();
        if ("change_gesture".equals(key))
        {
            // Recording mode asks for the saved gesture first when one exists, so changing it
            // needs the old one.
            startGestureActivity(true);
        }
        else if ("gesture_color".equals(key))
        {
            b picker = new b(this, getGestureColor(this), preference.getTitle().toString());
            // The picker reports the chosen colour through a(int) below.
            picker.d = this;
            picker.show();
        }
        else if ("recovery_password".equals(key))
        {
            startActivity(new Intent(this, PasswordActivity.class));
        }
        return super.onPreferenceTreeClick(screen, preference);
    }

    private void startGestureActivity(boolean state)
    {
        startActivityForResult(new Intent(this, GestureActivity.class).putExtra(GestureActivity.EXTRA_GESTURE_STATE, state), REQUEST_GESTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancel or another request leaves the checkbox alone; on OK the extra carries the state
        // GestureActivity reports, false when missing.
        if (requestCode == REQUEST_GESTURE && resultCode == RESULT_OK)
        {
            ((CheckBoxPreference)findPreference("gesture_unlock")).setChecked(data.getBooleanExtra(GestureActivity.EXTRA_GESTURE_STATE, false));
        }
    }

    /**
     * The picked gesture colour.
     */
    @Override
    public void a(int color)
    {
        // commit writes synchronously; the next GestureRecognizer reads this colour when it is
        // built.
        getPrefs(this).edit().putInt("gesture_color", color).commit();
    }

    public static SharedPreferences getPrefs(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isGestureUnlock(Context context)
    {
        return getPrefs(context).getBoolean("gesture_unlock", false);
    }

    public static boolean isGestureVisible(Context context)
    {
        return getPrefs(context).getBoolean("gesture_visible", true);
    }

    public static int getGestureColor(Context context)
    {
        // Without a picked colour, falls back to the default_gesture_color resource.
        return getPrefs(context).getInt("gesture_color", context.getResources().getColor(ColorRes.default_gesture_color));
    }

    public static boolean isIconSwitchEnabled(Context context)
    {
        return getPrefs(context).getBoolean("icon_switch", true);
    }

    /**
     * Where the saved gesture lives.
     */
    public static File getGestureFile(Context context)
    {
        // The same path is written by saveGesture, loaded by GestureRecognizer and deleted by
        // GestureActivity.
        return new File(context.getFilesDir(), "gestures");
    }

    public static void saveGesture(Context context, Gesture gesture)
    {
        // A fresh store with the single entry "gesture"; the output stream truncates, so saving
        // replaces any previous gesture file.
        GestureStore store = new GestureStore();
        store.addGesture("gesture", gesture);
        try (FileOutputStream out = new FileOutputStream(getGestureFile(context)))
        {
            store.save(out);
        }
        catch (IOException e)
        {
            // A failed write may leave a partial file; deleting it makes hasRecovery report no
            // gesture instead.
            getGestureFile(context).delete();
        }
    }

    /**
     * Null when no recovery password is set.
     */
    public static String getRecoveryPassword(Context context)
    {
        return getPrefs(context).getString("recovery_password", null);
    }

    public static void savePassword(Context context, String password)
    {
        getPrefs(context).edit().putString("recovery_password", password).commit();
    }

    /**
     * A gesture is saved, so the recovery password can be changed through it.
     */
    public static boolean hasRecovery(Context context)
    {
        return getGestureFile(context).exists();
    }

    static int getPasscodeLength(Context context)
    {
        // Defaults to 4 digits.
        return getPrefs(context).getInt("passcode_length", 4);
    }

    public static void setPasscodeLength(int length, Context context)
    {
        getPrefs(context).edit().putInt("passcode_length", length).commit();
    }
}
