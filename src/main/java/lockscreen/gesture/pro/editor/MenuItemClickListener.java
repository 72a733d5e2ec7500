/*
 * Forwards each chosen popup menu item to the activity's handleMenuItem.
 */
package lockscreen.gesture.pro.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final EditorActivity activity;

    MenuItemClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.handleMenuItem(item);
        // Returning true marks the item as handled.
        return true;
    }
}
