package jfix;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleLookup;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;

import trader.common.data.ArticleCallback;

import tradingserver.TradingServer;

/**
 * Starts the stand-in trading server on a free port and logs the program in to it, once per test
 * JVM, as the start does; the main window is open afterwards.
 */
public final class StandInLogin {

	private static AppContext context;

	private StandInLogin() {
	}

	public static synchronized AppContext login() throws Exception {
		if (context == null) {
			File settings = Files.createTempDirectory("settings").toFile();
			System.setProperty("settings.dir", settings.getPath());
			TradingServer server = new TradingServer("demo:demo");
			server.listen("localhost", 0);
			server.start();
			LoginSessionState services = new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.port())), (LoginView) null, false);
			new ClientConnection(services).startLogin(new LoginInfo("demo", "demo"));
			long end = System.currentTimeMillis() + 30000;
			while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getInstance().getConnection().isConnected())) {
				Thread.sleep(100);
			}
			if (!AppContext.getInstance().getConnection().isConnected()) {
				throw new IllegalStateException("no login to the stand-in server");
			}
			context = AppContext.getInstance();
		}
		return context;
	}

	/** The stock of the symbol, as the server defines it when the program looks it up. */
	public static Article stock(String symbol) throws Exception {
		return contract(symbol, "STK");
	}

	/** The contract of the symbol and security type, as the server defines it. */
	public static Article contract(String symbol, String secType) throws Exception {
		final BlockingQueue<Object> found = new ArrayBlockingQueue<Object>(1);
		new ArticleLookup().requestArticle(symbol, secType, new ArticleCallback() {
			public void onArticle(Article contract) {
				found.add(contract);
			}

			public void onFailure(String reason) {
				found.add(reason);
			}
		});
		Object answer = found.poll(30, TimeUnit.SECONDS);
		if (!(answer instanceof Article)) {
			throw new IllegalStateException("no contract " + symbol + ": " + answer);
		}
		return (Article) answer;
	}

	/** Runs the task on the event thread and gives its result. */
	public static <T> T onEdt(final Callable<T> task) throws Exception {
		final Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result[0] = task.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}
}
