package feature.optionchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.chainbuilder.OptionChainFilterPanel;
import feature.optionchain.ui.OptionChainPanel;
import feature.optionchain.ui.OptionChainTab;
import feature.spreadbuilder.SpreadBuilder;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import jfix.OptionRight;
import jfix.Side;
import jfix.StandInLogin;

import pelbetec.selection.SelectionEvent;

import trader.option.data.OptionChainDataSource;
import trader.option.data.OptionRow;
import trader.option.gui.OptionChainTable;
import trader.tab.Tab;
import trader.tab.TabPage;

import veldaren.plaf.buttons.ActionButton;

/**
 * View → Show option chain against the stand-in server: the action's window opens through the
 * window manager and the chain's restorer, and its table shows the calls and puts of the nearest
 * expiry at ten strikes around the stock's price; a click on a call's ask and a put's bid picks
 * them for the strategy below the chain, bought and sold, and its Select button submits them.
 */
public class OptionChainWindowTest {

	@Test
	public void showOptionChainOpensTheChainOfTheStock() throws Exception {
		StandInLogin.login();
		Article stock = StandInLogin.stock("IBM");
		OptionChainDataSource rows = open(stock).getDataSource();
		assertEquals(10, rows.getRowCount());
		double previous = 0;
		for (int row = 0; row < rows.getRowCount(); row++) {
			OptionRow call = (OptionRow) rows.getRowObject(row, 0);
			OptionRow put = (OptionRow) rows.getRowObject(row, rows.getColumnCount() - 1);
			assertEquals(OptionRight.CALL, OptionRight.resolve(call.getArticle().getRight()));
			assertEquals(OptionRight.PUT, OptionRight.resolve(put.getArticle().getRight()));
			assertEquals(call.getSpec().getStrike(), put.getSpec().getStrike(), 1e-9);
			assertEquals(stock.getSymbol(), call.getArticle().getSymbol());
			assertTrue(call.getSpec().getStrike() > previous);
			previous = call.getSpec().getStrike();
		}
		double strike = ((OptionRow) rows.getRowObject(5, 2)).getSpec().getStrike();
		assertEquals(strike, Double.parseDouble(String.valueOf(rows.getValueAt(5, 2)).replace(",", "")), 1e-9);
		double price = stock.getRecord().getLast();
		double first = ((OptionRow) rows.getRowObject(0, 0)).getSpec().getStrike();
		assertTrue("price " + price + " outside " + first + ".." + previous, first < price && price < previous);
	}

	@Test
	public void clickedPricesArePickedForTheStrategy() throws Exception {
		StandInLogin.login();
		OptionChainPanel panel = open(StandInLogin.stock("MSFT"));
		OptionChainBase chain = (OptionChainBase) panel.getHost();
		OptionChainDataSource rows = panel.getDataSource();
		Article call = rows.getRowObject(3, 1).getArticle();
		Article put = rows.getRowObject(4, 3).getArticle();
		click(panel.getOptionTable(), 3, 1);
		click(panel.getOptionTable(), 4, 3);
		click(panel.getOptionTable(), 5, 2);
		assertEquals(Side.BUY, chain.getSide(call));
		assertEquals(Side.SELL, chain.getSide(put));
		assertEquals(2, chain.getSpreadBuilderUi().getSpreadBuilder().getSelection().getRowCount());
		// Select applies the new legs first, and submits the strategy the second time.
		final ActionButton select = find(panel.getParent(), ActionButton.class);
		int orders = AppContext.getInstance().getOrders().getAll().size();
		press(select);
		assertEquals(orders, AppContext.getInstance().getOrders().getAll().size());
		press(select);
		assertEquals(orders + 1, AppContext.getInstance().getOrders().getAll().size());
	}

	/** A single leg picked and selected goes as an order for the option itself, on the leg's side. */
	@Test
	public void oneLegIsAnOrderForTheOptionItself() throws Exception {
		StandInLogin.login();
		OptionChainPanel panel = open(StandInLogin.stock("IBM"));
		Article call = panel.getDataSource().getRowObject(5, 0).getArticle();
		click(panel.getOptionTable(), 5, 0);
		assertEquals(Side.SELL, ((OptionChainBase) panel.getHost()).getSide(call));
		List<Order> orders = AppContext.getInstance().getOrders().getAll();
		int before = orders.size();
		ActionButton select = find(panel.getParent(), ActionButton.class);
		press(select);
		press(select);
		assertEquals(before + 1, orders.size());
		Order order = orders.get(before);
		assertSame(call, order.getArticle());
		assertEquals(Side.SELL.getFixSide(), order.getSide());
		assertEquals(1, order.getQuantity());
		for (long end = System.currentTimeMillis() + 30000; !order.isFilled() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertTrue("the sale of the call did not fill", order.isFilled());
		// a leg of ratio 2 goes for twice the builder's quantity, which stays as it was
		final SpreadBuilder builder = ((OptionChainBase) panel.getHost()).getSpreadBuilderUi().getSpreadBuilder();
		builder.addLeg(call, Side.SELL, 2, SelectionEvent.NONE);
		builder.getPricing().setQuantity(3);
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				builder.submit();
				return null;
			}
		});
		assertEquals(6, orders.get(orders.size() - 1).getQuantity());
		assertEquals(3, builder.getPricing().getQuantity());
	}

	/** The other side of an applied leg clicked is an edit: the first Select applies it, the second sends one order on that side. */
	@Test
	public void aLegsSideChangedIsAppliedBeforeItIsSent() throws Exception {
		StandInLogin.login();
		OptionChainPanel panel = open(StandInLogin.stock("KO"));
		Article call = panel.getDataSource().getRowObject(5, 0).getArticle();
		ActionButton select = find(panel.getParent(), ActionButton.class);
		click(panel.getOptionTable(), 5, 1);
		press(select);
		click(panel.getOptionTable(), 5, 0);
		SpreadBuilder builder = ((OptionChainBase) panel.getHost()).getSpreadBuilderUi().getSpreadBuilder();
		assertEquals("-1 " + call.getDescription(), builder.getSelection().getTitle());
		List<Order> orders = AppContext.getInstance().getOrders().getAll();
		int before = orders.size();
		press(select);
		assertEquals("the first Select sent an order", before, orders.size());
		press(select);
		assertEquals(before + 1, orders.size());
		assertEquals(Side.SELL.getFixSide(), orders.get(before).getSide());
	}

	/**
	 * The chain builder's filter panel above the chain: the expiry and the number of strikes
	 * picked in it reload the chain at them.
	 */
	@Test
	public void filterPanelReloadsTheChainAtTheExpiryAndStrikesPicked() throws Exception {
		StandInLogin.login();
		OptionChainPanel panel = open(StandInLogin.stock("AAPL"));
		final OptionChainDataSource rows = panel.getDataSource();
		OptionChainFilterPanel filter = find(panel, OptionChainFilterPanel.class);
		assertNotNull("no filter panel above the chain", filter);
		final JComboBox<?> expiries = find(named(filter, "Expiries"), JComboBox.class);
		final JComboBox<?> strikes = find(named(filter, "Strikes"), JComboBox.class);
		assertTrue(expiries.getItemCount() > 1);
		assertEquals(expiries.getItemAt(0), ((OptionRow) rows.getRowObject(0, 0)).getSpec().getExpiry());
		final String second = (String) expiries.getItemAt(1);
		Article leg = rows.getRowObject(0, 1).getArticle();
		click(panel.getOptionTable(), 0, 1);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				expiries.setSelectedItem(second);
				strikes.setSelectedItem("20");
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !(rows.getRowCount() == 20
				&& second.equals(((OptionRow) rows.getRowObject(0, 0)).getSpec().getExpiry()))) {
			Thread.sleep(200);
		}
		assertEquals(20, rows.getRowCount());
		assertEquals(second, ((OptionRow) rows.getRowObject(19, rows.getColumnCount() - 1)).getSpec().getExpiry());
		// the leg picked before, in the strategy below the chain, goes on ticking without its row
		int moves = 0;
		for (double bid = leg.getRecord().getBid(); moves < 3 && System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (leg.getRecord().getBid() != bid) {
				bid = leg.getRecord().getBid();
				moves++;
			}
		}
		assertEquals("the strategy leg's bid moves", 3, moves);
	}

	/** The component of the name in the container. */
	private static Component named(Container container, String name) {
		for (Component child : container.getComponents()) {
			if (name.equals(child.getName())) {
				return child;
			}
			Component found = child instanceof Container ? named((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void press(final ActionButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
					button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
				}
			}
		});
	}

	/** Opens the chain of the stock as View → Show option chain does, once its rows have come. */
	private static OptionChainPanel open(final Article stock) throws Exception {
		assertTrue(ShowOptionChainAction.isOptionChainAvailable());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new OptionChainOpener(new ShowOptionChainAction()).open(stock);
			}
		});
		long end = System.currentTimeMillis() + 30000;
		OptionChainPanel panel = null;
		while (System.currentTimeMillis() < end && (panel == null || panel.getDataSource().getRowCount() == 0)) {
			Thread.sleep(200);
			panel = panelOf(stock);
		}
		assertNotNull("no option chain window", panel);
		return panel;
	}

	private static void click(final OptionChainTable table, int row, int column) throws Exception {
		final Rectangle cell = table.getCellRect(row, column, false);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** The chain panel of an open option chain window about the stock; null while there is none. */
	private static OptionChainPanel panelOf(Article stock) {
		for (Window window : Window.getWindows()) {
			if (window instanceof TabPage && window.isVisible()) {
				for (Tab tab : ((TabPage) window).getTabs()) {
					OptionChainPanel panel = tab instanceof OptionChainTab ? find(((OptionChainTab) tab).getComponent(), OptionChainPanel.class) : null;
					if (panel != null && panel.getHost().getController().getSelectedArticle() == stock) {
						return panel;
					}
				}
			}
		}
		return null;
	}

	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
