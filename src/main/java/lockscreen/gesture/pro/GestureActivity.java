/*
 * Runs the gesture screen in one of three modes chosen from the intent extras: verify only, record
 * a new gesture, or draw the saved gesture to turn gesture unlock off. onCreate wires a
 * GestureRecognizer on the overlay to a listener picked for the mode, and those listeners call
 * back into the package-private fields and methods here. The recovery icon goes through
 * PasswordActivity, and a confirmed password is fed to the recognizer as a match with no gesture.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import lockscreen.gesture.pro.gestures.GestureListener;
import lockscreen.gesture.pro.gestures.GestureRecognizer;
import qlocker.common.ActivityUtils;

/**
 * Records a new gesture (extra.GESTURE_STATE true), forgets the saved one after it is drawn
 * (false), or only verifies it (extra.VERIFY).
 */
public class GestureActivity extends Activity implements View.OnClickListener
{
    static final String EXTRA_GESTURE_STATE = "extra.GESTURE_STATE";
    static final String EXTRA_VERIFY = "extra.VERIFY";

    boolean gestureState;
    SoundPlayer player;
    View recoveryView;
    ImageView gesturePreview;
    ImageView deleteButton;
    private GestureRecognizer recognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(LayoutRes.gesture);
        player = SettingsSoundActivity.createPlayer(this);
        // A missing extra defaults to true, so an intent without it records; onGestureVerified
        // returns this value in its result.
        gestureState = getIntent().getBooleanExtra(EXTRA_GESTURE_STATE, true);
        recognizer = new GestureRecognizer((GestureOverlayView)findViewById(IdRes.gestures_overlay));
        GestureListener listener;
        // Verify wins over gestureState: record is not called, so the recognizer stays in its
        // initial state 1, where only the saved gesture matches.
        if (getIntent().getBooleanExtra(EXTRA_VERIFY, false))
        {
            listener = new GestureFinishListener(this);
        }
        else if (gestureState)
        {
            listener = new GestureActivityListener(this);
            // record does not notify the listener, so it may run before setListener; it moves to
            // state 0 only when no gesture is saved, otherwise the saved one must be drawn first.
            recognizer.record();
        }
        else
        {
            listener = new GestureResetListener(this);
        }
        recognizer.setListener(listener);
    }

    /**
     * The recovery view: opens PasswordActivity to confirm the recovery password.
     */
    static void addRecoveryView(GestureActivity activity)
    {
        // Places a 48dp icon at the bottom right of the fits_system_windows layout; taps reach
        // onClick below.
        activity.recoveryView = PasswordActivity.addToggleIcon((RelativeLayout)activity.findViewById(IdRes.fits_system_windows), DrawableRes.password);
        activity.recoveryView.setOnClickListener(activity);
    }

    /**
     * Precondition: addRecoveryView has run, otherwise recoveryView is null and getParent throws.
     */
    void removeRecoveryView()
    {
        ((ViewGroup)recoveryView.getParent()).removeView(recoveryView);
        recoveryView = null;
    }

    /**
     * The saved gesture was drawn in turn-off mode: forgets it.
     */
    void onGestureVerified()
    {
        // With the file gone, hasRecovery turns false and the next GestureRecognizer loads no
        // saved gesture.
        SettingsActivity.getGestureFile(this).delete();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GESTURE_STATE, gestureState));
        finish();
    }

    @Override
    public void onClick(View v)
    {
        // Any other view routed here is treated as the recovery icon.
        if (v == deleteButton)
        {
            ((ViewGroup)gesturePreview.getParent()).removeView(gesturePreview);
            ((ViewGroup)deleteButton.getParent()).removeView(deleteButton);
            // discard moves the recognizer back to state 0 and tells the listener, so the next
            // drawing becomes the new first one.
            recognizer.discard();
        }
        else
        {
            // Request code 0 is not checked in onActivityResult.
            startActivityForResult(new Intent(this, PasswordActivity.class).putExtra(PasswordActivity.EXTRA_CONFIRM, true), 0);
        }
    }

    /**
     * A confirmed recovery password counts as the saved gesture drawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // accept hands the listener a null gesture in the current state, and when recording in
        // state 1 moves on to state 0 just as a drawn match would.
        if (resultCode == Activity.RESULT_OK) recognizer.accept(null);
    }
}
