/*
 * Builds the lock screen as an overlay window in its constructor: the saved background, a page
 * with the clock and optional battery, and a lock screen chosen by the gesture unlock setting. The
 * window is added at construction and removed by unlock; locked keeps that removal to one time and
 * tells LockService whether to reuse this instance.
 */
package lockscreen.gesture.pro;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.util.Views;
import lockscreen.gesture.pro.editor.EditorActivity;
import qlocker.common.battery.BatteryHolder;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.ClockPanel;

/**
 * The lock screen window: the editor's layout over the background, unlocked by a gesture when
 * gesture unlock is on and by sliding otherwise.
 */
final class Locker
{
    final Context mContext;
    final SoundPlayer mPlayer;
    /**
     * Starts true and only unlock clears it; once false, LockService builds a new Locker on the
     * next screen-off.
     */
    boolean locked = true;
    private final RelativeLayout view;
    private final ClockPanel clock;
    private final BatteryHolder battery;
    private final LockScreenBase screen;

    Locker(Context context)
    {
        mContext = context;
        mPlayer = SettingsSoundActivity.createPlayer(context);
        view = (RelativeLayout)Views.inflate(LayoutRes.locker, context);
        BackgroundActivity.loadBackground((PhotoView)view.findViewById(IdRes.background));
        RelativeLayout page = (RelativeLayout)Views.inflate(LayoutRes.main_page, context);
        clock = EditorActivity.createClockPanel(page);
        battery = EditorActivity.createBatteryIfEnabled(page);
        // The setting is read once per Locker, so a change takes effect on the next new lock.
        screen = SettingsActivity.isGestureUnlock(context) ? new GestureLockScreen(this, view, page) : new PagerLockScreen(this, view, page);
        clock.start();
        if (battery != null) battery.start();
        // Full screen, laid out over the whole screen, opaque.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.OPAQUE);
        getWindowManager().addView(view, p);
    }

    /**
     * Input is taken only while the screen is on.
     */
    void setScreenOn(boolean on)
    {
        screen.setInputEnabled(on);
    }

    void unlock()
    {
        // A second call returns here, so the clock, battery and window are stopped and removed
        // once; removing a detached view from the window manager would throw.
        if (!locked) return;
        locked = false;
        clock.stop();
        if (battery != null) battery.stop();
        getWindowManager().removeView(view);
    }

    private WindowManager getWindowManager()
    {
        // Looked up on each use from the constructor's context, which LockService passes as
        // itself.
        return (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
    }
}
