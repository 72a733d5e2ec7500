/*
 * Lets the user turn the lock-screen battery indicator on or off, resize it and reset its
 * position. When the dialog builds its content it reads the saved show flag. Toggling the checkbox
 * creates the battery view on first use, or shows or hides the existing one, and keeps the
 * EditorActivity's battery holder running only while it is visible. The resize buttons share one
 * BatterySizeListener, which works on anchorView, so anchorView must point at the live battery
 * view.
 */
package lockscreen.gesture.pro.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.Views;

import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.LayoutRes;
import lockscreen.gesture.pro.SettingsActivity;

import qlocker.common.battery.BatteryView;

public final class BatteryDialog extends AnchoredDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public BatteryDialog(Context context, View anchor) {
		super(context, anchor);
	}

	@Override
	protected final View createContentView() {
		View root = View.inflate(getContext(), LayoutRes.edit_battery, null);
		CheckBox cb = (CheckBox) root.findViewById(IdRes.show_battery);
		boolean shown = EditorPrefs.isShowBattery(getContext());
		cb.setChecked(shown);
		cb.setOnCheckedChangeListener(this);
		// The main settings panel is enabled only while the battery is shown, so the size and
		// reset controls cannot act on a hidden view.
		Views.setEnabled(root.findViewById(IdRes.main), shown);

		// A single listener serves both buttons and tells them apart by view id.
		BatterySizeListener l = new BatterySizeListener(this);
		root.findViewById(IdRes.dec).setOnTouchListener(l);
		root.findViewById(IdRes.inc).setOnTouchListener(l);

		root.findViewById(IdRes.reset_position).setOnClickListener(this);
		return root;
	}

	@Override
	public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (view.getId() == IdRes.show_battery) {
			EditorActivity activity = (EditorActivity) getOwnerActivity();
			EditorPrefs.saveBoolean(activity, "show_battery", isChecked);
			Views.setEnabled(findViewById(IdRes.main), isChecked);
			boolean isCreated = false;
			if (isChecked) {
				// The holder is null when the battery was disabled at activity start, so the view
				// is built here and given the same drag and tap handling onCreate gives it.
				if (activity.batteryHolder == null) {
					activity.batteryHolder = EditorActivity.createBatteryView((RelativeLayout) activity.findViewById(IdRes.root));
					activity.batteryHolder.view.setOnTouchListener(new DragTouchListener(activity, new GestureDetector(activity,
							new TapGestureListener(activity, EditorActivity.DLG_BATTERY)), new BatteryDragListener(activity)));
					isCreated = true;
				} else {
					activity.batteryHolder.view.setVisibility(View.VISIBLE);
				}
				activity.batteryHolder.start();
				if (isCreated) {
					// The dialog is built with getBatteryView(), which is null when no holder
					// exists, so a newly created view must become the anchor before resize or
					// reset can use it.
					anchorView = activity.getBatteryView();
				}
			} else {
				// The view is hidden rather than removed, so enabling it again reuses the same
				// holder.
				activity.batteryHolder.view.setVisibility(View.GONE);
				activity.batteryHolder.stop();
			}
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == IdRes.reset_position) {
			SharedPreferences.Editor s = SettingsActivity.getPrefs(getContext()).edit();
			// With both keys gone, createBatteryView falls back to a zero left margin and bottom
			// alignment.
			s.remove("battery_x");
			s.remove("battery_y");
			s.commit();

			BatteryView battery = (BatteryView) anchorView;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) battery.getLayoutParams();
			// Applies the same default layout right away, so the view moves without waiting for a
			// restart.
			lp.leftMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			battery.setLayoutParams(lp);
		}
	}
}
