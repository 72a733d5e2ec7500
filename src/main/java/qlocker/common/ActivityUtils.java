package qlocker.common;

import android.app.Activity;
import android.view.WindowManager;

import qlocker.common.utils.PrefUtils;

public final class ActivityUtils {

	/**
	 * Window set-up of the full-screen screens: the status bar hides when show_status_bar is off.
	 */
	public static void init(Activity activity) {
		if (!PrefUtils.getBoolean(activity, "show_status_bar", true)) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
