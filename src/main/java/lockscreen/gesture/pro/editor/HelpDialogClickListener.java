/*
 * Marks the editor help as seen when the user presses OK, so EditorActivity.onCreate stops showing
 * it on later launches.
 */
package lockscreen.gesture.pro.editor;

import android.content.DialogInterface;

final class HelpDialogClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditorPrefs.saveBoolean(activity, "edit_help_shown", true);
	}

	final EditorActivity activity;

	HelpDialogClickListener(EditorActivity activity) {
		this.activity = activity;
	}
}
