/*
 * Applies a color passed to a() to the date text view and stores it as date_color. DateTimeDialog
 * assigns it to the picker it opens for the date color, and createClockPanel reads the saved value
 * at startup.
 */
package lockscreen.gesture.pro.editor;

import android.widget.TextView;

final class DateColorListener implements net.margaritov.preference.colorpicker.d {

	@Override
	public final void a(int color) {
		textView.setTextColor(color);
		EditorPrefs.saveInt(owner.activity, "date_color", color);
	}

	private final TextView textView;
	final DateTimeDialog owner;

	DateColorListener(DateTimeDialog owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}
}
