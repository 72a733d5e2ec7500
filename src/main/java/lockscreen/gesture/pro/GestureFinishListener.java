/*
 * Ends GestureActivity with RESULT_OK on any recognized gesture, whatever state is passed, and
 * plays the configured sound on each state change when a player exists.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import android.gesture.Gesture;
import lockscreen.gesture.pro.gestures.GestureListener;

public final class GestureFinishListener implements GestureListener
{
    final GestureActivity activity;
    
    public GestureFinishListener(GestureActivity gestureActivity)
    {
        this.activity = gestureActivity;
    }
    
    @Override public final void onGestureAction(Gesture gesture, int state)
    {
        // No result intent is attached, unlike the save path in GestureActivityListener.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override public final void onStateChanged(int state)
    {
        if (activity.player != null) activity.player.play(SettingsSoundActivity.getSound(activity));
    }
}
