package feature.optionhedger.rollover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import elrelin.TickerEntry;
import elrelin.TickerList;
import jalrotor.def.AccountSpec;
import jclient.Article;
import jclient.ServerExecution;
import jfix.Message;

/**
 * The rollover window's rows are the account's option positions from the executions that reach
 * the trade store; each rolls into the next expiry of its strike and right.
 */
public class RolloverPanelTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
		fill("e1", 900001, "20270115", "1", '1', 2);
		fill("e2", 900002, "20270219", "0", '2', 1);
		fill("e3", 900003, "20270115", "", '1', 100);
	}

	/** An execution as the server reports it; an empty right makes it a stock. */
	private static void fill(String id, int conid, String expiry, String right, char side, double quantity) throws Exception {
		String contract = right.isEmpty() ? "48=" + conid + "\u000155=XYZ\u0001167=STK\u0001"
				: "48=" + conid + "\u000155=XYZ\u0001167=OPT\u0001541=" + expiry + "\u0001202=50\u0001201=" + right + "\u0001";
		ServerExecution.FEED.handle(new Message("6040=123\u00016529=t\u000117=" + id + "\u00016556=o" + id + "\u00011=DU7\u0001" + contract
				+ "207=SMART\u000115=USD\u0001231=100\u000154=" + side + "\u000132=" + quantity + "\u000131=1.5\u000112=1\u000160=20270101-10:00:00"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	private static List<RolloverEntry> load(int nearest) {
		return new RolloverPanel.Loader().load(new RolloverLoadRequest(new AccountSpec("DU7"), Integer.valueOf(nearest), Collections.emptySet(), null));
	}

	@Test
	public void rowsAreTheOptionPositionsOfTheAccountSignedBySide() {
		List<RolloverEntry> all = load(0);
		Collections.sort(all);
		assertEquals(2, all.size());
		assertEquals(2, all.get(0).getSize());
		assertEquals(-1, all.get(1).getSize());
		// the table keeps its rows by key: each position has its own
		assertNotEquals(all.get(0).getOption().getKey(), all.get(1).getOption().getKey());
		assertEquals(1, load(1).size());
		assertEquals(0, new RolloverPanel.Loader().load(new RolloverLoadRequest(new AccountSpec("DU8"), Integer.valueOf(0), Collections.emptySet(), null)).size());
	}

	@Test
	public void comboRollsIntoTheNextExpiryOfTheSameStrikeAndRight() {
		RolloverEntry held = load(0).get(0).getSize() == 2 ? load(0).get(0) : load(0).get(1);
		TickerList chain = new TickerList();
		chain.add(option(1, "20270115", 50, '1'));
		chain.add(option(2, "20270416", 50, '1'));
		chain.add(option(3, "20270319", 55, '1'));
		chain.add(option(4, "20270319", 50, '0'));
		chain.add(option(5, "20270319", 50, '1'));
		Article combo = RolloverPanel.rollCombo(held.getOption(), chain, false);
		assertEquals(2, combo.getCombo().size());
		assertEquals(5, combo.getCombo().getLeg(1).getConid());
		assertEquals(jfix.Side.SIDE_SELL, combo.getCombo().getLeg(0).getSide());
		assertNull(RolloverPanel.rollCombo(held.getOption(), new TickerList(), false));
	}

	private static TickerEntry option(int conid, String expiry, double strike, char right) {
		TickerEntry entry = new TickerEntry();
		entry.setConid(conid);
		entry.setSymbol("XYZ");
		entry.setSecType(jfix.SecType.OPT);
		entry.setExpiry(expiry);
		entry.setStrike(strike);
		entry.setRight(right);
		return entry;
	}
}
