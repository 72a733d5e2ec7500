/*
 * Robolectric tests of EditorActivity, the lock layout editor. They cover the first-run help
 * dialog and dragging the clock, message and battery to places that persist. They also cover the
 * panels opened from the settings popup menu, which style each item and write shared preferences.
 * Tests build fresh activities with open(), reach panels with panel(), and press repeat buttons
 * with hold(). Positions are read from each view's RelativeLayout params.
 */
package lockscreen.gesture.pro.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.SettingsActivity;
import lockscreen.gesture.pro.Touch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences the editor writes, so tests can seed values before open() and check
     * them afterwards.
     */
    private final SharedPreferences prefs = SettingsActivity.getPrefs(context);

    private EditorActivity open()
    {
        return Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    /**
     * Opens the panel of this menu item through the settings button.
     */
    private static Dialog panel(EditorActivity activity, int item)
    {
        activity.findViewById(IdRes.settings).performClick();
        // Calls the popup's click listener directly with the item found by id, as a tap on that
        // menu item would.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Holds a finger on the view for ms milliseconds.
     */
    private static void hold(View view, long ms)
    {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper's clock while the finger is down, so repeat callbacks posted by
        // the button run for ms milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static RelativeLayout.LayoutParams place(View view)
    {
        return (RelativeLayout.LayoutParams)view.getLayoutParams();
    }

    @Test public void helpShowsUntilItsOkIsPressed()
    {
        open();
        open();
        // Help shows on each open until its OK is pressed, so two opens show two dialogs and a
        // third open after OK adds none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog)ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test public void draggedItemsKeepTheirPlaceAndATapOpensThePanel()
    {
        // Marks help as shown so that no dialog is open when the drags are checked.
        prefs.edit().putBoolean("edit_help_shown", true).commit();
        EditorActivity activity = open();
        int[] ids = {IdRes.dt, IdRes.slider};
        View[] views = {activity.findViewById(IdRes.dt), activity.findViewById(IdRes.slider), activity.getBatteryView()};
        // Moves each item 50 px right and 60 px up from (100, 100); a real drag must not open a
        // panel.
        for (View view : views) Touch.drag(view, 100, 100, 150, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // 80 dp converted to px with the display density; a different top margin shows that the
        // clock moved.
        assertNotEquals(0, place(views[0]).topMargin - (int)(80 * activity.getResources().getDisplayMetrics().density));

        EditorActivity again = open();
        View[] restored = {again.findViewById(IdRes.dt), again.findViewById(IdRes.slider), again.getBatteryView()};
        for (int i = 0; i < 3; i++)
        {
            // A new editor reads the saved positions back, so every margin matches the dragged
            // one.
            assertEquals(place(views[i]).leftMargin, place(restored[i]).leftMargin);
            assertEquals(place(views[i]).topMargin, place(restored[i]).topMargin);
        }

        // A touch that starts and ends at the same point counts as a tap and opens the date-time
        // panel.
        Touch.drag(restored[0], 100, 100, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateTimeDialog);
    }

    @Test public void dateTimePanelStylesTheClock()
    {
        EditorActivity activity = open();
        Dialog panel = panel(activity, IdRes.dt);
        TextView time = (TextView)activity.findViewById(IdRes.time);
        panel.findViewById(IdRes.dt_center_v).performClick();
        // Centring vertically sets the layout rule and also stores dt_v.
        assertNotEquals(0, place(activity.findViewById(IdRes.dt)).getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertTrue(prefs.getBoolean("dt_v", false));

        panel.findViewById(IdRes.time_color).performClick();
        Touch.pickRed(0);
        // Red 0 gives 0xFF00FFFF, and the same opaque ARGB value is stored under time_color.
        assertEquals(0xFF00FFFF, time.getCurrentTextColor());
        assertEquals(0xFF00FFFF, prefs.getInt("time_color", 0));

        hold(panel.findViewById(IdRes.time_inc), 1000);
        float size = prefs.getFloat("time_size", 0);
        // Holding increase for one second grows the size past 66, and the view's text size equals
        // the stored value.
        assertTrue(size > 66);
        assertEquals(size, time.getTextSize(), 0.01);

        ((CheckBox)panel.findViewById(IdRes.time_format)).setChecked(false);
        // Unchecking the time format switches the clock to the 12-hour pattern that ClockPanel
        // uses.
        assertEquals(new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date()), time.getText().toString());
        ((Spinner)panel.findViewById(IdRes.date_format)).setSelection(6);
        // Spinner selection is reported through the main looper, so it is idled before the date is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 6 is "yyyy-MM-dd" in DateFormats, and it is stored as the string "6".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), ((TextView)activity.findViewById(IdRes.date)).getText().toString());
        assertEquals("6", prefs.getString("date_format2", ""));
    }

    @Test public void messagePanelSetsTextAndKeepsTheSizeAboveZero()
    {
        // Seeded at 1 so that any decrease would reach zero or below.
        prefs.edit().putFloat("slider_size", 1).commit();
        EditorActivity activity = open();
        Dialog panel = panel(activity, IdRes.slider);
        TextView slider = (TextView)activity.findViewById(IdRes.slider);
        TextView text = (TextView)panel.findViewById(IdRes.slider);
        text.setText("Hello");
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hello", slider.getText().toString());
        text.setText("");
        // Confirming empty text puts back the default message.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Slide to unlock", slider.getText().toString());

        hold(panel.findViewById(IdRes.msg_dec), 10);
        // A short hold on decrease leaves the size at 1 rather than zero or below.
        assertEquals(1, prefs.getFloat("slider_size", 0), 0);
        panel.findViewById(IdRes.msg_center_h).performClick();
        assertNotEquals(0, place(slider).getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        // Centring horizontally removes msg_x and stores msg_h.
        assertTrue(!prefs.contains("msg_x") && prefs.getBoolean("msg_h", false));
    }

    @Test public void batteryPanelShowsSizesAndResetsTheBattery()
    {
        prefs.edit().putBoolean("show_battery", false).putInt("battery_x", 30).putInt("battery_y", 40).commit();
        EditorActivity activity = open();
        Dialog panel = panel(activity, IdRes.battery);
        CheckBox shown = (CheckBox)panel.findViewById(IdRes.show_battery);
        // While the battery is hidden its size buttons are disabled.
        assertFalse(panel.findViewById(IdRes.inc).isEnabled());
        shown.setChecked(true);
        assertEquals(View.VISIBLE, activity.getBatteryView().getVisibility());
        assertTrue(panel.findViewById(IdRes.inc).isEnabled());

        hold(panel.findViewById(IdRes.inc), 2000);
        // The test expects exactly 72 after two seconds of increase and 24 after three seconds of
        // decrease.
        assertEquals(72, prefs.getFloat("battery_size", 0), 0);
        hold(panel.findViewById(IdRes.dec), 3000);
        assertEquals(24, prefs.getFloat("battery_size", 0), 0);

        panel.findViewById(IdRes.reset_position).performClick();
        assertEquals(0, place(activity.getBatteryView()).leftMargin);
        // Reset puts the battery back at a left margin of 0 and removes both stored coordinates.
        assertTrue(!prefs.contains("battery_x") && !prefs.contains("battery_y"));
        shown.setChecked(false);
        assertEquals(View.GONE, activity.getBatteryView().getVisibility());
    }

    @Test public void draggingAPanelMovesIt()
    {
        prefs.edit().putBoolean("edit_help_shown", true).commit();
        Dialog panel = panel(open(), IdRes.help);
        // The help menu item reopens help as an AlertDialog.
        assertTrue(panel instanceof AlertDialog);
        panel = panel(open(), IdRes.slider);
        int y = panel.getWindow().getAttributes().y;
        // Drags the panel's content 50 px down, which moves its window's y by the same 50.
        Touch.drag(((ViewGroup)panel.findViewById(android.R.id.content)).getChildAt(0), 10, 10, 10, 60);
        assertEquals(y + 50, panel.getWindow().getAttributes().y);
    }
}
