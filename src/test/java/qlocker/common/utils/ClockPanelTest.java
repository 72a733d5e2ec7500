/*
 * Checks that the editor's time text is rewritten on each clock tick while the activity is
 * resumed, and left alone once it is paused.
 */
package qlocker.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.editor.EditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockPanelTest
{
    private static void tick(TextView time)
    {
        // Blanking the text first shows whether the tick wrote it again.
        time.setText("");
        time.getContext().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void followsTheClockWhileStarted()
    {
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class).setup();
        TextView time = (TextView)editor.get().findViewById(IdRes.time);
        String shown = time.getText().toString();
        tick(time);
        // Getting the earlier text back means the receiver redrew the time.
        assertEquals(shown, time.getText().toString());
        editor.pause();
        tick(time);
        // After pausing, no receiver handles the tick, and a plain broadcast is not replayed, so
        // the blank stays.
        assertEquals("", time.getText().toString());
    }
}
