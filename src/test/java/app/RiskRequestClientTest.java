package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ib.jolt.ref.interest.Currency;

import ia.portfolio.ExposureEntry;
import ia.portfolio.ExposureFeeCalculator;
import ia.portfolio.RateConsumer;

import jalrotor.PortfolioType;

import jclient.AppContext;

import jfix.StandInLogin;

import bravania.OdmTransporterImpl;
import bravania.OdmTransporterObserverITF;

/**
 * An on-demand risk request goes out through the client's connection under an id, and the
 * server's answer to that id, read from the connection, reaches the waiting observer, once; an
 * order's preview gets the exposure fee of the portfolio now and with the order from the server.
 */
public class RiskRequestClientTest {

	@Test
	public void answerReachesTheWaitingObserver() throws InterruptedException {
		final List<String> answers = new ArrayList<String>();
		RiskRequestClient client = new RiskRequestClient();
		long id = client.requestTrq("<Trq/>", new OdmTransporterObserverITF() {
			public void onResponseReady(long requestId, String response) {
				synchronized (answers) {
					answers.add(requestId + ":" + response);
					answers.notifyAll();
				}
			}

			public void onRequestRejected(long requestId, String reason) {
				synchronized (answers) {
					answers.add(requestId + " rejected " + reason);
					answers.notifyAll();
				}
			}
		});
		// an order's status of the same number is no answer to the query
		AppContext.getInstance().getConnection().onMessage("6040=121\u00016556=" + id + "\u000139=2\u0001");
		// the server's answer comes in on the connection under the query's id
		AppContext.getInstance().getConnection().onMessage("6040=201\u00016556=" + id + "\u000158=margin%3D42\u0001");
		long end = System.currentTimeMillis() + 30000;
		synchronized (answers) {
			while (answers.isEmpty() && System.currentTimeMillis() < end) {
				answers.wait(100);
			}
		}
		assertEquals(id + ":margin=42", answers.get(0));
		assertTrue(!OdmTransporterImpl.deliver(id, "again"));
		client.destroy();
	}

	@Test
	public void orderGetsTheExposureFeeNowAndAfter() throws Exception {
		System.setProperty("tradingserver.positions", "AAPL:100,MSFT:-50");
		StandInLogin.login();
		final int aapl = StandInLogin.stock("AAPL").getConid();
		long end = System.currentTimeMillis() + 30000;
		while (!PortfolioType.IB.portfolio().hasOpenPosition() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		double[] fee = buyTenFor4200(aapl, new Currency("USD"));
		assertTrue("no fee", fee != null && fee[0] > 0 && fee[1] > 0 && fee[1] < Double.MAX_VALUE);
		assertEquals(fee[0] + fee[1], fee[2], 1e-6);
	}

	@Test
	public void buyThatTheSessionAccountsCashPaysForAddsOnlyItsValue() throws Exception {
		System.setProperty("tradingserver.positions", "AAPL:100,MSFT:-50");
		StandInLogin.login();
		final int aapl = StandInLogin.stock("AAPL").getConid();
		long end = System.currentTimeMillis() + 30000;
		while ((PortfolioType.IB.portfolio().getPosition(AppContext.getInstance().getTradingSession().getDefaultAccountId(), aapl) == null
				|| !AppContext.getInstance().getAccountManager().getAccount().getBalances().entries().hasNext()) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		double price = PortfolioType.IB.portfolio().getPosition(AppContext.getInstance().getTradingSession().getDefaultAccountId(), aapl).getMarkPrice();
		// 10 AAPL for 4200: the account's cash (100,000 less what its positions cost) pays, so nothing is borrowed
		double[] fee = buyTenFor4200(aapl, Currency.valueOf(StandInLogin.stock("AAPL").getCurrencyCode()));
		// the fee is 0.1% of the positions' value plus the cash borrowed (README, Stand-ins)
		assertEquals(0.001 * 10 * price, fee[1], 0.5);
	}

	/** The preview's fee now, change and fee after of a buy of 10 of the contract for 4200. */
	private static double[] buyTenFor4200(final int conid, Currency currency) throws InterruptedException {
		final BlockingQueue<double[]> fees = new ArrayBlockingQueue<double[]>(1);
		ExposureFeeCalculator.calculateExposure(Collections.<ExposureEntry>singletonList(new ExposureEntry() {
			public int getContractId() {
				return conid;
			}

			public double getQuantity() {
				return 10;
			}

			public double getPrice() {
				return 420;
			}
		}), 4200, currency, new RateConsumer() {
			public void accept(double fee, double change, double after, Currency currency) {
				fees.add(new double[] { fee, change, after });
			}
		});
		return fees.poll(30, TimeUnit.SECONDS);
	}
}
