// Stand-in for the trading server, which can't be had here. It lets the client run: it answers
// what the client sends, computed from the requests and from what it keeps; it is no real broker.
package tradingserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the trading server: a line protocol on the host and port of the login settings
 * (-Dlogin.host, -Dlogin.port, default localhost:4000). Users and passwords come from
 * -Dtradingserver.users=user:password,... (default demo:demo); an empty or other password is
 * refused.
 * <p>
 * To answer another message type (tag 6040): add a public class to this package that implements
 * {@link Answer} (its type() and answer()), with a public no-argument constructor. The server
 * finds it at start by looking through the classes of this package; nothing else is edited.
 * Answers build their messages with {@link Request#reply} and send them with
 * {@link Session#send}; what the server keeps (accounts, contracts, prices, orders) is in
 * {@link Book} and {@link Market}.
 */
public class TradingServer {
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<Integer, Answer> answers = new HashMap<Integer, Answer>();
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private final Market market = new Market(this);
	private final Book book = new Book(this);
	private ServerSocket socket;

	public static void main(String[] args) throws IOException {
		TradingServer server = new TradingServer(System.getProperty("tradingserver.users", "demo:demo"));
		server.listen(System.getProperty("login.host", "localhost"), Integer.getInteger("login.port", 4000).intValue());
		log("stand-in trading server on " + server.socket.getLocalSocketAddress() + ", answers for types " + server.answers.keySet());
		server.serve();
	}

	/** users: "user:password,user2:password2". */
	public TradingServer(String users) {
		for (String pair : users.split(",")) {
			int colon = pair.indexOf(':');
			if (colon > 0) {
				passwords.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
			}
		}
		for (Class<?> type : classesOfPackage()) {
			if (Answer.class.isAssignableFrom(type) && !type.isInterface() && java.lang.reflect.Modifier.isPublic(type.getModifiers())) {
				try {
					Answer answer = (Answer) type.getConstructor().newInstance();
					answers.put(Integer.valueOf(answer.type()), answer);
				} catch (Exception e) {
					log("cannot make " + type.getName() + ": " + e);
				}
			}
		}
	}

	/** Binds to the host and port (0: any free port). */
	public void listen(String host, int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName(host));
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Accepts clients until the socket is closed, one thread each. */
	public void serve() {
		try {
			while (true) {
				Socket client = socket.accept();
				Session session = new Session(this, client);
				sessions.add(session);
				Thread thread = new Thread(session, "session " + client.getRemoteSocketAddress());
				thread.setDaemon(true);
				thread.start();
			}
		} catch (IOException e) {
			log("stopped: " + e);
		}
	}

	/** Starts serving on a thread of its own (for tests). */
	public void start() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				serve();
			}
		}, "trading server");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException {
		socket.close();
		for (Session session : sessions) {
			session.close();
		}
		market.stop();
	}

	public Market market() {
		return market;
	}

	public Book book() {
		return book;
	}

	/** The answer of the message type, or null. */
	public Answer answer(int type) {
		return answers.get(Integer.valueOf(type));
	}

	public List<Session> sessions() {
		return sessions;
	}

	void closed(Session session) {
		sessions.remove(session);
		market.unsubscribeAll(session);
	}

	/** Null when the password is the user's, else why not. */
	synchronized String checkPassword(String user, String password) {
		if (password.length() == 0) {
			return "Empty password";
		}
		return password.equals(passwords.get(user)) ? null : "Invalid user name or password";
	}

	/** Null when the token is one that the user was given, else why not. */
	synchronized String checkToken(String user, String token) {
		return user.equals(tokens.get(token)) ? null : "Session expired";
	}

	synchronized String newToken(String user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		return token;
	}

	/** Hands a message to the answer of its type (each is logged with -Dtradingserver.trace=true). */
	void dispatch(Request request, Session session) {
		if (Boolean.getBoolean("tradingserver.trace")) {
			log(session.user() + ": " + request);
		}
		Answer answer = answers.get(Integer.valueOf(request.type()));
		if (answer == null) {
			log("no answer for " + request);
			return;
		}
		try {
			answer.answer(request, session);
		} catch (RuntimeException e) {
			log("answer to " + request + " failed: " + e);
			e.printStackTrace();
		}
	}

	/** A number with at most 4 decimals, no trailing zeros. */
	public static String format(double value) {
		String text = String.format(java.util.Locale.ROOT, "%.4f", Double.valueOf(value));
		text = text.replaceAll("0+$", "");
		return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
	}

	public static void log(String text) {
		System.out.println("[tradingserver] " + text);
	}

	/** The classes of this package, from the directory or jar it was loaded from. */
	private static List<Class<?>> classesOfPackage() {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		String pkg = TradingServer.class.getPackage().getName();
		List<String> names = new ArrayList<String>();
		try {
			URL url = TradingServer.class.getResource("TradingServer.class");
			String path = URLDecoder.decode(url.getPath(), "UTF-8");
			if (url.getProtocol().equals("jar")) {
				try (JarFile jar = new JarFile(path.substring(5, path.indexOf('!')))) {
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
						String entry = e.nextElement().getName();
						if (entry.startsWith(pkg + "/") && entry.lastIndexOf('/') == pkg.length()) {
							names.add(entry.substring(pkg.length() + 1));
						}
					}
				}
			} else {
				for (String file : new File(path).getParentFile().list()) {
					names.add(file);
				}
			}
		} catch (IOException e) {
			log("cannot list the answers: " + e);
		}
		for (String name : names) {
			if (name.endsWith(".class") && !name.contains("$")) {
				try {
					classes.add(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
				} catch (ClassNotFoundException e) {
					log("cannot load " + name);
				}
			}
		}
		return classes;
	}
}
