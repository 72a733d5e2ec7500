/*
 * Edits the clock block: centering, time and date colors, text sizes, the time-format toggle and
 * the date format. Buttons and the checkbox act on the EditorActivity's views and its clockPanel
 * right away and save to preferences. Centering writes a flag and removes the matching coordinate
 * key, because createClockPanel prefers coordinates over centering. The color pickers delegate to
 * TimeColorListener and DateColorListener, and the size buttons to a shared TextSizeListener.
 */
package lockscreen.gesture.pro.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.LayoutRes;
import lockscreen.gesture.pro.SettingsActivity;
import lockscreen.gesture.pro.StringRes;

import qlocker.common.utils.DateFormats;

public final class DateTimeDialog extends AnchoredDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener {
	public DateTimeDialog(EditorActivity activity, View anchor) {
		super(activity, anchor);
		this.activity = activity;
	}

	@Override
	protected final View createContentView() {
		View root = View.inflate(activity, LayoutRes.edit_date_time, null);
		root.findViewById(IdRes.dt_center_h).setOnClickListener(this);
		root.findViewById(IdRes.dt_center_v).setOnClickListener(this);
		root.findViewById(IdRes.time_color).setOnClickListener(this);
		root.findViewById(IdRes.date_color).setOnClickListener(this);

		// One listener handles all four size buttons and chooses the time or the date view by
		// button id.
		TextSizeListener sl = new TextSizeListener(this);
		root.findViewById(IdRes.time_dec).setOnTouchListener(sl);
		root.findViewById(IdRes.time_inc).setOnTouchListener(sl);
		root.findViewById(IdRes.date_dec).setOnTouchListener(sl);
		root.findViewById(IdRes.date_inc).setOnTouchListener(sl);

		CheckBox cb = (CheckBox) root.findViewById(IdRes.time_format);
		cb.setChecked(EditorPrefs.isTimeFormat(activity));
		cb.setOnCheckedChangeListener(this);

		Spinner dateFormat = (Spinner) root.findViewById(IdRes.date_format);
		ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, DateFormats.getAll(activity));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateFormat.setAdapter(adapter);
		// The saved format is an index into the list from DateFormats.getAll. An index past the
		// end leaves the spinner on its first item, so a saved 5 with four formats is not applied.
		int selectedFormat = Integer.parseInt(EditorPrefs.getDateFormat(activity));
		if (selectedFormat < adapter.getCount()) {
			dateFormat.setSelection(selectedFormat);
		}
		dateFormat.setOnItemSelectedListener(this);

		return root;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.dt_center_h) {
			View dt = activity.findViewById(IdRes.dt);
			RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) dt.getLayoutParams();
			// Only the rule is added here. Removing dt_x below makes createClockPanel choose
			// CENTER_HORIZONTAL on the next launch.
			rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dt.setLayoutParams(rp);

			SharedPreferences.Editor s = SettingsActivity.getPrefs(activity).edit();
			s.putBoolean("dt_h", true);
			s.remove("dt_x");
			s.commit();
		} else if (id == IdRes.dt_center_v) {
			EditorPrefs.centerVertically(activity.findViewById(IdRes.dt));

			SharedPreferences.Editor s = SettingsActivity.getPrefs(activity).edit();
			s.putBoolean("dt_v", true);
			// dt_y must go, because createClockPanel checks dt_y before dt_v and would otherwise
			// ignore the centering.
			s.remove("dt_y");
			s.commit();
		} else {
			int textColor;
			TextView textView;
			net.margaritov.preference.colorpicker.b cpd;
			// Each picker starts from the view's current color and gets a listener that applies
			// and saves the color the user picks.
			if (id == IdRes.time_color) {
				textView = (TextView) activity.findViewById(IdRes.time);
				textColor = textView.getCurrentTextColor();
				cpd = new net.margaritov.preference.colorpicker.b(activity, textColor,
						activity.getString(StringRes.time_color));
				cpd.d = new TimeColorListener(this, textView);
				cpd.show();
			} else if (id == IdRes.date_color) {
				textView = (TextView) activity.findViewById(IdRes.date);
				textColor = textView.getCurrentTextColor();
				cpd = new net.margaritov.preference.colorpicker.b(activity, textColor,
						activity.getString(StringRes.date_color));
				cpd.d = new DateColorListener(this, textView);
				cpd.show();
			}
		}
	}

	@Override
	public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (view.getId() == IdRes.time_format) {
			// Updates the live clock first and then saves, so the preview matches the stored
			// setting.
			activity.clockPanel.setTimeFormat(isChecked);
			EditorPrefs.saveBoolean(activity, "time_format", isChecked);
		}
	}

	@Override
	public final void onItemSelected(AdapterView view, View itemView, int position, long id) {
		if (view.getId() == IdRes.date_format) {
			// The position is kept as a decimal string, the form the ClockPanel takes and
			// createContentView parses back into an int.
			String strPosition = Integer.toString(position);
			activity.clockPanel.setDateFormat(strPosition);
			EditorPrefs.saveString(activity, "date_format2", strPosition);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView view) {
	}

	/**
	 * Typed as EditorActivity so this dialog and its listeners can reach clockPanel and the
	 * activity's views through owner.activity.
	 */
	EditorActivity activity;
}
