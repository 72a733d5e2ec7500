/*
 * Saves the date-and-time block's position when a drag ends. It writes the left and top margins as
 * dt_x and dt_y and clears the centering flags, so the dragged position is what createClockPanel
 * restores.
 */
package lockscreen.gesture.pro.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.pro.SettingsActivity;

final class ClockDragListener implements DragCallback {

	@Override
	public final void onDragFinished(View view) {
		RelativeLayout.LayoutParams dtp = (RelativeLayout.LayoutParams) view.getLayoutParams();

		int x = dtp.leftMargin;
		int y = dtp.topMargin;

		SharedPreferences.Editor s = SettingsActivity.getPrefs(activity).edit();
		s.putInt("dt_x", x);
		s.putInt("dt_y", y);
		// Clears the flags that the centering buttons in DateTimeDialog write, so a later
		// centering does not linger next to explicit coordinates.
		s.remove("dt_h");
		s.remove("dt_v");
		s.commit();
	}

	final EditorActivity activity;

	ClockDragListener(EditorActivity activity) {
		this.activity = activity;
	}
}
