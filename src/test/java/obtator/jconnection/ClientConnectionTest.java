package obtator.jconnection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.net.ServerSocket;

import javax.swing.JLabel;

import obtator.feature.welcome.WelcomePanel;
import obtator.ji18n.Messages;
import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;

import org.junit.Test;

/** A login with no server listening shows the server error and schedules a reconnect. */
public class ClientConnectionTest {
	private static boolean shows(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())
					|| child instanceof Container && shows((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void loginWithNothingListeningShowsTheServerError() throws Exception {
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();

		RiskServices services = new RiskServices(new ScopedLoginContext(new ServerAddress("localhost", port)), (LoginView) null, true);
		ClientConnection connection = new ClientConnection(services);
		connection.startLogin(new LoginInfo("trader", "secret"));

		String expected = Messages.format("Server_error", "1");
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && (WelcomePanel.getCurrent() == null || !shows(WelcomePanel.getCurrent(), expected))) {
			Thread.sleep(100);
		}
		assertTrue("no server error shown", WelcomePanel.getCurrent() != null && shows(WelcomePanel.getCurrent(), expected));
		assertTrue(services.getAttemptCount() >= 1);
		assertFalse(connection.isConnected());
		connection.setAutoReconnect(false);
		connection.stopLoginThread(true);
		WelcomePanel.getCurrent().close();
	}
}
