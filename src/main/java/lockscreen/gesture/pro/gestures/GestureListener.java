package lockscreen.gesture.pro.gestures;

import android.gesture.Gesture;

/**
 * Told by GestureRecognizer. States: 0 draw a new gesture, 1 draw the saved gesture, 2 draw the new
 * gesture again.
 */
public interface GestureListener
{
    /**
     * A gesture done in state: any gesture in 0, a match in 1 and 2.
     */
    void onGestureAction(Gesture gesture, int state);

    /**
     * A move to state, or a miss that stays in it.
     */
    void onStateChanged(int state);
}
