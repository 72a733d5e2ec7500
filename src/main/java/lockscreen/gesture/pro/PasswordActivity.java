/*
 * Runs the recovery password keypad either to confirm the saved password (extra.CONFIRM) or to set
 * a new one, after the current one when set. onCreate builds a PasscodeController inside root with
 * the stored length and gives it a listener and prompts for the mode; the settings button opens a
 * length picker. The recovery icon opens GestureActivity in verify mode, and a verified gesture
 * enters the saved password as if typed.
 */
package lockscreen.gesture.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.util.Dimens;
import qlocker.common.ActivityUtils;
import qlocker.common.passcode.PasscodeController;

/**
 * Sets the recovery password, or with extra.CONFIRM only confirms it.
 */
public class PasswordActivity extends Activity implements View.OnClickListener
{
    static final String EXTRA_CONFIRM = "extra.CONFIRM";

    PasscodeController passcode;
    SoundPlayer player;
    View recoveryView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(LayoutRes.password);
        player = SettingsSoundActivity.createPlayer(this);
        passcode = new PasscodeController(findViewById(IdRes.root));
        // Only a new passcode uses this length; a saved one is checked at its own length.
        passcode.view.setLength(SettingsActivity.getPasscodeLength(this));
        findViewById(IdRes.settings).setOnClickListener(this);
        // Null when none is set; startSet then begins at the new-password prompt and skips the
        // current one.
        String password = SettingsActivity.getRecoveryPassword(this);
        if (getIntent().getBooleanExtra(EXTRA_CONFIRM, false))
        {
            // Prompts by index: 0 the prompt, 1 the reply to a wrong entry.
            passcode.start(password, new PasswordConfirmListener(this), new String[] {"Enter recovery password", "Wrong password"});
        }
        else
        {
            // Indexes 0 and 1 serve the check of the current password, 2 to 4 the new one, its
            // confirmation and a mismatch.
            passcode.startSet(password, new PasswordSetListener(this), new String[] {"Enter current password", "Wrong password",
                "Enter new password", "Enter new password again", "Passwords differ, enter a new password"});
        }
    }

    /**
     * Adds an icon at the bottom right of root.
     */
    static ImageView addToggleIcon(RelativeLayout root, int drawable)
    {
        // 48dp in pixels, truncated; at density 2.0 the icon is 96 by 96 pixels.
        int s = (int)Dimens.dpToPx(48.0F, root.getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(s, s);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView icon = new ImageView(root.getContext());
        icon.setImageResource(drawable);
        // Added last, so it draws above the root's other children.
        root.addView(icon, p);
        return icon;
    }

    /**
     * The recovery view: opens GestureActivity to verify the saved gesture.
     */
    static void addRecoveryView(PasswordActivity activity)
    {
        activity.recoveryView = addToggleIcon((RelativeLayout)activity.findViewById(IdRes.fits_system_windows), DrawableRes.gesture);
        activity.recoveryView.setOnClickListener(activity);
    }

    void removeRecoveryView()
    {
        ((ViewGroup)recoveryView.getParent()).removeView(recoveryView);
        recoveryView = null;
    }

    @Override
    public void onClick(View v)
    {
        // Any other click comes from the settings view registered in onCreate.
        if (v == recoveryView)
        {
            // Request code 0 is not checked in onActivityResult.
            startActivityForResult(new Intent(this, GestureActivity.class).putExtra(GestureActivity.EXTRA_VERIFY, true), 0);
        }
        else
        {
            // The picked item goes to PasswordDialogListener.
            new AlertDialog.Builder(this).setItems(new String[] {"4 digits", "5 digits", "6 digits"}, new PasswordDialogListener(this)).show();
        }
    }

    /**
     * A verified gesture counts as the current password entered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // In the CHANGE state the saved password matches, so the set flow moves on to the new
        // password.
        if (resultCode == Activity.RESULT_OK) passcode.enter(SettingsActivity.getRecoveryPassword(this));
    }
}
