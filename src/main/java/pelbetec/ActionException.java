package pelbetec;

/**
 * An action started from a hotkey or menu could not open what it opens.
 */
public class ActionException extends HotkeyException {

	private static final long serialVersionUID = 1L;

	public ActionException(String message) {
		super(message);
	}
}
