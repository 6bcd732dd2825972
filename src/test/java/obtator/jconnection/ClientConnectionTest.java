/*
 * Tests ClientConnection's login paths. In the first test, a port is freed by binding port 0 and
 * closing it. Login is then tried there, and the test polls the current WelcomePanel for a label
 * showing the Server_error message. With SSL on, the default port maps to 4001. In the third test,
 * a one-shot server reads the client's first line and answers with a FAIL line. The LoginView
 * captures the value passed to setLoginActive.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import obtator.feature.welcome.WelcomePanel;
import obtator.ji18n.Messages;
import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;

import org.junit.Test;

/** A login with no server listening shows the server error and schedules a reconnect. */
public class ClientConnectionTest {
	/**
	 * Searches the component tree depth first for a JLabel whose text equals text exactly. Since
	 * && binds tighter than ||, a child matches either as that label or through the recursion. A
	 * JLabel is itself a Container, so a label with other text is searched too.
	 */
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
		// Port 0 lets the system pick a free port; closing the socket leaves nothing listening on
		// it.
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();

		LoginSessionState services = new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", port)), (LoginView) null, true);
		ClientConnection connection = new ClientConnection(services);
		connection.startLogin(new LoginInfo("trader", "secret"));

		// The expected label is the Server_error message formatted with "1", matched whole.
		String expected = Messages.format("Server_error", "1");
		long end = System.currentTimeMillis() + 30000;
		// Polls every 100 ms for up to 30 s; a missing panel and a panel without the label both
		// keep it waiting.
		while (System.currentTimeMillis() < end && (WelcomePanel.getCurrent() == null || !shows(WelcomePanel.getCurrent(), expected))) {
			Thread.sleep(100);
		}
		assertTrue("no server error shown", WelcomePanel.getCurrent() != null && shows(WelcomePanel.getCurrent(), expected));
		// At least one attempt is counted; more may follow before the check.
		assertTrue(services.getAttemptCount() >= 1);
		assertFalse(connection.isConnected());
		connection.setAutoReconnect(false);
		connection.stopLoginThread(true);
		WelcomePanel.getCurrent().close();
	}

	@Test
	public void sslLoginGoesToTheSslPartnerPort() {
		ServerAddress address = new ServerAddress("localhost", ClientConnection.DEFAULT_PORT);
		address.setSsl(true);
		ClientConnection connection = new ClientConnection(new LoginSessionState(new ScopedLoginContext(address), (LoginView) null, false));
		// An SSL address on DEFAULT_PORT is switched to port 4001 by the time getAddress is read.
		assertEquals(4001, connection.getAddress().getPort());
	}

	@Test
	public void refusedLoginEndsWithTheServersReason() throws Exception {
		final ServerSocket server = new ServerSocket(0);
		// Capacity 1: only the first line the client sends is kept.
		final BlockingQueue<String> received = new ArrayBlockingQueue<String>(1);
		Thread answer = new Thread() {
			@Override
			public void run() {
				try {
					Socket s = server.accept();
					received.add(new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine());
					OutputStream out = s.getOutputStream();
					// The refusal, one line giving "FAIL" and the reason.
					out.write("FAIL Wrong password\n".getBytes("UTF-8"));
					out.flush();
					// The socket stays open 2 s after the reply, so the client reads the FAIL line
					// while still connected.
					Thread.sleep(2000);
					s.close();
				} catch (Exception e) {
					// the test fails on its own assertions
				}
			}
		};
		answer.start();
		final BlockingQueue<Boolean> ended = new ArrayBlockingQueue<Boolean>(1);
		LoginView view = new LoginView() {
			public boolean isEmbedded() {
				return false;
			}

			public String getColorPalette() {
				return null;
			}

			public void setColorPalette(String colorPalette) {
			}

			public void setLoginActive(boolean active) {
				// The value passed when the view's login state changes; the test expects false
				// once the refused login ends.
				ended.add(Boolean.valueOf(active));
			}
		};
		LoginSessionState services = new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.getLocalPort())), view, false);
		ClientConnection connection = new ClientConnection(services);
		connection.startLogin(new LoginInfo("trader", "secret"));

		// The first line the client sends carries the user name and password; poll returns null if
		// nothing arrives within 30 s.
		assertEquals("CONNECT trader secret", received.poll(30, TimeUnit.SECONDS));
		// false shows that the login ended rather than staying active.
		assertEquals(Boolean.FALSE, ended.poll(30, TimeUnit.SECONDS));
		assertFalse(connection.isConnected());
		server.close();
	}
}
