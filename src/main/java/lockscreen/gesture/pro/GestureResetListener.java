/*
 * An accepted gesture calls GestureActivity.onGestureVerified, whatever its state. Each state
 * change plays the configured sound and, unlike GestureActivityListener, adds the recovery view on
 * any state rather than only state 1, at most once while recoveryView stays set, when a recovery
 * password exists.
 */
package lockscreen.gesture.pro;

import android.gesture.Gesture;
import lockscreen.gesture.pro.gestures.GestureListener;

public final class GestureResetListener implements GestureListener
{
    final GestureActivity activity;
    
    public GestureResetListener(GestureActivity gestureActivity)
    {
        this.activity = gestureActivity;
    }
    
    @Override public final void onGestureAction(Gesture gesture, int state)
    {
        activity.onGestureVerified();
    }

    @Override public final void onStateChanged(int state)
    {
        if (activity.player != null) activity.player.play(SettingsSoundActivity.getSound(activity));
        if (activity.recoveryView == null && SettingsActivity.getRecoveryPassword(activity) != null) GestureActivity.addRecoveryView(activity);
    }
}
