package qlocker.common.passcode;

/**
 * What the pad asks for: the current password, a new one, or the new one again.
 */
public enum PasscodeState {
	CHANGE, NEW, CONFIRM
}
