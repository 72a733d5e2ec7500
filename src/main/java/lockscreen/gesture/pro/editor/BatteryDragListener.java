/*
 * Saves the battery view's position once a drag ends, storing its left and top margins in the
 * shared settings under battery_x and battery_y. createBatteryView reads these keys to place the
 * view the next time the editor opens.
 */
package lockscreen.gesture.pro.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.pro.SettingsActivity;

final class BatteryDragListener implements DragCallback {

	@Override
	public final void onDragFinished(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

		// The drag moves the view by changing these margins, so they hold the position where the
		// view was dropped.
		int x = lp.leftMargin;
		int y = lp.topMargin;

		SharedPreferences.Editor s = SettingsActivity.getPrefs(activity).edit();
		s.putInt("battery_x", x);
		s.putInt("battery_y", y);
		s.commit();
	}

	final EditorActivity activity;

	BatteryDragListener(EditorActivity activity) {
		this.activity = activity;
	}
}
