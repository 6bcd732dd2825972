/*
 * Keeps one TCP or SSL socket to a server and reads UTF-8 lines on a daemon thread. Each line goes
 * to the active handler, except PONG, which only refreshes the ping clock. open connects and then
 * calls onConnected. closeConnection stops the ping, drops the socket and reports through
 * onDisconnected, which calls handleDisconnect and, after a completed logon, onSessionEnd. The
 * socket, stream, timer and session flag are guarded by this object's lock, while the handler and
 * the pong time are volatile for the reader and timer threads.
 */
package obtator.jconnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import obtator.jauthentication.AuthenticationHandler;
import obtator.jutils.AppLog;

/**
 * A line based TCP connection to the trading server: one line a message, "PING" answered by
 * "PONG". It keeps the address, the reader thread, the ping and the reconnect back-off.
 */
public abstract class BaseConnection implements AuthenticationHandler {
	/**
	 * Reconnect waits in milliseconds; advanceBackoff moves one step at a time and stays on the
	 * last step, 60 seconds.
	 */
	private static final int[] BACKOFF_MILLIS = {1000, 2000, 5000, 10000, 30000, 60000};

	private final ServerAddress address;
	private volatile Socket socket;
	private OutputStream out;
	private volatile ConnectionHandler activeHandler;
	private String protocolName = "";
	private boolean sslForced;
	private boolean autoReconnect = true;
	/**
	 * -1 means no step taken yet, and getBackoffDelay still yields the first wait of 1000 ms.
	 */
	private int backoffStep = -1;
	private Timer pingTimer;
	private volatile long lastPong;
	private Thread loginThread;
	private Runnable logonListener;
	private boolean inSession;

	protected BaseConnection(ServerAddress address) {
		this.address = address.copy();
	}

	public ServerAddress getAddress() {
		return this.address;
	}

	public void setHost(String host) {
		this.address.setHost(host);
	}

	public void setPort(int port) {
		this.address.setPort(port);
	}

	public void setSsl(boolean ssl) {
		// While sslForced is set, setSsl(false) keeps SSL on.
		this.address.setSsl(ssl || this.sslForced);
	}

	public void setSslForced(boolean sslForced) {
		this.sslForced = sslForced;
		// Clearing the force with false also switches SSL off.
		setSsl(sslForced);
	}

	public boolean isConnected() {
		Socket s = this.socket;
		// A socket that is missing or already closed counts as not connected.
		return s != null && !s.isClosed();
	}

	public boolean isAutoReconnect() {
		return this.autoReconnect;
	}

	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	protected void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public ConnectionHandler getActiveHandler() {
		return this.activeHandler;
	}

	/** The handler that takes the server's lines from now on. */
	public void setActiveHandler(ConnectionHandler handler) {
		this.activeHandler = handler;
	}

	synchronized void setLoginThread(Thread thread) {
		this.loginThread = thread;
	}

	/** Stops a login that is still waiting or connecting. */
	public synchronized void stopLoginThread(boolean stop) {
		// With stop false, the thread is only forgotten and is not interrupted.
		if (stop && this.loginThread != null) {
			this.loginThread.interrupt();
		}
		this.loginThread = null;
	}

	/** Connects the socket, starts reading and hands over to {@link #onConnected()}. */
	void open() throws IOException {
		Socket s = this.address.isSsl() ? SSLSocketFactory.getDefault().createSocket() : new Socket();
		if (s instanceof SSLSocket) {
			SSLParameters params = ((SSLSocket) s).getSSLParameters();
			// Makes the TLS handshake check that the server certificate matches the host name, as
			// HTTPS does.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			((SSLSocket) s).setSSLParameters(params);
		}
		try {
			s.connect(new InetSocketAddress(this.address.getHost(), this.address.getPort()), getDefaultTimeout());
		} catch (IOException e) {
			// A failed connect closes the unconnected socket before the exception goes on to the
			// caller.
			try {
				s.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
		// The socket and its stream are set together under the lock, so send and closeConnection
		// see a matching pair.
		synchronized (this) {
			this.socket = s;
			this.out = s.getOutputStream();
		}
		Thread reader = new Thread(new Reader(s), this.protocolName + "Reader");
		// As a daemon, the reader never keeps the process alive.
		reader.setDaemon(true);
		reader.start();
		// onConnected runs on the calling thread after the reader has started, so lines may arrive
		// before it returns.
		onConnected();
	}

	protected synchronized void send(byte[] bytes) throws IOException {
		// The stream is null before open and after closeConnection.
		if (this.out == null) {
			throw new IOException("Not connected");
		}
		this.out.write(bytes);
		this.out.flush();
	}

	/**
	 * Closes the socket for the given reason, with no message for the user; returns the event, or
	 * null if not connected.
	 */
	public synchronized DisconnectEvent disconnect(DisconnectReason reason) {
		if (!isConnected()) {
			return null;
		}
		// The empty message means the disconnect shows the user nothing.
		DisconnectEvent event = new DisconnectEvent(this.address, reason, "");
		closeConnection(event);
		return event;
	}

	protected synchronized void closeConnection(DisconnectEvent event) {
		stopPing();
		Socket s = this.socket;
		// The fields are cleared before the close, so the reader's final check sees another socket
		// and skips onSocketClosed.
		this.socket = null;
		this.out = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				AppLog.logException("Close failed", e);
			}
		}
		onDisconnected(event);
	}

	/** A connection that had completed its logon ends its session as it closes. */
	public void onDisconnected(DisconnectEvent event) {
		// The flag is read and cleared under the lock, so onSessionEnd runs at most once for each
		// completed logon.
		boolean sessionEnds;
		synchronized (this) {
			sessionEnds = this.inSession;
			this.inSession = false;
		}
		this.activeHandler = null;
		handleDisconnect(event);
		if (sessionEnds) {
			onSessionEnd();
		}
	}

	protected void clearSession() {
		this.activeHandler = null;
		stopPing();
	}

	protected void resetCounters() {
		this.backoffStep = -1;
	}

	protected void advanceBackoff() {
		// Caps at the last index: from -1 the steps go 0, 1, up to 5, and then stay at 5.
		this.backoffStep = Math.min(this.backoffStep + 1, BACKOFF_MILLIS.length - 1);
	}

	protected int getBackoffDelay() {
		// Math.max maps the unstarted -1 to the first delay.
		return BACKOFF_MILLIS[Math.max(this.backoffStep, 0)];
	}

	/** Runs the given task each time a logon completes. */
	public void setLogonListener(Runnable listener) {
		this.logonListener = listener;
	}

	protected void onLogonComplete() {
		AppLog.info(this.protocolName + " logon complete at " + this.address.describe());
		synchronized (this) {
			this.inSession = true;
		}
		if (this.logonListener != null) {
			this.logonListener.run();
		}
	}

	/** Pings every interval; no answer within the default timeout closes the connection. */
	protected synchronized void startPing(final int interval, String name) {
		stopPing();
		// Starting the clock now gives the first ping a full window to be answered.
		this.lastPong = System.currentTimeMillis();
		this.pingTimer = new Timer(name, true);
		this.pingTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Closes once no PONG has come for the larger of the interval and the timeout,
				// plus one interval; for example, an interval of 10000 and a timeout of 15000
				// allow 25000 ms.
				if (System.currentTimeMillis() - BaseConnection.this.lastPong > Math.max(interval, getDefaultTimeout()) + interval) {
					closeConnection(new DisconnectEvent(BaseConnection.this.address, DisconnectReason.NO_PING_RESPONSE, "No ping response"));
					return;
				}
				try {
					send("PING\n".getBytes("UTF-8"));
				} catch (IOException e) {
					// A failed send is only logged; the missing PONG then closes the connection on
					// a later tick.
					AppLog.warn("Ping failed: " + e);
				}
			}
		}, interval, interval);
	}

	private synchronized void stopPing() {
		if (this.pingTimer != null) {
			this.pingTimer.cancel();
			this.pingTimer = null;
		}
	}

	private void onLine(String line) {
		if ("PONG".equals(line)) {
			this.lastPong = System.currentTimeMillis();
			return;
		}
		ConnectionHandler handler = this.activeHandler;
		if (handler != null) {
			handler.onMessage(line);
		} else {
			// Lines that arrive while no handler is set are only logged.
			AppLog.warn("No handler for " + line);
		}
	}

	protected abstract int getDefaultTimeout();

	public abstract void onConnected();

	public abstract void onSocketClosed();

	public abstract void handleDisconnect(DisconnectEvent event);

	public abstract long getAccumulatedDelay();

	public abstract void onSessionEnd();

	/** Reads the server's lines until the socket closes. */
	private final class Reader implements Runnable {
		private final Socket s;

		Reader(Socket s) {
			this.s = s;
		}

		@Override
		public void run() {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(this.s.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					onLine(line);
				}
			} catch (IOException e) {
				AppLog.info("Read ended: " + e);
			}
			// Only the socket that is still current reports its end; one closed by closeConnection
			// or replaced by a new open stays silent.
			if (BaseConnection.this.socket == this.s) {
				onSocketClosed();
			}
		}
	}
}
