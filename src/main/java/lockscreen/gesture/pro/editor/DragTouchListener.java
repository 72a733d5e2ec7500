package lockscreen.gesture.pro.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves a view inside a RelativeLayout by rewriting its margins, but only after the pointer has
 * travelled at least 10 px in total. Shorter movements stay taps, which TapGestureListener
 * handles.
 */
final class DragTouchListener implements View.OnTouchListener {

    private boolean dragging;
    private DragCallback callback;
    private GestureDetector gestureDetector;
    final EditorActivity activity;

    private int lastX;
    private int lastY;


    public DragTouchListener(EditorActivity activity, GestureDetector gestureDetector, DragCallback callback) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every event goes to the gesture detector first, so tap detection sees the same stream.
        // Its result is ignored because this listener always consumes the event.
        gestureDetector.onTouchEvent(event);

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // TapGestureListener reads this shared counter to tell a tap from a drag, so it
                // must start from zero on every press.
                activity.counter = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds up the x and y travel. For example, moves of (3,4) and then (2,1) total 10,
                // which starts a drag.
                activity.counter += (Math.abs(x - lastX) + Math.abs(y - lastY));

                if (dragging) {
                    // Already dragging: move the widget by the pointer delta.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin += (x - lastX);
                    layoutParams.topMargin += (y - lastY);
                    view.setLayoutParams(layoutParams);
                } else {
                    // The pointer moved far enough, so this is a drag and not a tap.
                    if (activity.counter >= 10) {
                        dragging = true;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        int[] rules = layoutParams.getRules();
                        // Centering and bottom-alignment rules place the view regardless of top
                        // and left margins. They are replaced once, at drag start, by equivalent
                        // top-left margins so that the deltas above move the view.
                        if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0 || rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
                            // Setup the RelativeLayout to support free position dragging.
                            int[] widgetLocation = new int[2];
                            int[] containerLocation = new int[2];

                            // Save original widget location
                            view.getLocationOnScreen(widgetLocation);

                            // Get the location of the parent view.
                            View parent = (View) view.getParent();
                            parent.getLocationOnScreen(containerLocation);

                            // RelativeLayout uses relative location to the parent view as the margin
                            // to actually display the component, so we must get this number and use it.
                            int[] relativeLocation =
                                    {widgetLocation[0] - containerLocation[0], widgetLocation[1] - containerLocation[1]};

                            // Clearing all rules will set the childView to top-left.
                            // The leftMargin and the topMargin value works.
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            layoutParams.bottomMargin = 0;

                            // These value are used by RelativeLayout to move away from the anchor point.
                            layoutParams.leftMargin = relativeLocation[0];
                            layoutParams.topMargin = relativeLocation[1];
                            view.setLayoutParams(layoutParams);
                        }

                        // The highlight stays on for the whole drag and is removed on UP or
                        // CANCEL.
                        AnchoredDialog.setHighlight(view, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Report the final position of the dragged widget.
                if (dragging) {
                    AnchoredDialog.setHighlight(view, false);
                    // Only a real drag reports, so a tap never saves a position.
                    callback.onDragFinished(view);
                }
                break;
        }

        // Track the location of the pointer.
        lastX = x;
        lastY = y;

        // Tell the view that we've consumed our events.
        return true;
    }
}
