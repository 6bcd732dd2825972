package portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;
import jalrotor.models.AckListener;
import jalrotor.models.Callback;
import jclient.AppContext;
import jclient.PortfolioRow;
import jclient.TableRow;
import jfix.Ack;
import jfix.StandInLogin;
import jfix.TransferRequest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portfolio window against the stand-in server: the models page shows each account with its
 * core and models, follows a transfer into a model, and a deleted model gives its cash back and is
 * listed no more.
 */
public class PortfolioHostTest {
	private static String account;

	@BeforeClass
	public static void login() throws Exception {
		StandInLogin.login();
		account = AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The value the page shows for the row of the key, once the page has it. */
	static double valueOf(final PortfolioHost host, String key) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			final List<TableRow> rows = new ArrayList<TableRow>();
			onEdt(() -> rows.addAll(host.getPortfolio().getRows().getRowList()));
			for (TableRow row : rows) {
				if (key.equals(row.getKey())) {
					return ((PortfolioRow) row).getSetValue(PortfolioContext.valueColumn);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no row " + key);
	}

	/** The value of the key's row on the models page of the open portfolio window, once it is the one expected (30 s at most). */
	public static double awaitModelsPageValue(String key, double expected) throws Exception {
		final PortfolioHost[] host = new PortfolioHost[1];
		onEdt(() -> {
			PortfolioHost.open();
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof PortfolioHost && w.isDisplayable()) {
					host[0] = (PortfolioHost) w;
				}
			}
			if (!(host[0].getPortfolio() instanceof ModelAccountPortfolio)) {
				host[0].showPage(PortfolioPageType.ModelsByAccount);
			}
		});
		long end = System.currentTimeMillis() + 30000;
		double value = valueOf(host[0], key);
		while (System.currentTimeMillis() < end && Math.abs(value - expected) > 1e-6) {
			Thread.sleep(200);
			value = valueOf(host[0], key);
		}
		return value;
	}

	/** The quantity of the symbol on the page of all positions of a new portfolio window, once it is the one expected (30 s at most). */
	public static double awaitPositionsPageQuantity(final String symbol, double expected) throws Exception {
		final PortfolioHost[] host = new PortfolioHost[1];
		onEdt(() -> host[0] = new PortfolioHost());
		long end = System.currentTimeMillis() + 30000;
		final double[] quantity = { Double.NaN };
		while (System.currentTimeMillis() < end && !(Math.abs(quantity[0] - expected) < 1e-6)) {
			Thread.sleep(200);
			onEdt(() -> {
				quantity[0] = 0;
				for (TableRow row : host[0].getPortfolio().getRows().getRowList()) {
					quantity[0] += symbol.equals(row.getArticle().getSymbol()) ? row.getValue(AccountPortfolio.QUANTITY, false) : 0;
				}
			});
		}
		onEdt(() -> host[0].dispose());
		return quantity[0];
	}

	static void reload(final PortfolioHost host) throws Exception {
		onEdt(() -> host.getPortfolio().load());
		Thread.sleep(1000);
	}

	static Ack transfer(TransferRequest request) throws Exception {
		final BlockingQueue<Ack> acks = new ArrayBlockingQueue<Ack>(1);
		assertTrue(AppContext.getInstance().accountService().modelService().transfer(request, new AckListener() {
			public void onAck(Ack ack) {
				acks.add(ack);
			}
		}));
		return acks.poll(30, TimeUnit.SECONDS);
	}

	@Test
	public void modelsPageFollowsTransfersAndADeletedModel() throws Exception {
		final PortfolioHost[] host = new PortfolioHost[1];
		onEdt(() -> {
			host[0] = new PortfolioHost();
			host[0].showPage(PortfolioPageType.ModelsByAccount);
		});
		assertEquals(0, valueOf(host[0], account + "/Growth"), 1e-6);
		double core = valueOf(host[0], account + "/Core");
		assertTrue(core > 0);

		assertNull(transfer(new TransferRequest(account, "Growth", "Core", "USD", 1500, 1)).getError());
		// More than the model holds is refused, and nothing moves.
		assertTrue(transfer(new TransferRequest(account, "Core", "Growth", "USD", 2000, 1)).getError() != null);
		reload(host[0]);
		assertEquals(1500, valueOf(host[0], account + "/Growth"), 1e-6);
		assertEquals(core - 1500, valueOf(host[0], account + "/Core"), 1e-6);

		final BlockingQueue<Boolean> deleted = new ArrayBlockingQueue<Boolean>(1);
		AppContext.getInstance().accountService().modelService().deleteModel(new AccountSpec(account, "Growth"), new Callback<Boolean>() {
			public void execute(Boolean done) {
				deleted.add(done);
			}
		});
		assertEquals(Boolean.TRUE, deleted.poll(30, TimeUnit.SECONDS));
		reload(host[0]);
		assertEquals(core, valueOf(host[0], account + "/Core"), 1e-6);
		// The page lists the deleted model no more.
		final List<Object> keys = new ArrayList<Object>();
		onEdt(() -> host[0].getPortfolio().getRows().getRowList().forEach(row -> keys.add(row.getKey())));
		assertTrue(!keys.contains(account + "/Growth"));
		onEdt(() -> host[0].dispose());
	}

	@Test
	public void aCurrencysValueIsTheCashTheAccountsHoldInIt() throws Exception {
		final PortfolioHost[] host = new PortfolioHost[1];
		final PortfolioContext[] context = new PortfolioContext[1];
		onEdt(() -> {
			host[0] = new PortfolioHost();
			context[0] = PortfolioContext.getInstance();
			host[0].showPage(PortfolioPageType.ModelsByAccount);
		});
		valueOf(host[0], account + "/Core");
		double cash = 0;
		for (String id : PortfolioContext.allAccounts()) {
			cash += AppContext.getInstance().accountService().cashOf(id, "USD");
		}
		final double[] values = new double[2];
		onEdt(() -> {
			values[0] = context[0].getValuation().forCurrency("USD").getValue(PortfolioContext.DEFAULT_TYPE, false);
			values[1] = context[0].getValuation().forCurrency("EUR").getValue(PortfolioContext.DEFAULT_TYPE, false);
		});
		// The stand-in's accounts hold their cash in dollars alone.
		assertEquals(cash, values[0], 1e-6);
		assertEquals(0, values[1], 1e-6);
		onEdt(() -> host[0].dispose());
	}
}
