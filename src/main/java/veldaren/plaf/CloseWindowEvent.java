package veldaren.plaf;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A request to close a window that says why it is closed: the reason is handed on to the
 * window's close handling.
 */
public class CloseWindowEvent extends WindowEvent {

	private static final long serialVersionUID = 1L;

	private final int reason;

	public CloseWindowEvent(Window source, int reason) {
		super(source, WINDOW_CLOSING);
		this.reason = reason;
	}

	public int getReason() {
		return reason;
	}
}
