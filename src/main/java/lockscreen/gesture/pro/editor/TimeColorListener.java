/*
 * Applies a color passed to a() to the time text view and stores it as time_color. DateTimeDialog
 * assigns it to the picker it opens for the time color, and createClockPanel reads the saved value
 * at startup.
 */
package lockscreen.gesture.pro.editor;

import android.widget.TextView;

final class TimeColorListener implements net.margaritov.preference.colorpicker.d {

	@Override
	public final void a(int color) {
		textView.setTextColor(color);
		EditorPrefs.saveInt(owner.activity, "time_color", color);
	}

	private final TextView textView;
	final DateTimeDialog owner;

	TimeColorListener(DateTimeDialog owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}
}
