package qlocker.common.passcode;

public interface PasscodeListener {

	/**
	 * The pad asks again after a wrong or mismatched entry.
	 */
	void onRequestPasscode();

	void onPasscodeEntered(String passcode, PasscodeState state);

	void onPasscodeStateChanged(PasscodeState state);
}
