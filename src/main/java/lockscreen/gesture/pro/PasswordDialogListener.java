/*
 * Applies the passcode length picked in a dialog, storing it and resizing the passcode view.
 */
package lockscreen.gesture.pro;

import android.content.DialogInterface;

final class PasswordDialogListener implements DialogInterface.OnClickListener
{
    final PasswordActivity activity;
    
    PasswordDialogListener(PasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        which += 4; // the first item stands for a length of 4
        // For example item index 2 gives length 6, which is saved before the view changes.
        SettingsActivity.setPasscodeLength(which, activity);
        activity.passcode.view.setLength(which);
    }
}
