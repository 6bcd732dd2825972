package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * After the server or region changes, Login stays disabled until the choice settles and the
 * server turns out usable.
 */
class LoginBlocker implements ActionListener {
	private static final int SETTLE_MILLIS = 500;

	private final LoginFrame frame;
	private final Timer timer;
	private boolean allowed;

	LoginBlocker(LoginFrame frame) {
		this.frame = frame;
		this.timer = new Timer(SETTLE_MILLIS, this);
		this.timer.setRepeats(false);
		this.timer.start();
	}

	boolean isLoginAllowed() {
		return this.allowed;
	}

	static void cancel(LoginBlocker blocker) {
		blocker.timer.stop();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.allowed = this.frame.isServerUsable();
		this.frame.updateLoginButton();
	}
}
