package lockscreen.gesture.pro;

import android.app.Activity;
import qlocker.common.passcode.PasscodeState;

final class PasswordConfirmListener extends PasswordListenerBase
{
    final PasswordActivity activity3;

    private PasswordConfirmListener(PasswordActivity a)
    {
        super(a, (byte)0);
        this.activity3 = a;
    }

    /* synthetic */ PasswordConfirmListener(PasswordActivity a, byte b)
    {
        this(a);
    }

    /**
     * Any entered passcode closes with RESULT_OK. The state is not checked.
     */
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state)
    {
        activity3.setResult(Activity.RESULT_OK);
        activity3.finish();
    }
}
