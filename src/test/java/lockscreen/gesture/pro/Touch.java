package lockscreen.gesture.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

/**
 * Draws on views with touch events, as a finger would, and finds views.
 */
public final class Touch
{
    public static final float[] L = {0, 0, 0, 1, 0.6f, 1};
    public static final float[] Z = {0, 0, 1, 0, 0, 1, 1, 1};
    public static final float[] V = {0, 0, 0.5f, 1, 1, 0};

    /**
     * The first view of type inside root, found depth first.
     */
    public static <T extends View> T find(View root, Class<T> type)
    {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup)root).getChildCount(); i++)
        {
            T found = find(((ViewGroup)root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sets the red of the shown colour picker and presses its OK.
     */
    public static void pickRed(int red)
    {
        AlertDialog picker = (AlertDialog)ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), SeekBar.class).setProgress(red);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws shape, scaled by size from (20, 20), and waits for the overlay to report it.
     */
    public static void draw(View view, float[] shape, float size)
    {
        float[] points = new float[shape.length];
        for (int i = 0; i < shape.length; i++) points[i] = 20 + shape[i] * size;
        drag(view, points);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Moves a finger through the points in steps of at most 10 px.
     */
    public static void drag(View view, float... points)
    {
        long down = SystemClock.uptimeMillis();
        send(view, down, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2)
        {
            float dx = points[i] - points[i - 2], dy = points[i + 1] - points[i - 1];
            int steps = (int)Math.ceil(Math.max(Math.abs(dx), Math.abs(dy)) / 10) + 1;
            for (int s = 1; s <= steps; s++) send(view, down, MotionEvent.ACTION_MOVE, points[i - 2] + dx * s / steps, points[i - 1] + dy * s / steps);
        }
        send(view, down, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
    }

    private static void send(View view, long down, int action, float x, float y)
    {
        SystemClock.sleep(10);
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
