/*
 * Gesture lock screen: any gesture the recognizer accepts on the overlay unlocks the locker. The
 * constructor stacks the overlay above the supplied subview, wrapping both in a FrameLayout when a
 * recovery password is set. On the first recognizer state change with a recovery password, a
 * hidden passcode view and a toggle icon are added to the outer layout; tapping the icon swaps
 * visibility between the frame and the passcode view, and any entered passcode also unlocks. Sound
 * and vibration follow the sound settings.
 */
package lockscreen.gesture.pro;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.Views;
import lockscreen.gesture.pro.gestures.GestureListener;
import lockscreen.gesture.pro.gestures.GestureRecognizer;
import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeState;

final class GestureLockScreen extends LockScreenBase implements View.OnClickListener, GestureListener, PasscodeListener
{
    private GestureOverlayView gestureOverlay;
    private View passcodeView;
    private ImageView toggleIcon;
    
    GestureLockScreen(Locker locker, RelativeLayout layout, View subview)
    {
        super(locker);
        
        // The gesture_overlay layout must have a GestureOverlayView as its root, or this cast
        // fails.
        gestureOverlay = (GestureOverlayView)Views.inflate(LayoutRes.gesture_overlay, locker.mContext);
        gestureOverlay.setGestureVisible(SettingsActivity.isGestureVisible(locker.mContext));
        new GestureRecognizer(gestureOverlay).setListener(this);
        
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // With a recovery password the overlay is wrapped in a FrameLayout. Then layout is its
        // grandparent rather than its parent. setInputEnabled and onStateChanged depend on this
        // depth.
        if (SettingsActivity.getRecoveryPassword(locker.mContext) == null)
        {
            layout.addView(subview, p);
            
            // Added after the subview so it is drawn above it and receives touches first.
            layout.addView(gestureOverlay, p);
        }
        else
        {
            FrameLayout frame = new FrameLayout(locker.mContext);
            
            frame.addView(subview, p);
            
            frame.addView(gestureOverlay, p);
            
            layout.addView(frame, p);
        }
    }
    
    /**
     * The depth chosen here must agree with the constructor's, which read the same setting to
     * decide whether to wrap the overlay in a FrameLayout.
     */
    @Override final void setInputEnabled(boolean enabled)
    {
        View v;
        if (SettingsActivity.getRecoveryPassword(locker.mContext) == null)
        {
            v = (View)gestureOverlay.getParent();
        }
        else
        {
            v = (View)gestureOverlay.getParent().getParent();
        }
        Views.setEnabled(v, enabled);
    }

    @Override public final void onGestureAction(Gesture gesture, int state)
    {
        locker.unlock();
    }

    @Override public final void onStateChanged(int state)
    {
        if (locker.mPlayer != null) locker.mPlayer.play(SettingsSoundActivity.getSound(locker.mContext));
        // Runs once, since passcodeView is set inside. The grandparent cast holds because with a
        // recovery password the overlay sits in the FrameLayout that was added to layout.
        if (passcodeView == null && SettingsActivity.getRecoveryPassword(locker.mContext) != null)
        {
            RelativeLayout root = (RelativeLayout)gestureOverlay.getParent().getParent();
            
            View.inflate(locker.mContext, LayoutRes.passcode, root);
            // The inflated passcode layout is appended to root, so its top view is root's last
            // child.
            passcodeView = root.getChildAt(root.getChildCount() - 1);
            // Starts hidden; only the toggle icon's click makes it visible.
            passcodeView.setVisibility(View.GONE);
            PasscodeController passcode = new PasscodeController(passcodeView.findViewById(IdRes.root));
            passcode.start(SettingsActivity.getRecoveryPassword(locker.mContext), this, new String[] {"Enter recovery password", "Wrong password"});
            
            toggleIcon = PasswordActivity.addToggleIcon(root, DrawableRes.password);
            
            toggleIcon.setOnClickListener(this);
        }
    }
    
    @Override public final void onClick(View v)
    {
        // passcodeView is not null here because this listener is set on toggleIcon only after
        // passcodeView is created.
        if (passcodeView.getVisibility() == View.VISIBLE)
        {
            ((View)gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            passcodeView.setVisibility(View.GONE);
            if (SettingsActivity.isIconSwitchEnabled(locker.mContext)) toggleIcon.setImageResource(DrawableRes.password);
        }
        else
        {
            ((View)gestureOverlay.getParent()).setVisibility(View.GONE);
            passcodeView.setVisibility(View.VISIBLE);
            if (SettingsActivity.isIconSwitchEnabled(locker.mContext)) toggleIcon.setImageResource(DrawableRes.gesture);
        }
    }

    @Override public final void onRequestPasscode()
    {
        if (SettingsSoundActivity.isVibrateEnabled(locker.mContext)) PasscodeController.vibrate(locker.mContext);
    }

    @Override public final void onPasscodeEntered(String passcode, PasscodeState state)
    {
        // Unlocks on every call; the state argument is not checked.
        locker.unlock();
    }

    @Override public final void onPasscodeStateChanged(PasscodeState state)
    {
        if (locker.mPlayer != null) locker.mPlayer.play(SettingsSoundActivity.getSound(locker.mContext));
    }
}
