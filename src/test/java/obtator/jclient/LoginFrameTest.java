/*
 * Before each test, builds and starts a ClientLoginFrame on the event thread with empty
 * credentials, and disposes of it after the test. type() sets both fields and refreshes the button
 * in one event-thread task. The test clicks login with an empty user name. It expects the message
 * panel to appear and the frame to stay idle, and the button to become enabled once both fields
 * are filled.
 */
package obtator.jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import obtator.jclient.login.ClientLoginFrame;
import obtator.jclient.login.LoginCredentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The login window refuses to log in while the user name or password is empty. */
public class LoginFrameTest {
	private ClientLoginFrame frame;

	@Before
	public void open() throws Exception {
		// Set before the frame is built, so the value is in place by the time the constructor
		// runs.
		System.setProperty("settings.dir", System.getProperty("java.io.tmpdir"));
		// invokeAndWait blocks until the frame is built and started, so frame is assigned before
		// any test reads it.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				LoginFrameTest.this.frame = new ClientLoginFrame(new LoginCredentials("", "", false, false));
				LoginFrameTest.this.frame.start(true);
			}
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				LoginFrameTest.this.frame.dispose();
			}
		});
	}

	private void type(final String user, final String password) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				LoginFrameTest.this.frame.getUsernameInput().setText(user);
				LoginFrameTest.this.frame.getPasswordInput().setText(password);
				// Called after both fields are set, so the button's state matches the new text
				// before the test reads it.
				LoginFrameTest.this.frame.updateLoginButton();
			}
		});
	}

	@Test
	public void emptyUserNameKeepsLoginDisabledAndAsksForBoth() throws Exception {
		type("", "secret");
		assertFalse(this.frame.getLoginButton().isEnabled());
		// The panel stays hidden while the button is merely disabled; only an attempt to log in
		// shows it.
		assertFalse(this.frame.getMessagePanel().isVisible());
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Calls the login listener directly, as a click would, with a null event.
				LoginFrameTest.this.frame.getLoginListener().actionPerformed(null);
			}
		});
		assertTrue(this.frame.getMessagePanel().isVisible());
		// Not busy, so the refused attempt started no login.
		assertFalse(this.frame.busy);

		type("trader", "secret");
		assertTrue(this.frame.getLoginButton().isEnabled());
	}
}
