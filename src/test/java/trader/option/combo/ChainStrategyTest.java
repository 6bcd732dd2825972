/*
 * Tests the option combo legs table in two parts. First, clicks on the delete and remove-leg icon
 * cells drop the clicked legs from a ChainSelection. Second, the ChainStrategy table renders its
 * cells through the leg layout's columns, and writing a Strike into the strike column switches the
 * leg to the chain's option at that strike. A strike the chain lacks leaves the leg unchanged, and
 * frozen mode makes the column read-only.
 */
package trader.option.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;

import elrelin.Strike;
import elrelin.TickerEntry;
import elrelin.TickerList;

import jfix.SecType;
import jfix.Side;

import pelbetec.selection.Context;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;

/**
 * The option combo leg layout job: the legs table shows each leg through the layout's columns,
 * and a new strike chosen in the strike column switches the leg to that option of its chain;
 * a strike the chain lacks leaves the leg as it is.
 */
public class ChainStrategyTest {

	/**
	 * Builds an XYZ call entry; all the calls here share expiry, right, multiplier and exchange,
	 * so only the conid and strike tell them apart.
	 */
	private static TickerEntry call(int conid, double strike) {
		TickerEntry entry = new TickerEntry();
		entry.setConid(conid);
		entry.setSymbol("XYZ");
		entry.setSecType(SecType.parse("OPT"));
		entry.setExpiry("20301220");
		entry.setStrike(strike);
		entry.setRight('C');
		entry.setMultiplier("100");
		entry.setExchange("SMART");
		return entry;
	}

	/**
	 * Maps a layout column id to its current view index by scanning the column identifiers, and
	 * fails the test when the layout has no such column.
	 */
	private static int column(ChainStrategy table, int id) {
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (((OptionLegColumn<?>) table.getColumnModel().getColumn(i).getIdentifier()).getId() == id) {
				return i;
			}
		}
		throw new AssertionError("no column " + id);
	}

	@Test
	public void theDeleteAndRemoveIconsDropTheirLegs() {
		ChainSelection selection = new ChainSelection(5);
		LegRow first = new LegRow(AppContext.getInstance().getArticles().fromSecDef(call(92011, 100)), Side.BUY, 1);
		LegRow second = new LegRow(AppContext.getInstance().getArticles().fromSecDef(call(92012, 105)), Side.SELL, 1);
		LegRow third = new LegRow(AppContext.getInstance().getArticles().fromSecDef(call(92013, 110)), Side.BUY, 1);
		selection.addRow(first);
		selection.addRow(second);
		selection.addRow(third);
		// A single click at (5,5) on a throwaway label; each icon column receives it together with
		// the leg row it applies to.
		MouseEvent click = new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
		new DeleteColumn().cellClicked(selection, first, click);
		new RemoveLegColumn().cellClicked(selection, third, click);
		assertEquals(1, selection.getRowCount());
		// Only the middle leg remains, and column 0 returns the row object itself.
		assertSame(second, selection.getValueAt(0, 0));
	}

	@Test
	public void legsShowThroughTheLayoutAndStrikesSwitchTheOption() {
		TickerList chain = new TickerList();
		chain.add(call(92001, 100));
		chain.add(call(92002, 105));
		Article option = AppContext.getInstance().getArticles().fromSecDef(chain.get(0));
		LegRow leg = new LegRow(option, Side.BUY, 2);
		leg.setChain(chain);
		ChainSelection selection = new ChainSelection(5);
		selection.addRow(leg);
		// Overrides the selection-provider methods with no-ops or fixed values, so the table works
		// without any surrounding selection context.
		ChainStrategy table = new ChainStrategy(selection) {
			public void addSelectionListener(SelectionListener listener) {
			}

			public void removeSelectionListener(SelectionListener listener) {
			}

			public SelectionChangeEvent getSelection() {
				return new SelectionChangeEvent(null, Context.UNKNOWN, null);
			}

			public SelectableTable getTable() {
				return null;
			}

			public Context getSource() {
				return Context.UNKNOWN;
			}
		};
		// Besides being set on the leg, the chain is also loaded into the layout here.
		table.getLegLayout().loadData(chain);

		int putCall = column(table, OptionComboLayout.COL_PUT_CALL);
		Component cell = table.prepareRenderer(table.getCellRenderer(0, putCall), 0, putCall);
		assertEquals("Call", ((JLabel) cell).getText());
		int ratio = column(table, OptionComboLayout.COL_RATIO);
		assertEquals("2", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, ratio), 0, ratio)).getText());

		int strike = column(table, OptionComboLayout.COL_STRIKE);
		assertTrue(table.isCellEditable(0, strike));
		// The chain has a call at strike 105, so the leg's article becomes conid 92002.
		table.setValueAt(new Strike(105), 0, strike);
		assertEquals(105, leg.getArticle().getStrike(), 0);
		assertEquals(92002, leg.getArticle().getConid());

		// No call at strike 110 was added to the chain, so the leg keeps conid 92002.
		table.setValueAt(new Strike(110), 0, strike);
		assertEquals(92002, leg.getArticle().getConid());

		// Frozen mode turns off editing of the strike cell that was editable before.
		table.getLegLayout().setFrozenMode(true);
		assertFalse(table.isCellEditable(0, strike));
	}
}
