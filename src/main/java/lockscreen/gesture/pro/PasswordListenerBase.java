/*
 * Shared passcode listener for PasswordActivity: vibrates on a passcode request when enabled and
 * plays the sound on state changes when a player exists. Subclasses supply onPasscodeEntered and
 * may extend onPasscodeStateChanged, which is not final.
 */
package lockscreen.gesture.pro;

import qlocker.common.passcode.PasscodeController;
import qlocker.common.passcode.PasscodeListener;
import qlocker.common.passcode.PasscodeState;

abstract class PasswordListenerBase implements PasscodeListener
{
    final PasswordActivity activity;
    
    PasswordListenerBase(PasswordActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onRequestPasscode()
    {
        if (SettingsSoundActivity.isVibrateEnabled(activity)) PasscodeController.vibrate(activity);
    }
    
    @Override
    public void onPasscodeStateChanged(PasscodeState state)
    {
        if (activity.player != null) activity.player.play(SettingsSoundActivity.getSound(activity));
    }
}
