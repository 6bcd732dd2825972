/*
 * Tests the time and sales tape model after a login. One test gives it AAPL through chart settings
 * and waits for trades. Another drives a TapeView through AAPL, MSFT and an unknown symbol. A
 * third checks which column mode each column set yields. Waiting is done by polling, for up to 30
 * seconds.
 */
package feature.tape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ib.chart.timesales.TapeState;
import com.ib.chart.timesales.columns.TapeColumns;

import belvalio.chart.ChartSettings;
import belvalio.chart.SettingKey;

import jclient.Article;
import jclient.record.RecordListener;

import jfix.StandInLogin;

import jhmds.settings.TapeColumnIds;
import jhmds.settings.TapeColumnMode;

/**
 * The tape of a stock checks its contract, subscribes and lists the trades as they come; its
 * identity columns decide its column mode.
 */
public class TimeSalesTapeModelTest {

	@Test
	public void tradesOfAStockComeToTheTape() throws Exception {
		StandInLogin.login();
		final Article stock = StandInLogin.stock("AAPL");
		final TimeSalesTapeModel model = new TimeSalesTapeModel(new TapeColumns());
		// The data provider is hooked to the subscription's records by hand, cast to
		// RecordListener.
		model.getMarketDataSubscription().addRecordListener((RecordListener) model.getDataProvider());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The contract reaches the model only as the CONTRACT entry of its chart settings,
				// set on the event thread.
				Map<SettingKey, Object> values = new EnumMap<SettingKey, Object>(SettingKey.class);
				values.put(SettingKey.CONTRACT, stock);
				model.setChartSettings(new ChartSettings(values));
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && model.getDataProvider().getTradeCount() < 2) {
			Thread.sleep(200);
		}
		assertEquals(TapeState.READY, model.getTapeState());
		assertTrue(model.getMarketDataSubscription().isActive());
		assertTrue("trades: " + model.getDataProvider().getTradeCount(), model.getDataProvider().getTradeCount() >= 2);
		// Index 1 is the second trade, which the assert before guarantees exists.
		assertTrue(model.getDataProvider().getPrice(1) > 0 && model.getDataProvider().getSize(1) > 0);
		model.destroy();
		// Destroying the model ends its subscription.
		assertFalse(model.getMarketDataSubscription().isActive());
	}

	/** In one window: a second symbol's trades replace the first's, and an unknown symbol's message stays. */
	@Test
	public void aSecondSymbolListsItsOwnTradesAndAnUnknownOneKeepsItsMessage() throws Exception {
		StandInLogin.login();
		final TapeView view = new TapeView();
		final TimeSalesTapeModel model = view.getModel();
		// The view's component 1 is its TapePanel, whose status text is read later.
		final TapePanel popup = (TapePanel) view.getComponent(1);
		show(view, "AAPL");
		waitUntil(new Condition() { public boolean holds() { return model.getDataProvider().getTradeCount() > 0; } });
		show(view, "MSFT");
		waitUntil(new Condition() { public boolean holds() {
			int n = model.getDataProvider().getTradeCount();
			// The newest trade's price must lie within 10% of MSFT's last price, so trades still
			// from AAPL do not meet the condition.
			return n > 0 && "MSFT".equals(model.getContract().getSymbol())
					&& Math.abs(model.getDataProvider().getPrice(n - 1) / model.getContract().getMarketRecord().getLast() - 1) < 0.1;
		} });
		show(view, "Q1Q");
		waitUntil(new Condition() { public boolean holds() { return popup.getStatus().getText().startsWith("Q1Q: "); } });
		final int trades = model.getDataProvider().getTradeCount();
		// At least two more trades must arrive after the unknown symbol's message, while the
		// status keeps that message.
		waitUntil(new Condition() { public boolean holds() { return model.getDataProvider().getTradeCount() > trades + 1; } });
		// An empty task on the event thread lets the updates queued there run before the status is
		// read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(popup.getStatus().getText(), popup.getStatus().getText().startsWith("Q1Q: "));
		model.destroy();
	}

	private static void show(final TapeView view, final String symbol) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				view.show(symbol);
			}
		});
	}

	private interface Condition {
		boolean holds();
	}

	/** Waits (30 s at most) for the condition. */
	private static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		// Unlike the loops that simply stop, a condition still false after 30 s fails the test.
		while (!condition.holds()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	@Test
	public void identityColumnsDecideTheColumnMode() throws Exception {
		StandInLogin.login();
		// The default and no-argument column sets give FIRST; time, exchange and condition give
		// BOTH; time and price alone give NONE and no identity columns.
		assertEquals(TapeColumnMode.FIRST, new TimeSalesTapeModel(new TapeColumns()).getUsedColumns());
		assertEquals(TapeColumnMode.FIRST, new TimeSalesTapeModel().getUsedColumns());
		assertEquals(TapeColumnMode.BOTH, new TimeSalesTapeModel(new TapeColumns(TapeColumnIds.TIME, TapeColumnIds.EXCHANGE, TapeColumnIds.CONDITION)).getUsedColumns());
		TimeSalesTapeModel bare = new TimeSalesTapeModel(new TapeColumns(TapeColumnIds.TIME, TapeColumnIds.PRICE));
		assertEquals(TapeColumnMode.NONE, bare.getUsedColumns());
		assertFalse(bare.hasIdentityColumns());
	}
}
