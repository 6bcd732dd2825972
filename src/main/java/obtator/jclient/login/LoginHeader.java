package obtator.jclient.login;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jfix.BuildInfo;

/**
 * The small build line at the foot of the login window.
 */
public final class LoginHeader {
	private LoginHeader() {
	}

	public static JComponent create() {
		JLabel label = new JLabel("Build " + BuildInfo.buildNo(), SwingConstants.CENTER);
		label.setFont(label.getFont().deriveFont(label.getFont().getSize2D() - 1f));
		return label;
	}
}
