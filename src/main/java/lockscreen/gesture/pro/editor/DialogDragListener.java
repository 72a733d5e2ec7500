/*
 * Moves the dialog window vertically by the distance the finger travels. It reads raw screen Y, so
 * the measurements don't shift when the window moves under the finger.
 */
package lockscreen.gesture.pro.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {

    final AnchoredDialog dialog;
    private int lastY;

    DialogDragListener(AnchoredDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                p.y += (y - lastY);
                dialog.getWindow().setAttributes(p);
                break;
        }
        // lastY is updated on every event, DOWN included, so the first MOVE is measured from the
        // press point. For example, a press at 300 followed by a move to 320 adds 20 to p.y.
        lastY = y;
        // Tell the view that we've consumed our events.
        return true;
    }
}
