package jconnection;

import javax.swing.SwingUtilities;

/**
 * The client's session with the server; connection notifications are posted to it and run later,
 * one after the other, on the event thread.
 */
public class Session {

	public void post(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
