/*
 * On drag end, stores the view's top-left margins as msg_x and msg_y in the shared preferences.
 */
package lockscreen.gesture.pro.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import lockscreen.gesture.pro.SettingsActivity;

final class PositionSaver implements DragCallback {
    final EditorActivity activity;

    PositionSaver(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragFinished(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity).edit();
        editor.putInt("msg_x", layoutParams.leftMargin);
        editor.putInt("msg_y", layoutParams.topMargin);
        // Removing the centering flags lets the stored coordinates take their place; the slider
        // dialog's center buttons do the reverse and remove msg_x or msg_y.
        editor.remove("msg_h");
        editor.remove("msg_v");
        editor.commit();
    }
}
