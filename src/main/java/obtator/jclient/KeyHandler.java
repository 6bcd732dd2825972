package obtator.jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Typing in the user name or password updates the Login button; Enter logs in, or asks for what
 * is missing.
 */
class KeyHandler extends KeyAdapter {
	private final LoginFrame frame;

	KeyHandler(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		this.frame.updateLoginButton();
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			this.frame.getLoginListener().actionPerformed(null);
		}
	}
}
