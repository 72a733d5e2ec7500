/*
 * Keeps two text views showing the current time and date. The constructor and both setters render
 * at once. Between start() and stop() the receiver also re-renders on each minute tick and on
 * clock or time-zone changes.
 */
package qlocker.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the time and date into two text views, and while started follows the clock.
 */
public final class ClockPanel extends BroadcastReceiver {

	private final TextView time;
	private final TextView date;
	private boolean timeFormat;
	private String dateFormat;

	/**
	 * timeFormat true shows the 24-hour clock; dateFormat is a position in DateFormats.
	 */
	public ClockPanel(TextView time, boolean timeFormat, TextView date, String dateFormat) {
		this.time = time;
		this.date = date;
		this.timeFormat = timeFormat;
		this.dateFormat = dateFormat;
		update();
	}

	public void setTimeFormat(boolean timeFormat) {
		this.timeFormat = timeFormat;
		update();
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
		update();
	}

	public void start() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		// Registered on the time view's context, so stop() unregisters from that same context;
		// calling stop() without a matching start() makes unregisterReceiver throw
		// IllegalArgumentException.
		time.getContext().registerReceiver(this, filter);
		// Renders now rather than waiting, since the first minute tick can be up to a minute away.
		update();
	}

	public void stop() {
		time.getContext().unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		update();
	}

	private void update() {
		Date now = new Date();
		// A new formatter is built on each call, so it uses the default locale in force at that
		// moment; at 14:05, true gives "14:05" and false gives "2:05 PM" in an English locale.
		time.setText(new SimpleDateFormat(timeFormat ? "HH:mm" : "h:mm a", Locale.getDefault()).format(now));
		// DateFormats parses dateFormat as a list position, so a non-numeric string throws
		// NumberFormatException here, even from the constructor.
		date.setText(DateFormats.format(dateFormat, now));
	}
}
