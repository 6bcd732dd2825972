package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Login button: with the user name or password missing it asks for both, otherwise it logs in.
 */
class LoginAction implements ActionListener {
	private final LoginFrame frame;

	LoginAction(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (this.frame.busy) {
			return;
		}
		if (this.frame.areCredentialsMissing()) {
			this.frame.onMissingCredentials();
			return;
		}
		this.frame.onLogin();
	}
}
