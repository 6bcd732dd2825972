/*
 * Keeps one shared login-wait window in a static slot. open creates and centers the window only
 * when the slot is empty, and shows it on every call. showMessage and setCountdown rewrite its two
 * labels and re-pack, and close empties the slot before disposing. Cancel only raises a flag that
 * the waiting code reads through isCancelled. showMessage logs its text even when no window is
 * open.
 */
package obtator.feature.welcome;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import obtator.ji18n.Messages;
import obtator.jutils.AppLog;

/**
 * The window that follows a login once it has to wait: what went wrong, the countdown to the next
 * try, and Cancel.
 */
public class WelcomePanel extends JFrame implements ActionListener {
	/**
	 * The open window, or null after close. open reuses it, so a later user name never changes the
	 * title.
	 */
	private static WelcomePanel current;

	private final JLabel messageLabel = new JLabel(" ");
	private final JLabel countdownLabel = new JLabel(" ");
	/**
	 * Volatile, so a thread other than the event thread that calls isCancelled sees the Cancel
	 * click.
	 */
	private volatile boolean cancelled;

	private WelcomePanel(String userName) {
		super(Messages.get("Login") + " - " + userName);
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		panel.add(this.messageLabel, BorderLayout.NORTH);
		panel.add(this.countdownLabel, BorderLayout.CENTER);
		JButton cancel = new JButton(Messages.get("Cancel"));
		cancel.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(cancel);
		panel.add(buttons, BorderLayout.SOUTH);
		setContentPane(panel);
	}

	public static WelcomePanel getCurrent() {
		return current;
	}

	/**
	 * With a window already open, userName is ignored and the same window is shown again.
	 */
	public static WelcomePanel open(String userName) {
		if (current == null) {
			current = new WelcomePanel(userName);
			current.pack();
			current.setLocationRelativeTo(null);
		}
		current.setVisible(true);
		return current;
	}

	/** Shows the message with the named option pane icon ("wait" is the warning) and state. */
	public static void showMessage(String message, String icon, String state) {
		// Reads the slot once, so a close between the null check and the label updates cannot null
		// it.
		WelcomePanel panel = current;
		trace(state, message);
		if (panel == null) {
			return;
		}
		panel.messageLabel.setText(message);
		// Any icon other than "wait", null included, gets the information icon.
		panel.messageLabel.setIcon(UIManager.getIcon("wait".equals(icon) ? "OptionPane.warningIcon" : "OptionPane.informationIcon"));
		panel.countdownLabel.setText(Messages.get(state));
		panel.pack();
	}

	public static void trace(String source, String event) {
		AppLog.log("Welcome: " + source + ": " + event);
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCountdown(int seconds) {
		this.countdownLabel.setText(Messages.format("Reconnect_in", String.valueOf(seconds)));
		pack();
	}

	public void close() {
		// Empties the slot only while it still holds this window, so an older window never removes
		// a newer one.
		if (current == this) {
			current = null;
		}
		dispose();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The window stays open, and the label keeps the cancelled text until setCountdown or
		// showMessage writes over it.
		this.cancelled = true;
		this.countdownLabel.setText(Messages.get("Cancelled"));
	}
}
