// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One client's connection: the login lines ("CONNECT user password [READONLY] [RETRY]" or
 * "RESUME user token", answered "OK token" or "FAIL reason"), "PING" answered "PONG", and after
 * the login one tag=value message a line, handed to the answer of its type.
 */
public class Session implements Runnable {
	private final TradingServer server;
	private final Socket socket;
	private OutputStream out;
	private String user;
	private boolean readOnly;

	Session(TradingServer server, Socket socket) {
		this.server = server;
		this.socket = socket;
	}

	public TradingServer server() {
		return server;
	}

	/** The logged-in user, null before the login. */
	public String user() {
		return user;
	}

	/** True when the user logged in read-only (CONNECT ... READONLY): the session may not trade. */
	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isOpen() {
		return !socket.isClosed();
	}

	/** Sends one message (or login answer) as a line; false once the client is gone. */
	public boolean send(Object message) {
		try {
			synchronized (this) {
				out.write((message + "\n").getBytes("UTF-8"));
				out.flush();
			}
			return true;
		} catch (IOException e) {
			close();
			return false;
		}
	}

	public void run() {
		try {
			out = socket.getOutputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				if (line.equals("PING")) {
					send("PONG");
				} else if (line.startsWith("CONNECT ") || line.startsWith("RESUME ")) {
					login(line);
				} else if (user == null) {
					TradingServer.log("before login, dropped: " + line);
				} else if (line.length() > 0) {
					server.dispatch(new Request(line), this);
				}
			}
		} catch (IOException e) {
			TradingServer.log("connection ended: " + e);
		}
		close();
	}

	private void login(String line) {
		// "CONNECT user password ...": an empty password leaves the third word empty.
		String[] words = line.split(" ", -1);
		String name = words.length > 1 ? words[1] : "";
		String secret = words.length > 2 ? words[2] : "";
		String refusal = words[0].equals("CONNECT") ? server.checkPassword(name, secret) : server.checkToken(name, secret);
		if (refusal != null) {
			TradingServer.log(words[0] + " " + name + " refused: " + refusal);
			send("FAIL " + refusal);
			return;
		}
		user = name;
		readOnly = java.util.Arrays.asList(words).contains("READONLY");
		TradingServer.log(words[0] + " " + name + " accepted");
		send("OK " + server.newToken(name));
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
		server.closed(this);
	}
}
