/*
 * Starts an in-process trading server on a free port, logs in to it, looks up IBM, and queries
 * head time stamps through the client. The first query has to reach the server. After the server
 * stops, the same query must still return that value, so it has to come from the client's store
 * under the settings directory set here. A contract the server does not know ends as
 * Long.MIN_VALUE, and a composite chart of IBM twice gives IBM's own head time.
 */
package solleza.headtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.SingleChartContractData;

import jclient.AppContext;
import jclient.Article;

import jutils.async.Callback;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;

import solleza.settings.ChartDataSettings;

import trader.common.data.ArticleCallback;

import tradingserver.TradingServer;

/**
 * The head time stamp of a chart's contract comes from the server once and then from the store;
 * a contract the server does not know gives no head time.
 */
public class HeadTimeStampClientTest {

	@Test
	public void headTimeComesFromTheServerThenFromTheStore() throws Exception {
		File settingsDir = Files.createTempDirectory("settings").toFile();
		// The settings directory is a fresh temporary one, so no head time is stored before the
		// first query.
		System.setProperty("settings.dir", settingsDir.getPath());
		TradingServer server = new TradingServer("demo:demo");
		// Port 0 lets the system choose a free port, which is then read back through port().
		server.listen("localhost", 0);
		server.start();
		new ClientConnection(new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.port())), (LoginView) null, false))
				.startLogin(new LoginInfo("demo", "demo"));
		AppContext context = AppContext.getInstance();
		long end = System.currentTimeMillis() + 20000;
		// Polls every 100 ms for up to 20 seconds until the control exists and the connection is
		// up. On timeout the test carries on, and the article lookup fails later.
		while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && context.getConnection().isConnected())) {
			Thread.sleep(100);
		}
		final BlockingQueue<Object> found = new ArrayBlockingQueue<Object>(2);
		context.getArticleLookup().requestArticle("IBM", "STK", new ArticleCallback() {
			public void onArticle(Article article) {
				found.add(article);
			}

			public void onFailure(String message) {
				found.add(message);
			}
		});
		// If the lookup fails, the message string put into the queue makes this cast throw.
		Article ibm = (Article) found.poll(30, TimeUnit.SECONDS);

		HeadTimeStampClient client = new HeadTimeStampClient();
		ChartDataSettings trades = new ChartDataSettings(ChartDataSettings.TRADES, false);
		long head = query(client, new SingleChartContractData(ibm), trades);
		assertTrue("head " + head, head > 0 && head < System.currentTimeMillis());

		assertEquals(Long.MIN_VALUE, query(client, new SingleChartContractData(new Article()), trades));

		server.stop();
		assertEquals(head, query(client, new SingleChartContractData(ibm), trades));
		client.destroy();

		HeadTimeStampClient composite = new HeadTimeStampClient();
		assertEquals(head, query(composite, new CompositeChartContractData(Arrays.asList(ibm, ibm)), trades));
		composite.destroy();
	}

	/**
	 * Blocks up to 30 seconds for the first answer. A failure maps to Long.MIN_VALUE and no answer
	 * to 0, so the assertions can tell a result, a failure and a timeout apart.
	 */
	private static long query(HeadTimeStampClient client, ChartContractData chart, ChartDataSettings state) throws InterruptedException {
		final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
		client.query(chart, state, false, new Callback<Long>() {
			public void onSuccess(Long result) {
				answers.add(result);
			}

			public void onFailure(Throwable thrown) {
				answers.add(Long.valueOf(Long.MIN_VALUE));
			}
		});
		Object answer = answers.poll(30, TimeUnit.SECONDS);
		return answer == null ? 0 : ((Long) answer).longValue();
	}
}
