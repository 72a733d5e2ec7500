/*
 * Robolectric tests of GestureActivity: recording a gesture drawn twice, changing it only after
 * the saved gesture or the recovery password is given, turning it off, and verifying it. Each test
 * starts a fresh activity with one boolean extra and draws Touch shapes on the gesture overlay.
 * Other test classes call record to put a saved gesture in place first.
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    private GestureActivity open(String extra, boolean value)
    {
        // setup() runs create, start and resume, so the overlay exists before anything is drawn on
        // it.
        return Robolectric.buildActivity(GestureActivity.class, new Intent(context, GestureActivity.class).putExtra(extra, value)).setup().get();
    }

    private static void draw(Activity activity, float[] shape, float size)
    {
        Touch.draw(activity.findViewById(IdRes.gestures_overlay), shape, size);
    }

    private static void assertResult(Activity activity, boolean state)
    {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default is !state, so a result with no extra fails the check instead of passing by
        // accident.
        assertEquals(state, shadowOf(activity).getResultIntent().getBooleanExtra(GestureActivity.EXTRA_GESTURE_STATE, !state));
    }

    /**
     * Records shape as the saved gesture, drawn a second time at another size.
     */
    static void record(Context context, float[] shape)
    {
        GestureActivity activity = Robolectric.buildActivity(GestureActivity.class, new Intent(context, GestureActivity.class)
            .putExtra(GestureActivity.EXTRA_GESTURE_STATE, true)).setup().get();
        // The first drawing at size 100 is held as a preview; the second at 180 must still match
        // it, so matching does not depend on scale.
        draw(activity, shape, 100);
        assertNotNull(activity.gesturePreview);
        draw(activity, shape, 180);
        assertResult(activity, true);
    }

    @Test public void recordsAGestureDrawnTwice()
    {
        record(context, Touch.L);
        assertTrue(SettingsActivity.hasRecovery(context));
    }

    @Test public void changesTheGestureAfterTheSavedOneAndDiscardsOnDelete()
    {
        record(context, Touch.L);
        GestureActivity activity = open(GestureActivity.EXTRA_GESTURE_STATE, true);
        // With no recovery password saved, a wrong gesture neither starts recording nor offers a
        // recovery link.
        draw(activity, Touch.Z, 150);
        assertNull(activity.gesturePreview);
        assertNull(activity.recoveryView);

        SettingsActivity.savePassword(context, "1357");
        // Once a password exists, the same wrong gesture shows the recovery link, and drawing the
        // saved L removes it and moves on to recording.
        draw(activity, Touch.Z, 150);
        assertNotNull(activity.recoveryView);
        draw(activity, Touch.L, 150);
        assertNull(activity.recoveryView);

        // V and then Z differ, so nothing is saved and the screen stays open until delete drops
        // the preview.
        draw(activity, Touch.V, 150);
        draw(activity, Touch.Z, 150);
        assertFalse(activity.isFinishing());
        activity.deleteButton.performClick();
        assertNull(activity.gesturePreview.getParent());
        draw(activity, Touch.Z, 150);
        draw(activity, Touch.Z, 100);
        assertResult(activity, true);

        // The saved gesture is now Z, so L is rejected and Z drawn at 120 is accepted.
        GestureActivity verify = open(GestureActivity.EXTRA_VERIFY, true);
        draw(verify, Touch.L, 150);
        assertFalse(verify.isFinishing());
        draw(verify, Touch.Z, 120);
        assertTrue(verify.isFinishing());
    }

    @Test public void turningOffForgetsTheGestureOnceDrawn()
    {
        record(context, Touch.L);
        GestureActivity activity = open(GestureActivity.EXTRA_GESTURE_STATE, false);
        draw(activity, Touch.V, 150);
        assertFalse(activity.isFinishing());
        draw(activity, Touch.L, 150);
        assertResult(activity, false);
        assertFalse(SettingsActivity.hasRecovery(context));
    }

    @Test public void confirmedRecoveryPasswordStandsForTheGesture()
    {
        record(context, Touch.L);
        SettingsActivity.savePassword(context, "1357");
        GestureActivity activity = open(GestureActivity.EXTRA_GESTURE_STATE, false);
        draw(activity, Touch.V, 150);
        activity.recoveryView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(PasswordActivity.EXTRA_CONFIRM, false));
        // Feeds RESULT_OK back as if the password screen had confirmed the password.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertResult(activity, false);
        assertFalse(SettingsActivity.hasRecovery(context));
    }
}
