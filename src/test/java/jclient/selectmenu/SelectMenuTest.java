package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import feature.optionselector.OptionSelectorSidecarDialog;

import jclient.ParentWindowSource;
import jclient.RequestSource;
import jclient.TickerMenu;

import jfix.SecType;
import jfix.StandInLogin;

/**
 * The contract-type select menu of a ticker row, as a ticker table shows it, against the stand-in
 * server: a type item looks the ticker up and hands what it finds to the row's listener; the
 * options item of the default menu opens the option selector.
 */
public class SelectMenuTest {

	/** Keeps the tickers it is handed, as a ticker row does. */
	static final class Tickers implements TickerInputListener {
		final BlockingQueue<TickerList> lists = new ArrayBlockingQueue<TickerList>(4);

		public Window getOwnerWindow() {
			return null;
		}

		public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
			lists.add(tickers);
		}
	}

	private final Tickers row = new Tickers();

	/** Shows the ticker's menu under a button and clicks its item of the type. */
	private ContractMenuItem choose(final String ticker, SecType type) throws Exception {
		StandInLogin.login();
		final TickerMenu menu = new TickerMenu(row);
		final JButton anchor = new JButton(ticker);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.add(anchor);
				frame.pack();
				frame.setVisible(true);
				assertTrue(menu.showMenu(ticker, null, anchor));
			}
		});
		for (Component c : menu.getComponents()) {
			final ContractMenuItem item = (ContractMenuItem) c;
			if (item.getSecType() == type) {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						item.doClick();
					}
				});
				return item;
			}
		}
		throw new AssertionError("no item for " + type);
	}

	@Test
	public void aTypeItemHandsTheFoundContractToTheRow() throws Exception {
		choose("MSFT", SecType.STK);
		TickerList found = row.lists.poll(20, TimeUnit.SECONDS);
		assertNotNull(found);
		assertEquals(1, found.size());
		assertEquals("MSFT", found.get(0).getSymbol());
		assertEquals(SecType.STK, found.get(0).getSecType());

		choose("QQQQQQ", SecType.STK);
		assertEquals(0, row.lists.poll(20, TimeUnit.SECONDS).size());
	}

	/** The ticker is not known to the client yet, so the item opens the selector from its derivatives. */
	@Test
	public void theOptionsItemOpensTheOptionSelectorWithItsChain() throws Exception {
		ContractMenuItem item = choose("IBM", SecType.OPT);
		assertTrue(item instanceof OptionSelectMenuItem);
		for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				if (w instanceof OptionSelectorSidecarDialog && w.isShowing() && hasRows(w)) {
					return;
				}
			}
		}
		throw new AssertionError("no option selector with a chain");
	}

	private static boolean hasRows(Component c) {
		if (c instanceof JTable && ((JTable) c).getRowCount() > 0) {
			return true;
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			if (hasRows(child)) {
				return true;
			}
		}
		return false;
	}
}
