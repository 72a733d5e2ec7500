package lockscreen.gesture.pro.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final EditorActivity activity;
    private final int dialogId;


    public TapGestureListener(EditorActivity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    /**
     * A single tap opens the dialog only if it was quick and the pointer moved under 10 px in
     * total. A double tap always opens it.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout()) {
            // Very likely to be a tap if it is quick.
            if (activity.counter < 10) // A dragging event will boost this value.
                activity.showDialog(dialogId);
        }

        // Tell the detector that we've consumed our events.
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        activity.showDialog(dialogId);
        return true;
    }
}
