/*
 * Saves the new password and finishes with RESULT_OK once a passcode is entered in the CONFIRM
 * state; in the CHANGE state it removes an existing recovery view. On state changes it plays the
 * sound through the base class, then adds the recovery view once in CHANGE when recovery is
 * configured.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import qlocker.common.passcode.PasscodeState;

final class PasswordSetListener extends PasswordListenerBase
{
    PasswordSetListener(PasswordActivity a)
    {
        super(a);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state)
    {
        if (state == PasscodeState.CONFIRM)
        {
            SettingsActivity.savePassword(activity, passcode);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else if (state == PasscodeState.CHANGE && activity.recoveryView != null) activity.removeRecoveryView();
    }
    
    @Override
    public final void onPasscodeStateChanged(PasscodeState state)
    {
        super.onPasscodeStateChanged(state);
        if (state == PasscodeState.CHANGE && activity.recoveryView == null && SettingsActivity.hasRecovery(activity)) PasswordActivity.addRecoveryView(activity);
    }
}
