package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionInfo;

import jclient.AppContext;
import jclient.Article;
import jclient.ServerExecution;

import elrelin.SecDef;

import jfix.SecType;

/**
 * The trade and P&L engine: executions registered in the trade registry make the positions of the
 * trade store, their average cost and their P&L.
 */
public class TradeEngineTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	/** A fill as the server reports it. */
	static class Fill extends ExecDetail {
		Fill(String id, int conid, String account, char side, double quantity, double price, double commission) {
			super(null);
			execId = id;
			execKey = id;
			this.conid = conid;
			accountCode = account;
			this.account = new AccountSpec(account);
			this.side = side;
			size = quantity;
			avgPrice = price;
			currency = "USD";
			this.commission = new Commission(commission, "USD");
			time = System.currentTimeMillis();
			tradeKey = new TradeKey(id, 0);
			Article article = AppContext.getInstance().getArticles().find(conid);
			symbol = article != null ? article.getSymbol() : null;
		}
	}

	public static Article stock(int conid, String symbol) {
		SecDef def = new SecDef();
		def.setConid(conid);
		def.setSymbol(symbol);
		def.setSecType(SecType.STK);
		def.setCurrency("USD");
		def.setExchange("SMART");
		return AppContext.getInstance().getArticles().fromSecDef(def);
	}

	static ContractTrades fill(String account, int conid, Fill... fills) {
		for (Fill f : fills) {
			AppContext.getInstance().getTradeRegistry().register(f.getTradeKey(), f);
		}
		return AppContext.getInstance().getTradeStore().getContractTrades(new AccountSpec(account), conid, null);
	}

	@Test
	public void fillsMakeThePositionItsAverageCostAndPnl() {
		stock(9101, "TEA");
		ContractTrades trades = fill("DU1", 9101, new Fill("e1", 9101, "DU1", '1', 100, 10, 1),
				new Fill("e2", 9101, "DU1", '1', 100, 12, 1), new Fill("e3", 9101, "DU1", '2', 50, 13, 1));
		assertEquals(150, trades.getCost(), 1e-9);
		// (1000 + 1 + 1200 + 1) / 200; the sale closes part of the position at that cost
		assertEquals(11.01, trades.getCalc().getValue(), 1e-9);
		assertEquals(150 * (13 - 11.01), trades.calcPnl(13, true, null), 1e-6);
		assertEquals(3, trades.getTrades().size());
	}

	@Test
	public void anOptionIsValuedWithItsMultiplier() {
		SecDef def = new SecDef();
		def.setConid(9103);
		def.setSymbol("TEC");
		def.setSecType(SecType.OPT);
		def.setMultiplier("100");
		AppContext.getInstance().getArticles().fromSecDef(def);
		ContractTrades trades = fill("DU1", 9103, new Fill("o1", 9103, "DU1", '1', 2, 0.26, 1.3));
		// 2 contracts of 100 at 0.49, less what they cost: 2 * 100 * 0.26 and the commission
		assertEquals(98 - 52 - 1.3, trades.calcPnl(0.49, true, null), 1e-6);
	}

	@Test
	public void aRepeatedReportDoesNotCountTwiceAndAnUnknownContractIsNotCounted() {
		stock(9102, "TEB");
		Fill first = new Fill("r1", 9102, "DU1", '1', 100, 10, 0);
		ContractTrades trades = fill("DU1", 9102, first, new Fill("r1", 9102, "DU1", '1', 100, 10, 0));
		assertEquals(100, trades.getCost(), 1e-9);
		Fill unknown = new Fill("u1", 9199, "DU1", '1', 5, 1, 0);
		AppContext.getInstance().getTradeRegistry().register(unknown.getTradeKey(), unknown);
		for (ContractTrades t : AppContext.getInstance().getTradeStore().getAllContractTrades()) {
			assertTrue(t.getCount() != 9199);
		}
	}

	/** The server's position of the account (6040=126) with its average cost, as the program takes it. */
	private static void position(int conid, String account, double quantity, double avgCost) {
		AppContext.getInstance().getPositions().FEED.handle(new jfix.Message("6040=126\u00011=" + account + "\u000148=" + conid
				+ "\u000155=S" + conid + "\u0001167=STK\u0001207=SMART\u000115=USD\u000153=" + quantity + "\u00016=" + avgCost));
	}

	@Test
	public void theServersPositionHoldsWhetherTheDaysExecutionsComeAfterItOrBefore() {
		// the login's execution, made before the position came, comes after it
		Fill sold = new Fill("s1", 9104, "DU3", '2', 30, 12, 1);
		position(9104, "DU3", 70, 10);
		ContractTrades trades = fill("DU3", 9104, sold);
		assertEquals(70, trades.getCost(), 1e-9);
		assertEquals(10, trades.getCalc().getValue(), 1e-9);
		// an execution, then the position it leaves
		stock(9105, "TEF");
		ContractTrades bought = fill("DU3", 9105, new Fill("b1", 9105, "DU3", '1', 5, 20, 0));
		position(9105, "DU3", -45, 21);
		assertEquals(-45, bought.getCost(), 1e-9);
	}

	/** The server's execution (6040=123) with the P&L it realized (6213), made a day ago. */
	private static void execution(String id, int conid, String account, char side, double quantity, double price, double realized) {
		SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		ServerExecution.FEED.handle(new jfix.Message("6040=123\u000117=" + id + "\u00016556=" + id + "\u00011=" + account + "\u000148=" + conid
				+ "\u000155=S" + conid + "\u0001167=STK\u0001207=SMART\u000115=USD\u000154=" + side + "\u000132=" + quantity + "\u000131=" + price
				+ "\u000112=1\u00016213=" + realized + "\u000160=" + utc.format(new Date(System.currentTimeMillis() - 86400000L))));
	}

	@Test
	public void aPositionClosedInAnEarlierLoginKeepsItsRealizedPnlAndTakesItsClose() {
		// a new login: the position sold to 0, then its execution; the close comes afterwards, the
		// execution again with the Refresh
		position(9106, "DU4", 0, 0);
		execution("c1", 9106, "DU4", '2', 100, 12, 199);
		ContractTrades trades = AppContext.getInstance().getTradeStore().getContractTrades(new AccountSpec("DU4"), 9106, null);
		assertEquals(199, trades.getRealizedPnl(), 1e-9);
		AppContext.getInstance().getArticles().find(9106).setClose(10);
		execution("c1", 9106, "DU4", '2', 100, 12, 199);
		assertEquals(199, trades.getRealizedPnl(), 1e-9);
		assertEquals(100 * (12 - 10) - 1, trades.calcPnl(12.5, false, new talrenex.calc.CalcState()), 1e-6);
	}

	private static AvgCostCalculator calculator() {
		return new AvgCostCalculator(new EcData(SecType.STK, 0, 1, null, Double.MAX_VALUE),
				new PositionInfo(1, null, 0, 0, Double.MAX_VALUE));
	}

	private static Trade trade(String id, double size, double price) {
		return new Trade(new TradeKey(id, 0), null, 0L, size, price, "USD", Commission.ZERO, Double.MAX_VALUE);
	}

	@Test
	public void averageCostRules() {
		// a sale larger than the position closes it and opens the short side at the sale's price
		AvgCostCalculator reversing = calculator();
		reversing.recordTrade(trade("a", 100, 10));
		reversing.recordTrade(trade("b", -150, 12));
		assertEquals(-50, reversing.getTotalPosition());
		assertEquals(12, reversing.getAvgCost(), 1e-9);
		// a flat position has no cost
		AvgCostCalculator flat = calculator();
		flat.recordTrade(trade("c", 100, 10));
		flat.recordTrade(trade("d", -100, 11));
		assertEquals(0, flat.getAvgCost(), 1e-9);
		// an amendment of the last trade replaces its amount; another trade's is refused
		AvgCostCalculator amended = calculator();
		amended.recordTrade(trade("e", 100, 10));
		amended.recordTrade(trade("f", 100, 12));
		assertTrue(amended.amendTrade(trade("f", 200, 12)));
		assertEquals(300, amended.getTotalPosition());
		assertEquals((1000 + 2400) / 300.0, amended.getAvgCost(), 1e-9);
		assertTrue(!amended.amendTrade(trade("e", 50, 10)));
	}

	@Test
	public void pnlWithoutAPriceIsUnset() {
		stock(9103, "TEC");
		ContractTrades trades = fill("DU2", 9103, new Fill("p1", 9103, "DU2", '1', 10, 5, 0));
		assertEquals(Double.MAX_VALUE, trades.calcPnl(Double.MAX_VALUE, true, null), 0);
		assertNull(trades.getGroup());
	}
}
