package qlocker.common.passcode;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keypad that checks or sets a passcode. A saved passcode is checked at its own length, a
 * new one takes the length of view.
 */
public final class PasscodeController implements View.OnClickListener {

	private static final String DELETE = "DEL";
	private static final String[] KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE };

	public final PasscodeView view;
	private final TextView message;
	private final StringBuilder entry = new StringBuilder();
	private String password;
	private String first;
	private PasscodeListener listener;
	private String[] messages;
	private boolean setting;
	private PasscodeState state;

	/**
	 * Builds the message, the indicator and the keypad inside root.
	 */
	public PasscodeController(View root) {
		ViewGroup group = (ViewGroup) root;
		Context context = root.getContext();
		message = new TextView(context);
		message.setGravity(Gravity.CENTER);
		group.addView(message);
		view = new PasscodeView(context);
		group.addView(view);
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				group.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			Button key = new Button(context);
			key.setText(KEYS[i]);
			key.setOnClickListener(this);
			key.setVisibility(KEYS[i].isEmpty() ? View.INVISIBLE : View.VISIBLE);
			row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Checks entries against password. messages: the prompt, then the answer to a wrong entry.
	 */
	public void start(String password, PasscodeListener listener, String[] messages) {
		this.password = password;
		this.listener = listener;
		this.messages = messages;
		state = password == null ? PasscodeState.NEW : PasscodeState.CHANGE;
		message.setText(messages[state == PasscodeState.NEW ? 2 : 0]);
	}

	/**
	 * Sets a new passcode, after the current one when password is not null. messages: the
	 * prompt for the current one, the answer to a wrong one, the prompts for the new one and its
	 * confirmation, and the answer to a confirmation that differs.
	 */
	public void startSet(String password, PasscodeListener listener, String[] messages) {
		setting = true;
		start(password, listener, messages);
	}

	@Override
	public void onClick(View key) {
		String text = ((Button) key).getText().toString();
		if (!text.equals(DELETE)) {
			entry.append(text);
		} else if (entry.length() > 0) {
			entry.deleteCharAt(entry.length() - 1);
		}
		view.show(entry.length());
		if (entry.length() == (state == PasscodeState.CHANGE ? password.length() : view.length)) {
			enter(entry.toString());
		}
	}

	/**
	 * Takes a whole entry, as the keypad does once enough digits are typed.
	 */
	public void enter(String passcode) {
		entry.setLength(0);
		view.show(0);
		if (state == PasscodeState.CHANGE) {
			if (!passcode.equals(password)) {
				ask(PasscodeState.CHANGE, 1);
				return;
			}
			listener.onPasscodeEntered(passcode, state);
			if (setting) {
				move(PasscodeState.NEW, 2);
			}
		} else if (state == PasscodeState.NEW) {
			first = passcode;
			move(PasscodeState.CONFIRM, 3);
		} else if (passcode.equals(first)) {
			listener.onPasscodeEntered(passcode, state);
		} else {
			ask(PasscodeState.NEW, 4);
		}
	}

	private void move(PasscodeState next, int text) {
		state = next;
		message.setText(messages[text]);
		listener.onPasscodeStateChanged(next);
	}

	private void ask(PasscodeState next, int text) {
		move(next, text);
		listener.onRequestPasscode();
	}

	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
	}
}
