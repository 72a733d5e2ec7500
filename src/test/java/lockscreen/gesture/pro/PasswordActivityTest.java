/*
 * Robolectric tests of PasswordActivity setting, changing and confirming the recovery password by
 * pressing pad keys found by their labels. open() chooses setting mode or confirm mode through
 * EXTRA_CONFIRM. The static type and shows helpers search a view tree for text, and LockerTest
 * uses type on the lock window too.
 */
package lockscreen.gesture.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    private PasswordActivity open(boolean confirm)
    {
        return Robolectric.buildActivity(PasswordActivity.class, new Intent(context, PasswordActivity.class)
            .putExtra(PasswordActivity.EXTRA_CONFIRM, confirm)).setup().get();
    }

    /**
     * Presses the keys with these labels on the pad in root.
     */
    static void type(View root, String... keys)
    {
        for (String key : keys)
        {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches any view whose text contains the label, ignoring case, so
            // the first view found is the one pressed.
            found.get(0).performClick();
        }
    }

    static void type(Activity activity, String digits)
    {
        // split("") yields one string per character, so "1357" presses 1, 3, 5 and 7.
        type(activity.getWindow().getDecorView(), digits.split(""));
    }

    static boolean shows(View root, String text)
    {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void assertSaved(Activity activity, String password)
    {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(password, SettingsActivity.getRecoveryPassword(activity));
    }

    @Test public void setsAPasswordEnteredTwice()
    {
        PasswordActivity activity = open(false);
        type(activity, "1357");
        assertFalse(activity.isFinishing());
        type(activity, "1357");
        assertSaved(activity, "1357");
    }

    @Test public void changesItAfterTheCurrentOneAtTheChosenLength()
    {
        SettingsActivity.savePassword(context, "1357");
        PasswordActivity activity = open(false);
        // A wrong current password shows a message; no gesture is recorded, so no recovery link is
        // offered.
        type(activity, "2468");
        assertTrue(shows(activity.getWindow().getDecorView(), "Wrong password"));
        assertNull(activity.recoveryView);
        type(activity, "1357");

        activity.findViewById(IdRes.settings).performClick();
        // Picks item 2 from the length dialog, which the last assertion shows sets a length of 6.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        type(activity, "246810");
        // The second entry differs from the first, so the pad reports the mismatch and asks for
        // the new password again.
        type(activity, "246811");
        assertFalse(activity.isFinishing());
        assertTrue(shows(activity.getWindow().getDecorView(), "Passwords differ"));
        type(activity, "246810");
        type(activity, "246810");
        assertSaved(activity, "246810");
        assertEquals(6, SettingsActivity.getPasscodeLength(context));
    }

    @Test public void confirmsOnlyTheSavedPasswordAtItsOwnLength()
    {
        SettingsActivity.savePassword(context, "1357");
        SettingsActivity.setPasscodeLength(6, context);
        SettingsActivity.getPrefs(context).edit().putBoolean("vibrate", true).commit();
        PasswordActivity activity = open(true);
        // The saved password has 4 digits, so four wrong digits are checked even though the length
        // setting is 6, and with vibrate on the failure vibrates for 100 ms.
        type(activity, "2468");
        assertFalse(activity.isFinishing());
        assertEquals(100, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        type(activity, "136");
        // DEL removes the 6, so "13" plus "57" completes the saved "1357".
        type(activity.getWindow().getDecorView(), "DEL");
        type(activity, "57");
        assertSaved(activity, "1357");
    }

    @Test public void verifiedGestureStandsForTheCurrentPassword()
    {
        GestureActivityTest.record(context, Touch.L);
        SettingsActivity.savePassword(context, "1357");
        PasswordActivity activity = open(false);
        // The wrong entry offers the recovery link only because a gesture was recorded.
        type(activity, "0000");
        assertNotNull(activity.recoveryView);
        activity.recoveryView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(GestureActivity.EXTRA_VERIFY, false));
        // A verified gesture stands in for the current password, so the next two entries set the
        // new one.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertNull(activity.recoveryView);
        type(activity, "2468");
        type(activity, "2468");
        assertSaved(activity, "2468");
    }
}
