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
		model.getMarketDataSubscription().addRecordListener((RecordListener) model.getDataProvider());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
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
		assertTrue(model.getDataProvider().getPrice(1) > 0 && model.getDataProvider().getSize(1) > 0);
		model.destroy();
		assertFalse(model.getMarketDataSubscription().isActive());
	}

	@Test
	public void identityColumnsDecideTheColumnMode() throws Exception {
		StandInLogin.login();
		assertEquals(TapeColumnMode.FIRST, new TimeSalesTapeModel(new TapeColumns()).getUsedColumns());
		assertEquals(TapeColumnMode.BOTH, new TimeSalesTapeModel(new TapeColumns(TapeColumnIds.TIME, TapeColumnIds.EXCHANGE, TapeColumnIds.CONDITION)).getUsedColumns());
		TimeSalesTapeModel bare = new TimeSalesTapeModel(new TapeColumns(TapeColumnIds.TIME, TapeColumnIds.PRICE));
		assertEquals(TapeColumnMode.NONE, bare.getUsedColumns());
		assertFalse(bare.hasIdentityColumns());
	}
}
