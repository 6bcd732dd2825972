package obtator.jclient;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The user name and password inputs of the login window.
 */
public class LoginFields {
	private final JTextField usernameField = new JTextField(15);
	private final JPasswordField passwordField = new JPasswordField(15);

	public JTextField getUsernameField() {
		return this.usernameField;
	}

	public JPasswordField getPasswordField() {
		return this.passwordField;
	}

	public String getUsername() {
		return this.usernameField.getText().trim();
	}

	public String getPassword() {
		return new String(this.passwordField.getPassword());
	}

	/** After a login attempt the focus returns to the first empty input. */
	public void onEnabled() {
		if (getUsername().length() == 0 || getPassword().length() > 0) {
			this.usernameField.requestFocusInWindow();
		} else {
			this.passwordField.requestFocusInWindow();
		}
	}
}
