/*
 * Checks that the editor's battery view follows battery broadcasts only while the activity is
 * resumed, and catches up on resume. Each broadcast uses a scale of 200, so a raw level of 84 is
 * expected to show as 42 and 20 as 10.
 */
package qlocker.common.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import lockscreen.gesture.pro.editor.EditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BatteryHolderTest
{
    private static void battery(Context context, int level, int plugged)
    {
        // The broadcast is sticky, so a receiver registered later still gets the latest intent;
        // the resume step depends on this.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Delivery is queued on the main looper, so it must be drained before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void followsTheBatteryWhileStarted()
    {
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class).setup();
        BatteryView view = editor.get().getBatteryView();
        battery(view.getContext(), 84, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(42, view.level);
        assertTrue(view.charging);
        editor.pause();
        battery(view.getContext(), 20, 0);
        // While paused the view keeps the old value.
        assertEquals(42, view.level);
        editor.resume();
        // The 20-of-200 broadcast sent while paused reaches the view on resume.
        assertEquals(10, view.level);
        assertFalse(view.charging);
    }
}
