package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import feature.optionhedger.rollover.RolloverItem;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;

/**
 * The positions of an account that the filter chooses become rollover items into the target.
 */
public class RolloverHelperTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	private static void register(TradeEngineTest.Fill fill) {
		AppContext.getInstance().getTradeRegistry().register(fill.getTradeKey(), fill);
	}

	@Test
	public void chosenPositionsOfTheAccountBecomeItems() {
		final Article march = TradeEngineTest.stock(9501, "ROLA");
		TradeEngineTest.stock(9502, "ROLB");
		Article target = TradeEngineTest.stock(9503, "ROLC");
		register(new TradeEngineTest.Fill("o1", 9501, "DU5", '1', 3, 100, 0));
		register(new TradeEngineTest.Fill("o2", 9502, "DU5", '1', 7, 50, 0));
		register(new TradeEngineTest.Fill("o3", 9501, "DU6", '1', 9, 100, 0));
		// a position that is flat again gives no item
		register(new TradeEngineTest.Fill("o4", 9502, "DU6", '1', 2, 50, 0));
		register(new TradeEngineTest.Fill("o5", 9502, "DU6", '2', 2, 51, 0));
		List<RolloverItem> items = new RolloverHelper(target).collect(AppContext.getInstance().getTradeStore(),
				new AccountSpec("DU5"), new RolloverFilter() {
					public boolean matches(Article contract) {
						return contract == march;
					}
				});
		assertEquals(1, items.size());
		assertSame(march, items.get(0).getContract());
		assertSame(target, items.get(0).getTarget());
		assertEquals(3, items.get(0).getSize());
		assertEquals(100, items.get(0).getAvgCost(), 1e-9);
		List<RolloverItem> none = new RolloverHelper(target).collect(AppContext.getInstance().getTradeStore(),
				new AccountSpec("DU6"), new RolloverFilter() {
					public boolean matches(Article contract) {
						return contract.getConid() == 9502;
					}
				});
		assertEquals(0, none.size());
	}
}
