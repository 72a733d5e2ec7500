/*
 * Robolectric tests of the SettingsActivity preference screen. They check that it starts the lock
 * service, which screen each entry opens, and that gesture unlock follows the gesture screen's
 * result. They also check that colour, status-bar and sound preferences reach GestureActivity.
 * click() finds entries by title and returns the intent they started.
 */
package lockscreen.gesture.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built as a field, so JUnit's new instance for each test gets a freshly set-up activity.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /**
     * Clicks the entry with this title and returns the screen it starts.
     */
    @SuppressWarnings("deprecation")
    private Intent click(String title)
    {
        for (int i = 0; i < activity.getPreferenceScreen().getPreferenceCount(); i++)
        {
            // Clicks every entry with a matching title, using its index as the list position; if
            // no title matches, nothing is started and the next started activity is null.
            if (activity.getPreferenceScreen().getPreference(i).getTitle().toString().equals(title)) activity.getListView().performItemClick(null, i, i);
        }
        // Taking the next started intent removes it from the queue, so each click returns only its
        // own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void answer(Intent request, int result, boolean state)
    {
        shadowOf(activity).receiveResult(request, result, new Intent().putExtra(GestureActivity.EXTRA_GESTURE_STATE, state));
    }

    @Test public void startsTheLockServiceAndOpensEachScreen()
    {
        // Creating the settings screen is enough to start LockService.
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(PasswordActivity.class.getName(), click("Recovery password").getComponent().getClassName());
        // Compared by name, since these screens are in other packages.
        assertEquals("lockscreen.gesture.pro.editor.EditorActivity", click("Edit layout").getComponent().getClassName());
        assertEquals("qlocker.common.bg.BackgroundActivity", click("Background").getComponent().getClassName());
        assertEquals(SettingsSoundActivity.class.getName(), click("Sound and vibration").getComponent().getClassName());
    }

    @Test public void gestureUnlockFollowsTheGestureScreensResult()
    {
        Intent record = click("Gesture unlock");
        assertTrue(record.getBooleanExtra(GestureActivity.EXTRA_GESTURE_STATE, false));
        assertFalse(SettingsActivity.isGestureUnlock(context));
        // A cancelled result leaves gesture unlock off even though the extra says true; only
        // RESULT_OK turns it on.
        answer(record, Activity.RESULT_CANCELED, true);
        assertFalse(SettingsActivity.isGestureUnlock(context));
        answer(record, Activity.RESULT_OK, true);
        assertTrue(SettingsActivity.isGestureUnlock(context));

        assertTrue(click("Change gesture").getBooleanExtra(GestureActivity.EXTRA_GESTURE_STATE, false));
        Intent reset = click("Gesture unlock");
        // Once gesture unlock is on, the same entry asks the gesture screen to turn it off.
        assertFalse(reset.getBooleanExtra(GestureActivity.EXTRA_GESTURE_STATE, true));
        answer(reset, Activity.RESULT_OK, false);
        assertFalse(SettingsActivity.isGestureUnlock(context));
    }

    @Test public void pickedColourAndHiddenStatusBarShowOnTheGestureScreen()
    {
        click("Gesture colour");
        Touch.pickRed(0);
        assertEquals(Color.rgb(0, 255, 0), SettingsActivity.getGestureColor(context));
        SettingsActivity.getPrefs(context).edit().putBoolean("show_status_bar", false).commit();
        GestureActivity gestures = Robolectric.buildActivity(GestureActivity.class).setup().get();
        // With the status bar hidden in preferences, the gesture screen sets FLAG_FULLSCREEN.
        assertTrue((gestures.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(Color.rgb(0, 255, 0), ((GestureOverlayView)gestures.findViewById(IdRes.gestures_overlay)).getGestureColor());
    }

    @Test public void chosenSoundPlaysOnTheGestureScreen()
    {
        GestureActivity silent = Robolectric.buildActivity(GestureActivity.class).setup().get();
        Touch.draw(silent.findViewById(IdRes.gestures_overlay), Touch.L, 100);
        // No sound is chosen by default, so drawing plays no tone.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        // The sound is stored as a string; the tone played has that same number as its type.
        SettingsActivity.getPrefs(context).edit().putString("sound", "24").commit();
        GestureActivity gestures = Robolectric.buildActivity(GestureActivity.class).setup().get();
        Touch.draw(gestures.findViewById(IdRes.gestures_overlay), Touch.L, 100);
        assertEquals(24, ShadowToneGenerator.getPlayedTones().get(0).type());
    }
}
