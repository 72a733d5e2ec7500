/*
 * Base touch listener for buttons that step a value. The first step runs after the system
 * long-press timeout and further steps follow every 150 ms through LongPressRunnable. A quick tap
 * still triggers one step when the finger lifts. Subclasses get onPressStart before any step and
 * onPressEnd after the last one.
 */
package lockscreen.gesture.pro.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressTouchListener implements View.OnTouchListener {

    /**
     * A Handler built without arguments uses the looper of the thread that creates the listener,
     * so the steps run on that same thread.
     */
    Handler handler = new Handler();
    Runnable longPressRunnable = new LongPressRunnable(this);

    boolean longPressFired;
    View targetView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // targetView is assigned right after posting, which is still before the delayed
                // step can run and read it.
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

                targetView = v;
                onPressStart(v);

                v.setPressed(true);
                longPressFired = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                // If release comes before the timeout, the tap counts as exactly one step.
                if (!longPressFired) {
                    onLongPress(targetView);
                }
                onPressEnd(targetView);

                v.setPressed(false);
                break;
        }

        // Tell the system that we consumed this one.
        return true;
    }

    protected abstract void onPressStart(View v);

    protected abstract void onLongPress(View v);

    protected abstract void onPressEnd(View v);
}
