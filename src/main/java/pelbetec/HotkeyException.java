package pelbetec;

/**
 * A hotkey action could not be performed.
 */
public class HotkeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public HotkeyException(String message) {
		super(message);
	}
}
