/*
 * Resizes the battery view while the decrease or increase button is held, changing its size in
 * steps of 8 within 24 to 72. The size is read from preferences when the press starts, applied to
 * the dialog's anchor view on each long-press step, and saved once when the press ends.
 */
package lockscreen.gesture.pro.editor;

import android.view.View;

import com.util.RangeUtils;

import lockscreen.gesture.pro.IdRes;

import qlocker.common.battery.BatteryView;

final class BatterySizeListener extends LongPressTouchListener {

	@Override
	protected final void onPressStart(View view) {
		// The saved size is reloaded on every press, so each press starts from the stored value
		// and not from a stale field.
		batterySize = EditorPrefs.getBatterySize(owner.getContext());
	}

	@Override
	protected final void onLongPress(View view) {
		if (view.getId() == IdRes.inc) {
			// For example, 64 becomes 72 on one step, and a further step stays at 72. On the
			// decrease side, 32 becomes 24 and then stays there.
			batterySize = RangeUtils.clamp(batterySize + 8f, 24f, 72f);
		} else {
			batterySize = RangeUtils.clamp(batterySize - 8f, 24f, 72f);
		}
		((BatteryView) owner.anchorView).setBatterySize(batterySize);
	}

	@Override
	protected final void onPressEnd(View view) {
		// The size is saved only here, so intermediate steps during one press are never written.
		EditorPrefs.saveFloat(owner.getContext(), "battery_size", batterySize);
	}

	final BatteryDialog owner;
	private float batterySize;

	BatterySizeListener(BatteryDialog owner) {
		this.owner = owner;
	}
}
