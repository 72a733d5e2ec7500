/*
 * Hosts the lock-screen layout editor. onCreate places the clock, the message slider and an
 * optional battery view from saved preferences and gives each one a drag handler that saves its
 * position and a tap handler that opens its settings dialog. The settings button opens a popup or
 * options menu that routes to the same dialogs through showDialog and onCreateDialog. The static
 * builders createClockPanel and createBatteryView hold the placement rules, so preference keys
 * written by the drag listeners and dialogs must match what they read. onResume and onPause start
 * and stop the clock and the visible battery.
 */
package lockscreen.gesture.pro.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.util.Dimens;

import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.LayoutRes;
import lockscreen.gesture.pro.MenuRes;
import lockscreen.gesture.pro.SettingsActivity;

import qlocker.common.ActivityUtils;
import qlocker.common.battery.BatteryHolder;
import qlocker.common.battery.BatteryView;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockPanel;

public class EditorActivity extends Activity implements View.OnClickListener {

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtils.init(this);

		setContentView(LayoutRes.editor);

		RelativeLayout root = (RelativeLayout) findViewById(IdRes.root);

		clockPanel = createClockPanel(root);

		// Each draggable view combines tap detection, which opens its dialog, with a callback that
		// saves its final position.
		root.findViewById(IdRes.dt).setOnTouchListener(new DragTouchListener(this,
				new GestureDetector(this, new TapGestureListener(this, DLG_DT)), new ClockDragListener(this)));
		root.findViewById(IdRes.slider).setOnTouchListener(new DragTouchListener(this,
				new GestureDetector(this, new TapGestureListener(this, DLG_SLIDER)), new PositionSaver(this)));

		// This is null when the battery is disabled, and BatteryDialog may later create it on
		// demand.
		batteryHolder = createBatteryIfEnabled(root);
		if (batteryHolder != null) {
			batteryHolder.view.setOnTouchListener(new DragTouchListener(this,
					new GestureDetector(this, new TapGestureListener(this, DLG_BATTERY)), new BatteryDragListener(this)));
		}
		root.findViewById(IdRes.settings).setOnClickListener(this);

		BackgroundActivity.loadBackground((PhotoView) root.findViewById(IdRes.background));

		// The help dialog keeps appearing on each launch until its OK button saves
		// edit_help_shown.
		if (!SettingsActivity.getPrefs(this).getBoolean("edit_help_shown", false)) {
			showDialog(DLG_HELP);
		}
	}

	public static ClockPanel createClockPanel(View root) {
		Context c = root.getContext();

		TextView t = (TextView) root.findViewById(IdRes.time);
		t.setTextColor(SettingsActivity.getPrefs(c).getInt("time_color", Color.WHITE));
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(c));

		TextView d = (TextView) root.findViewById(IdRes.date);
		d.setTextColor(SettingsActivity.getPrefs(c).getInt("date_color", Color.WHITE));
		d.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(c));

		View dt = root.findViewById(IdRes.dt);
		hideRightMargin(dt);
		// Saved coordinates win over centering. With dt_x set to 40 the left margin is 40, and
		// without it the block is centered horizontally. Vertically, dt_y comes first, then the
		// dt_v flag, and the default is 80dp from the top.
		RelativeLayout.LayoutParams dtp = (RelativeLayout.LayoutParams) dt.getLayoutParams();
		SharedPreferences s = SettingsActivity.getPrefs(dt.getContext());
		if (s.contains("dt_x")) {
			dtp.leftMargin = s.getInt("dt_x", 0);
		} else {
			dtp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}

		if (s.contains("dt_y")) {
			dtp.topMargin = s.getInt("dt_y", 0);
		} else if (s.contains("dt_v")) {
			dtp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			dtp.topMargin = (int) Dimens.dpToPx(80f, dt.getContext());
		}

		TextView slider = (TextView) root.findViewById(IdRes.slider);
		slider.setText(EditorPrefs.getSliderMessageOrDefault(c));
		slider.setTextColor(SettingsActivity.getPrefs(c).getInt("slider_color", Color.WHITE));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(c));
		hideRightMargin(slider);

		// The slider follows the same order with the msg_ keys, except that its default is
		// bottom-aligned, 80dp above the bottom edge.
		RelativeLayout.LayoutParams sp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		s = SettingsActivity.getPrefs(slider.getContext());
		if (s.contains("msg_x")) {
			sp.leftMargin = s.getInt("msg_x", 0);
		} else {
			sp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if (s.contains("msg_y")) {
			sp.topMargin = s.getInt("msg_y", 0);
		} else if (s.contains("msg_v")) {
			sp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			sp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			sp.bottomMargin = (int) Dimens.dpToPx(80f, slider.getContext());
		}

		// The text views are already styled here, so the ClockPanel only receives the time-format
		// flag and the date-format index.
		return new ClockPanel(t, EditorPrefs.isTimeFormat(c), d, EditorPrefs.getDateFormat(c));
	}

	private static void hideRightMargin(View v) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		params.rightMargin = Integer.MIN_VALUE;
		v.setLayoutParams(params);
	}

	/**
	 * Returns null when the battery is disabled, so callers must check before use, as onCreate and
	 * getBatteryView do.
	 */
	public static BatteryHolder createBatteryIfEnabled(RelativeLayout root) {
		return EditorPrefs.isShowBattery(root.getContext()) ? createBatteryView(root) : null;
	}

	static BatteryHolder createBatteryView(RelativeLayout root) {
		BatteryView battery = new BatteryView(root.getContext());

		int p = (int) Dimens.dpToPx(8f, root.getContext());
		battery.setPadding(p, p, p, p);
		// Inserting at index 1 places the battery right after the layout's first child in drawing
		// order.
		root.addView(battery, 1);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) battery.getLayoutParams();

		SharedPreferences s = SettingsActivity.getPrefs(battery.getContext());
		// A missing battery_x gives a left margin of 0. A missing battery_y aligns the view to the
		// parent bottom, the same layout BatteryDialog's reset applies.
		lp.leftMargin = s.getInt("battery_x", 0);
		if (s.contains("battery_y")) {
			lp.topMargin = s.getInt("battery_y", 0);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		battery.setBatterySize(EditorPrefs.getBatterySize(battery.getContext()));

		return new BatteryHolder(battery);
	}

	ClockPanel clockPanel;
	BatteryHolder batteryHolder;
	int counter = 0;

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		if (v.getId() == IdRes.settings) {
			// PopupMenu needs API 11 (Honeycomb). Older devices fall back to the options menu,
			// which onCreateOptionsMenu fills only on those versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				PopupMenu menu = new PopupMenu(this, v);
				getMenuInflater().inflate(MenuRes.editor, menu.getMenu());
				menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
				menu.show();
			} else {
				openOptionsMenu();
			}
		}
	}

	/**
	 * The menu item ids are the same ids as the views they edit, so each item maps straight to
	 * that view's dialog.
	 */
	void handleMenuItem(MenuItem item) {
		int id = item.getItemId();
		if (id == IdRes.dt) {
			showDialog(DLG_DT);
		} else if (id == IdRes.slider) {
			showDialog(DLG_SLIDER);
		} else if (id == IdRes.battery) {
			showDialog(DLG_BATTERY);
		} else if (id == IdRes.help) {
			showDialog(DLG_HELP);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(MenuRes.editor, menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenuItem(item);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case DLG_BATTERY:
			dlg = new BatteryDialog(this, getBatteryView());
			break;
		case DLG_DT:
			dlg = new DateTimeDialog(this, findViewById(IdRes.dt));
			break;
		case DLG_HELP:
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			View v = View.inflate(this, LayoutRes.edit_help, null);
			TextView tv = (TextView) v.findViewById(IdRes.msg);
			tv.setText(Html.fromHtml(new StringBuilder("<b><font color='red'>Drag to move</font></b> date, time, message, battery")
					.append("<br/><b><font color='red'>Tap item to show</font></b> settings panel")
					.append("<br/><b><font color='red'>Drag to move</font></b> settings panel").toString()));
			b.setView(v);
			// Only the OK button sets the flag, so a help dialog dismissed any other way shows
			// again on the next launch.
			b.setPositiveButton("OK, got it", new HelpDialogClickListener(this));
			dlg = b.create();
			break;
		case DLG_SLIDER:
			dlg = new SliderEditDialog(this, findViewById(IdRes.slider));
			break;
		}
		return dlg;
	}

	public final BatteryView getBatteryView() {
		return batteryHolder != null ? batteryHolder.view : null;
	}

	@Override
	protected void onResume() {
		// The battery is started only while visible, matching the stop in onPause, so a hidden
		// battery view is never running.
		clockPanel.start();
		if (isBatteryVisible()) {
			batteryHolder.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		clockPanel.stop();
		if (isBatteryVisible()) {
			batteryHolder.stop();
		}
	}

	private boolean isBatteryVisible() {
		return batteryHolder != null && batteryHolder.view.getVisibility() == View.VISIBLE;
	}

	private static final int DLG_DT = 601241;
	private static final int DLG_SLIDER = 601242;
	/**
	 * Package-visible because BatteryDialog attaches a tap listener with this id to a battery view
	 * it creates.
	 */
	static final int DLG_BATTERY = 60323;
	private static final int DLG_HELP = 60128;
}
