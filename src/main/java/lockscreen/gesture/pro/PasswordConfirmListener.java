/*
 * Finishes PasswordActivity with RESULT_OK on any entered passcode, without saving it; vibration
 * and sound come from PasswordListenerBase.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import qlocker.common.passcode.PasscodeState;

final class PasswordConfirmListener extends PasswordListenerBase
{
    PasswordConfirmListener(PasswordActivity a)
    {
        super(a);
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state)
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
