package qlocker.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings: the default shared preferences, which the preference screens write.
 */
public final class PrefUtils {

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}
}
