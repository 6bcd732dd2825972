/*
 * Drives the spread builder tab through its Swing components after a login, with AAPL and MSFT as
 * its two legs. In the legs table, row 1 is MSFT, column 0 its side and column 1 its ratio. The
 * tests also use the order row's quantity spinner and price field, and the Submit button of the
 * detailed panel. Each test reads the resulting order from the tab's controller, and tests that
 * submit poll for up to 30 seconds until the order works or completes. Component changes go
 * through StandInLogin.onEdt, which returns the callable's result.
 */
package feature.spreadbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Test;

import feature.spreadbuilder.ui.DetailedSpreadBuilderPanel;
import feature.spreadbuilder.ui.SpreadBuilderTab;
import feature.spreadbuilder.ui.SpreadSparseTable;

import jclient.Article;
import jclient.Order;
import jclient.OrderFieldColumn;
import jclient.OrdersTab;
import jcolumn.ColumnSets;
import jfix.Side;
import jibtypes.OrderType;
import jfix.StandInLogin;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import veldaren.plaf.buttons.ActionButton;

/**
 * The spread builder of the Trade menu: a leg turned to Sell in its legs table turns that leg of
 * the combo order, a ratio typed there goes into it, and the legs' quotes go on ticking; the
 * quantity and price typed in its order row go into the order.
 */
public class SpreadLegsTableTest {

	@Test
	public void aLegTurnedToSellInTheLegsTableTurnsTheComboAndTheLegsTick() throws Exception {
		StandInLogin.login();
		final Article aapl = StandInLogin.stock("AAPL");
		final Article msft = StandInLogin.stock("MSFT");
		final SpreadBuilderTab tab = StandInLogin.onEdt(new Callable<SpreadBuilderTab>() {
			public SpreadBuilderTab call() {
				SpreadBuilderTab opened = SpreadBuilderTab.open(null, null);
				opened.setArticle(aapl);
				opened.setArticle(msft);
				// Row 1, column 0 is MSFT's side cell: the assertion below finds the Sell on
				// MSFT's leg.
				ComponentFactory.findDescendant(opened.getTabPage(), SpreadLegTable.class).setValueAt(Side.SELL, 1, 0);
				return opened;
			}
		});
		assertEquals(Side.SELL.getFixSide(), tab.getController().getOrder().getContract().getCombo().findLeg(msft.getConid()).getSide());

		long end = System.currentTimeMillis() + 30000;
		// First waits until the bid is positive at all, polling every 50 ms within the 30 s
		// budget.
		while (!(aapl.getRecord().getBid() > 0) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// the first values come with the subscription: the bid goes on moving after them
		int moves = 0;
		// Three changes of the bid, each seen by comparing against the last value read every 50
		// ms, must come before the same deadline; a bid that stops moving leaves moves under 3.
		for (double bid = aapl.getRecord().getBid(); moves < 3 && System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (aapl.getRecord().getBid() != bid) {
				bid = aapl.getRecord().getBid();
				moves++;
			}
		}
		assertEquals("the leg's bid moves", 3, moves);
	}

	@Test
	public void aRatioTypedInTheLegsTableGoesIntoTheCombo() throws Exception {
		StandInLogin.login();
		final Article aapl = StandInLogin.stock("AAPL");
		final Article msft = StandInLogin.stock("MSFT");
		SpreadBuilderTab tab = StandInLogin.onEdt(new Callable<SpreadBuilderTab>() {
			public SpreadBuilderTab call() {
				SpreadBuilderTab opened = SpreadBuilderTab.open(null, null);
				opened.setArticle(aapl);
				opened.setArticle(msft);
				SpreadLegTable legs = ComponentFactory.findDescendant(opened.getTabPage(), SpreadLegTable.class);
				// Column 1 of MSFT's row is its ratio: typing 2 and stopping the edit makes the
				// label pair AAPL's conid with 1 and MSFT's with 2.
				assertTrue(legs.editCellAt(1, 1));
				((JTextField) legs.getEditorComponent()).setText("2");
				assertTrue(legs.getCellEditor().stopCellEditing());
				return opened;
			}
		});
		assertEquals(aapl.getConid() + ":1," + msft.getConid() + ":2", tab.getController().getOrder().getContract().getComboLabel());
	}

	@Test
	public void aQuantityAndAPriceTypedInTheOrderRowGoIntoTheOrder() throws Exception {
		StandInLogin.login();
		final Article aapl = StandInLogin.stock("AAPL");
		final Article msft = StandInLogin.stock("MSFT");
		final SpreadBuilderTab tab = StandInLogin.onEdt(new Callable<SpreadBuilderTab>() {
			public SpreadBuilderTab call() {
				SpreadBuilderTab opened = SpreadBuilderTab.open(null, null);
				opened.setArticle(aapl);
				opened.setArticle(msft);
				return opened;
			}
		});
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				SpreadSparseTable row = ComponentFactory.findDescendant(tab.getTabPage(), SpreadSparseTable.class);
				// The quantity is typed into the text field of the spinner's default editor at
				// component 0; the price field is component 1.
				JFormattedTextField quantity = ((JSpinner.DefaultEditor) ((JSpinner) row.getComponent(0)).getEditor()).getTextField();
				JFormattedTextField price = (JFormattedTextField) row.getComponent(1);
				quantity.setText("3");
				quantity.commitEdit();
				price.setText("650.5");
				price.commitEdit();
				// Text that is not a number makes commitEdit throw ParseException, which is
				// swallowed; the 650.5 committed before stays, as the asserts show.
				price.setText("abc");
				try {
					price.commitEdit();
				} catch (ParseException refused) {
				}
				Order order = tab.getController().getOrder();
				assertEquals(3, order.getQuantity());
				assertEquals(OrderType.LIMIT, order.getOrderType());
				assertEquals(650.5, order.getLimitPrice(), 0);
				// An empty committed price returns the order to MARKET while the quantity 3 stays.
				price.setText("");
				price.commitEdit();
				assertEquals(OrderType.MARKET, tab.getController().getOrder().getOrderType());
				assertEquals(3, tab.getController().getOrder().getQuantity());
				return null;
			}
		});
	}

	@Test
	public void aSecondSubmitAfterAFillSendsANewOrderAndTheFilledOneKeepsItsRow() throws Exception {
		StandInLogin.login();
		final Article aapl = StandInLogin.stock("AAPL");
		final Article msft = StandInLogin.stock("MSFT");
		// An orders tab is activated so that its rows can be searched for the two orders sent.
		OrdersTab orders = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.get()));
		orders.activate();
		final SpreadBuilderTab tab = StandInLogin.onEdt(() -> {
			SpreadBuilderTab opened = SpreadBuilderTab.open(null, null);
			opened.setArticle(aapl);
			opened.setArticle(msft);
			return opened;
		});
		final SpreadSparseTable orderRow = StandInLogin.onEdt(() -> ComponentFactory.findDescendant(tab.getTabPage(), SpreadSparseTable.class));
		final JFormattedTextField quantity = ((JSpinner.DefaultEditor) ((JSpinner) orderRow.getComponent(0)).getEditor()).getTextField();
		final JFormattedTextField price = (JFormattedTextField) orderRow.getComponent(1);
		Order[] sent = new Order[2];
		for (int i = 0; i < 2; i++) {
			// Round 0 sends quantity 3 at a limit of 1000; round 1 sends quantity 2 with an empty
			// price, that is at the market.
			final String typed = i == 0 ? "1000" : "";
			final String count = String.valueOf(3 - i);
			sent[i] = StandInLogin.onEdt(() -> {
				quantity.setText(count);
				quantity.commitEdit();
				price.setText(typed);
				price.commitEdit();
				// The order is fetched before submit so sent[i] holds the very order that was
				// submitted.
				Order order = tab.getController().getOrder();
				tab.getController().submit();
				return order;
			});
			// Polls until that order completes or 30 s pass.
			for (long end = System.currentTimeMillis() + 30000; !sent[i].isCompleted() && System.currentTimeMillis() < end;)
				Thread.sleep(50);
		}
		// An empty task on the event thread, so work queued there ahead of it is done before the
		// orders table is read.
		StandInLogin.onEdt(() -> null);
		assertTrue("a new order goes, and fills", sent[0] != sent[1] && sent[1].isCompleted());
		// The second round set quantity 2 on a different order object, so the first order still
		// reports 3.
		assertEquals("the copy's quantity leaves the filled order's attributes", 3, sent[0].getAttributes().getQuantity());
		int first = -1, second = -1;
		// Finds each order's row by identity; an order not found leaves its index at -1.
		for (int row = 0; row < orders.getRowCount(); row++) {
			first = orders.getOrderAt(row) == sent[0] ? row : first;
			second = orders.getOrderAt(row) == sent[1] ? row : second;
		}
		// Column 3 shows the order type and column 4 the limit price; column 1 holds the second
		// order's quantity, 2.
		assertEquals(OrderType.LIMIT, orders.getValueAt(first, 3));
		assertEquals(1000.0, orders.getValueAt(first, 4));
		assertEquals(Integer.valueOf(2), orders.getValueAt(second, 1));
		assertEquals(OrderType.MARKET, orders.getValueAt(second, 3));
		assertNull("a market order shows no price", orders.getValueAt(second, 4));
		orders.deactivate();
	}

	/** Logs in and opens a spread builder on AAPL and MSFT. */
	private static SpreadBuilderTab openOnAaplAndMsft() throws Exception {
		StandInLogin.login();
		final Article aapl = StandInLogin.stock("AAPL");
		final Article msft = StandInLogin.stock("MSFT");
		return StandInLogin.onEdt(() -> {
			SpreadBuilderTab opened = SpreadBuilderTab.open(null, null);
			opened.setArticle(aapl);
			opened.setArticle(msft);
			return opened;
		});
	}

	@Test
	public void aNewPriceSubmittedForAWorkingOrderLeavesTheButtonReadingSubmit() throws Exception {
		final SpreadBuilderTab tab = openOnAaplAndMsft();
		final JFormattedTextField price = (JFormattedTextField) StandInLogin.onEdt(() -> ComponentFactory.findDescendant(tab.getTabPage(), SpreadSparseTable.class)).getComponent(1);
		// The submit button is the first ActionButton found inside the DetailedSpreadBuilderPanel.
		final ActionButton submit = StandInLogin.onEdt(() -> ComponentFactory.findDescendant(ComponentFactory.findDescendant(tab.getTabPage(), DetailedSpreadBuilderPanel.class), ActionButton.class));
		// a price far below the legs' quotes, MSFT's ratio then turned to 2 (the legs join anew) and
		// Submit: the order rests; then a new price and Submit again, which modifies it
		for (final String typed : new String[] { "100", "101" }) {
			// Counts notices from the order's listener, fresh for each round.
			final AtomicInteger told = new AtomicInteger();
			final Order sent = StandInLogin.onEdt(() -> {
				price.setText(typed);
				price.commitEdit();
				// Only in the first round is MSFT's ratio turned to 2, after the price is
				// committed and before the click.
				if (typed.equals("100")) {
					SpreadLegTable legs = ComponentFactory.findDescendant(tab.getTabPage(), SpreadLegTable.class);
					legs.editCellAt(1, 1);
					((JTextField) legs.getEditorComponent()).setText("2");
					legs.getCellEditor().stopCellEditing();
				}
				// Entered, pressed and released are dispatched in that order to click the button
				// as a mouse would, rather than calling its action directly.
				for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
					submit.dispatchEvent(new MouseEvent(submit, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
				Order order = tab.getController().getOrder();
				// The listener is added after the click, to the order the controller now holds;
				// the wait below needs at least one notice and a working order.
				order.addListener((o, arg) -> told.incrementAndGet());
				return order;
			});
			for (long end = System.currentTimeMillis() + 30000; !(told.get() > 0 && sent.isWorking()) && System.currentTimeMillis() < end;)
				Thread.sleep(50);
		}
		// The label is read on the event thread once the second, modifying submit has been
		// answered.
		assertEquals("after the modify, the button reads Submit, not Modified", ChainTags.SUBMIT.text(), StandInLogin.onEdt(() -> submit.getLabel().getText()));
	}

	@Test
	public void aNewLimitTypedOnAWorkingOrderAndSubmitClickedGoesOutOnce() throws Exception {
		final SpreadBuilderTab tab = openOnAaplAndMsft();
		// typed, neither Enter nor focus lost, then Submit clicked: a price far under the legs' quotes
		// rests, then one over them fills it
		Order sent = null;
		for (final String typed : new String[] { "100", "1000" }) {
			sent = StandInLogin.onEdt(new Callable<Order>() {
				public Order call() {
					((JFormattedTextField) ComponentFactory.findDescendant(tab.getTabPage(), SpreadSparseTable.class).getComponent(1)).setText(typed);
					ActionButton submit = ComponentFactory.findDescendant(ComponentFactory.findDescendant(tab.getTabPage(), DetailedSpreadBuilderPanel.class), ActionButton.class);
					for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
						submit.dispatchEvent(new MouseEvent(submit, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
					return tab.getController().getOrder();
				}
			});
			// With a price of 100 the wait ends once the order works; with 1000 it ends once the
			// order completes.
			for (long end = System.currentTimeMillis() + 30000; !(typed.equals("100") ? sent.isWorking() : sent.isCompleted()) && System.currentTimeMillis() < end;)
				Thread.sleep(50);
		}
		// the server answers in turn: a look-up answered, the answer to a second change has come too
		StandInLogin.stock("IBM");
		assertTrue(sent.isFilled());
		assertNull("the filled order's text, not a second change's refusal", sent.getStatusText());
	}

	@Test
	public void aPriceAndAQuantityTypedAndSubmitClickedGoOutAsShown() throws Exception {
		final SpreadBuilderTab tab = openOnAaplAndMsft();
		final Order sent = StandInLogin.onEdt(() -> {
			SpreadSparseTable row = ComponentFactory.findDescendant(tab.getTabPage(), SpreadSparseTable.class);
			JFormattedTextField price = (JFormattedTextField) row.getComponent(1);
			// 900 is committed, then 905 and quantity 3 are typed without a commit; the asserts
			// show that the click sends what the fields show, 905 and 3.
			price.setText("900");
			price.commitEdit();
			// typed, neither Enter nor focus lost, then Submit clicked
			price.setText("905");
			((JSpinner.DefaultEditor) ((JSpinner) row.getComponent(0)).getEditor()).getTextField().setText("3");
			ActionButton submit = ComponentFactory.findDescendant(ComponentFactory.findDescendant(tab.getTabPage(), DetailedSpreadBuilderPanel.class), ActionButton.class);
			for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				submit.dispatchEvent(new MouseEvent(submit, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			return tab.getController().getOrder();
		});
		assertEquals(905.0, sent.getLimitPrice(), 0);
		assertEquals(3, sent.getQuantity());
	}
}
