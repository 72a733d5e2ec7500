/*
 * Reads and writes the editor's settings in SettingsActivity's shared preferences. Each size
 * getter goes through getSize, which falls back to an integer resource when nothing is stored. The
 * save helpers write a single key and commit it synchronously. centerVertically changes layout
 * rules and stores nothing.
 */
package lockscreen.gesture.pro.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.pro.IntegerRes;
import lockscreen.gesture.pro.SettingsActivity;
import lockscreen.gesture.pro.StringRes;

final class EditorPrefs {

    public static boolean isTimeFormat(Context context) {
        // Defaults to true when the key has never been stored.
        return SettingsActivity.getPrefs(context).getBoolean("time_format", true);
    }

    public static float getTimeSize(Context context) {
        return getSize(context, "time_size", IntegerRes.default_time_size);
    }

    // Returns the stored size, or the integer resource default if none is stored.
    private static float getSize(Context context, String key, int res) {
        // -1 marks a missing value, so any stored negative size also falls back to the resource
        // default.
        float size = SettingsActivity.getPrefs(context).getFloat(key, -1);

        if (size < 0) {
            size = context.getResources().getInteger(res);
        }
        return size;
    }

    // Decreases by one, unless that would reach zero or below.
    public static float decreaseSize(float size) {
        float newSize = size - 1;
        // Sizes never go below 1 here: 5 gives 4, but 1 gives 0, which fails the check, so 1 is
        // returned.
        if (newSize > 0) return newSize;
        return size;
    }

    public static String getDateFormat(Context context) {
        // The default is the string "0" under the key date_format2, not a formatted pattern.
        return SettingsActivity.getPrefs(context).getString("date_format2", "0");
    }

    public static float getDateSize(Context context) {
        return getSize(context, "date_size", IntegerRes.default_date_size);
    }

    public static String getSliderMessageOrDefault(Context context) {
        String message = getSliderMessage(context);
        // A message saved as an empty string is treated like an unset one and replaced by the
        // default for the current unlock mode.
        if (message == null || message.isEmpty()) {
            return context.getString(SettingsActivity.isGestureUnlock(context)
                ? StringRes.default_slider_message_gesture : StringRes.default_slider_message_slide);
        }
        return message;
    }

    public static String getSliderMessage(Context context) {
        return SettingsActivity.getPrefs(context).getString("slider_message", null);
    }

    public static float getSliderSize(Context context) {
        return getSize(context, "slider_size", IntegerRes.default_slider_size);
    }

    public static boolean isShowBattery(Context context) {
        return SettingsActivity.getPrefs(context).getBoolean("show_battery", true);
    }

    public static float getBatterySize(Context context) {
        return getSize(context, "battery_size", IntegerRes.default_battery_size);
    }

    static void centerVertically(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Clears ALIGN_PARENT_BOTTOM so that CENTER_VERTICAL is the only vertical placement rule
        // left.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        view.setLayoutParams(layoutParams);
    }

    static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = SettingsActivity.getPrefs(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = SettingsActivity.getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    static void saveFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = SettingsActivity.getPrefs(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = SettingsActivity.getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
