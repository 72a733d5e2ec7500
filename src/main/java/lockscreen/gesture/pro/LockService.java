/*
 * Keeps one Locker across the screen off and on cycle, listening for both broadcasts while the
 * service exists. A screen-off creates a new Locker unless the current one is still locked, and
 * every event then switches that locker's input.
 */
package lockscreen.gesture.pro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Shows a Locker when the screen turns off, one at a time, while it runs.
 */
public class LockService extends Service
{
    Locker locker;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            // Example: off with no locker makes one; on enables its input; off while still locked
            // reuses it; off after unlock replaces it.
            if (!on && (locker == null || !locker.locked)) locker = new Locker(LockService.this);
            // A screen-on before any screen-off finds locker null and does nothing.
            if (locker != null) locker.setScreenOn(on);
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy()
    {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Started only, never bound: null refuses binding.
        return null;
    }
}
