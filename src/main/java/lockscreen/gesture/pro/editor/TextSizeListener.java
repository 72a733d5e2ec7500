/*
 * Changes the time or date text size while a size button in DateTimeDialog is held. At press start
 * it picks the target view and loads that view's saved size. Each long-press step adds 1 sp or
 * applies EditorPrefs.decreaseSize and updates the view at once. At press end it saves the result
 * under time_size or date_size, chosen by button.
 */
package lockscreen.gesture.pro.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import lockscreen.gesture.pro.IdRes;

final class TextSizeListener extends LongPressTouchListener {

	@Override
	protected final void onPressStart(View view) {
		int viewId = view.getId();
		if (viewId == IdRes.time_dec || viewId == IdRes.time_inc) {
			// The target and the starting size are fixed per press, so every later step and the
			// final save work on the same field.
			textView = (TextView) owner.activity.findViewById(IdRes.time);
			textSize = EditorPrefs.getTimeSize(owner.activity);
		} else if (viewId == IdRes.date_dec || viewId == IdRes.date_inc) {
			textView = (TextView) owner.activity.findViewById(IdRes.date);
			textSize = EditorPrefs.getDateSize(owner.activity);
		}
	}

	@Override
	protected final void onLongPress(View view) {
		int viewId = view.getId();
		if (viewId == IdRes.time_inc || viewId == IdRes.date_inc) {
			// For example, a saved size of 40 becomes 41, 42 and 43 sp over three steps, and 43 is
			// saved on release.
			++textSize;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		} else if (viewId == IdRes.time_dec || viewId == IdRes.date_dec) {
			textSize = EditorPrefs.decreaseSize(textSize);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}

	@Override
	protected final void onPressEnd(View view) {
		int viewId = view.getId();
		// The key comes from the button pair, so a time button always saves to time_size even
		// though textSize is shared between both targets.
		if (viewId == IdRes.time_inc || viewId == IdRes.time_dec) {
			EditorPrefs.saveFloat(owner.activity, "time_size", textSize);
		} else if (viewId == IdRes.date_inc || viewId == IdRes.date_dec) {
			EditorPrefs.saveFloat(owner.activity, "date_size", textSize);
		}
	}

	private TextView textView;
	private float textSize;
	final DateTimeDialog owner;

	TextSizeListener(DateTimeDialog owner) {
		this.owner = owner;
	}
}
