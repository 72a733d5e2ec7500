package qlocker.common.passcode;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The indicator of the digits typed. Its length is the number of digits of a new passcode.
 */
public final class PasscodeView extends TextView {

	int length = 4;

	PasscodeView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextSize(32);
	}

	public void setLength(int length) {
		this.length = length;
	}

	void show(int typed) {
		setText(new String(new char[typed]).replace('\0', '\u25CF'));
	}
}
