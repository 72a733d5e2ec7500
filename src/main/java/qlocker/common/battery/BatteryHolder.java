package qlocker.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Shows the system's battery broadcasts on its view while started.
 */
public final class BatteryHolder extends BroadcastReceiver {

	public final BatteryView view;

	public BatteryHolder(BatteryView view) {
		this.view = view;
	}

	public void start() {
		// The last battery broadcast is sticky, so it arrives at once.
		view.getContext().registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	public void stop() {
		view.getContext().unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		view.setBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale,
				intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
	}
}
