/*
 * Listens to the gesture recognizer on GestureActivity and drives the screen from the integer
 * state it reports. State 2 saves the gesture, returns RESULT_OK with the activity's gestureState
 * and finishes; state 1 removes a present recovery view; state 0 adds a 48 dp preview bitmap of
 * the gesture and a delete button to the root layout. Each state change plays the chosen sound
 * when a player exists and, in state 1, adds the recovery view once if a recovery password is set.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.Dimens;
import lockscreen.gesture.pro.gestures.GestureListener;

final class GestureActivityListener implements GestureListener
{
    final GestureActivity activity;
    
    GestureActivityListener(GestureActivity activity)
    {
        this.activity = activity;
    }

    @Override public final void onGestureAction(Gesture gesture, int state)
    {
        if (state == 2)
        {
            // Saved before setResult and finish so the gesture is stored even though the activity
            // closes right after.
            SettingsActivity.saveGesture(activity, gesture);
            
            Intent intent = new Intent();
            intent.putExtra(GestureActivity.EXTRA_GESTURE_STATE, activity.gestureState);
            activity.setResult(Activity.RESULT_OK, intent);
            
            activity.finish();
        }
        else if (state == 1 && activity.recoveryView != null)
        {
            activity.removeRecoveryView();
        }
        else if (state == 0)
        {
            // preview of the drawn gesture, with a delete button beside it
            // The cast requires a RelativeLayout, because both added views are placed with
            // RelativeLayout rules.
            RelativeLayout root = (RelativeLayout)activity.findViewById(IdRes.fits_system_windows);
            int s = (int)Dimens.dpToPx(48.0F, activity);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(s, s);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            
            activity.gesturePreview = new ImageView(activity);
            activity.gesturePreview.setId(IdRes.new_gesture_preview);
            Bitmap b = gesture.toBitmap(s, s, (int)Dimens.dpToPx(8.0F, activity), SettingsActivity.getGestureColor(activity));
            activity.gesturePreview.setImageBitmap(b);
            root.addView(activity.gesturePreview, p);
            
            // A fresh params object is needed; reusing p would also give the delete button the
            // preview's ALIGN_PARENT_BOTTOM rule.
            p = new RelativeLayout.LayoutParams(s, s);
            p.addRule(RelativeLayout.RIGHT_OF, IdRes.new_gesture_preview);
            p.addRule(RelativeLayout.ALIGN_TOP, IdRes.new_gesture_preview);
            
            activity.deleteButton = new ImageView(activity);
            activity.deleteButton.setImageResource(DrawableRes.delete);
            activity.deleteButton.setOnClickListener(activity);
            root.addView(activity.deleteButton, p);
        }
    }

    @Override public final void onStateChanged(int state)
    {
        if (activity.player != null) activity.player.play(SettingsSoundActivity.getSound(activity));
        if (state == 1 && activity.recoveryView == null && SettingsActivity.getRecoveryPassword(activity) != null) GestureActivity.addRecoveryView(activity);
    }
}
