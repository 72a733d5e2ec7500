/*
 * Robolectric tests of the lock window that LockService shows when the screen turns off. Each test
 * creates the service and sends screen broadcasts through screen(). It reads the app's windows
 * from the shadow WindowManager and drives the slider pager or gesture overlay with Touch. A test
 * counts as unlocked when the lock window leaves that list, and input only unlocks after the
 * screen is back on.
 */
package lockscreen.gesture.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import qlocker.common.battery.BatteryView;

@RunWith(RobolectricTestRunner.class)
public class LockerTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Before public void startService()
    {
        // Only create() is run, which is enough for the service to be registered for the screen
        // broadcasts sent later.
        Robolectric.buildService(LockService.class).create();
    }

    private void screen(String action)
    {
        context.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper, so it must be idled before the windows are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows()
    {
        // Lists every view the app has added through WindowManager; it is empty once the lock
        // window is removed.
        return ((ShadowWindowManagerImpl)Shadow.extract(context.getSystemService(WindowManager.class))).getViews();
    }

    /**
     * The lock window, the last window shown.
     */
    private View lock()
    {
        return windows().get(windows().size() - 1);
    }

    /**
     * The last view added to the lock window: the toggle icon once it shows.
     */
    private static View last(View window)
    {
        return ((ViewGroup)window).getChildAt(((ViewGroup)window).getChildCount() - 1);
    }

    /**
     * Drags a finger sideways through xs, then draws frames for a second so that the pager settles.
     */
    private static void slide(ViewPager pager, float... xs)
    {
        // Pairs each x with a fixed y of 100; for example, xs (310, -20) becomes points {310, 100,
        // -20, 100}.
        float[] points = new float[xs.length * 2];
        for (int i = 0; i < xs.length; i++)
        {
            points[2 * i] = xs[i];
            points[2 * i + 1] = 100;
        }
        Touch.drag(pager, points);
        // 60 frames of 16 ms is about one second; computeScroll is called by hand because no
        // frames are drawn in the test, so the pager's scroll would not advance otherwise.
        for (int frame = 0; frame < 60; frame++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    @Test public void slidingToEitherSideUnlocksWhileTheScreenIsOn()
    {
        screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(1, windows().size());
        View window = lock();
        assertFalse(((TextView)window.findViewById(IdRes.time)).getText().toString().isEmpty());
        assertEquals("Slide to unlock", ((TextView)window.findViewById(IdRes.slider)).getText().toString());
        assertTrue(Touch.find(window, BatteryView.class) != null);

        ViewPager pager = Touch.find(window, ViewPager.class);
        // While the screen is still off, a full slide leaves the lock window in place.
        slide(pager, 310, -20);
        assertEquals(1, windows().size());
        screen(Intent.ACTION_SCREEN_ON);
        // Goes out and back to its start, so the pager ends on its first page and the window
        // stays.
        slide(pager, 200, 120, 200);
        assertEquals(1, windows().size());
        slide(pager, 310, -20);
        assertEquals(0, windows().size());

        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        // A new lock window appears after the next screen-off, and sliding the other way unlocks
        // as well.
        slide(Touch.find(lock(), ViewPager.class), 10, 340);
        assertEquals(0, windows().size());
    }

    @Test public void savedGestureUnlocksWhileTheScreenIsOn()
    {
        GestureActivityTest.record(context, Touch.L);
        SettingsActivity.getPrefs(context).edit().putBoolean("gesture_unlock", true).commit();
        screen(Intent.ACTION_SCREEN_OFF);
        View window = lock();
        GestureOverlayView overlay = Touch.find(window, GestureOverlayView.class);
        Touch.draw(overlay, Touch.L, 150);
        // The saved gesture does nothing while the screen is off.
        assertTrue(windows().contains(window));
        screen(Intent.ACTION_SCREEN_ON);
        Touch.draw(overlay, Touch.Z, 150);
        assertTrue(windows().contains(window));
        // With no recovery password saved, a wrong gesture adds no toggle icon, so the overlay is
        // still the window's last child.
        assertTrue(last(window) == overlay);
        Touch.draw(overlay, Touch.L, 120);
        assertFalse(windows().contains(window));
    }

    @Test public void recoveryPasswordOnThePadUnlocks()
    {
        GestureActivityTest.record(context, Touch.L);
        SettingsActivity.getPrefs(context).edit().putBoolean("gesture_unlock", true).commit();
        SettingsActivity.savePassword(context, "1357");
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        View window = lock();
        GestureOverlayView overlay = Touch.find(window, GestureOverlayView.class);
        Touch.draw(overlay, Touch.Z, 150);
        // With a password saved, the wrong gesture adds the toggle icon as the last child;
        // clicking it switches to the pad.
        last(window).performClick();
        assertEquals(View.GONE, ((View)overlay.getParent()).getVisibility());
        // A wrong password keeps the lock window; the saved one removes it.
        PasswordActivityTest.type(window, "2", "4", "6", "8");
        assertTrue(windows().contains(window));
        PasswordActivityTest.type(window, "1", "3", "5", "7");
        assertFalse(windows().contains(window));
    }
}
