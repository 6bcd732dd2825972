/*
 * Checks the order preview dialog in two tests. The first sets a what-if result built from field
 * values on the view's confirmation, runs the state update and reads the labels for the figures;
 * it then submits the same order with no server connection and expects a rejection label, a
 * disabled Transmit button and the Cancel callback. The second opens a view on a bare order and
 * expects DAY and the session's default account among its labels. The helpers walk the component
 * tree recursively, so labels and buttons nested in panels at any depth are found.
 */
package trader.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.group.ConfirmCallback;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import elrelin.TickerEntry;

import jfix.FieldReader;
import jfix.SecType;
import jfix.WhatIfResult;

import jibtypes.OrderType;

import talrenex.OrderRequest;

/**
 * The order preview job: the preview shows the margin and commission of the what-if answer; an
 * order whose what-if gets no answer shows why and cannot be transmitted; Cancel drops it.
 */
public class OrderConfirmViewTest {

	/**
	 * Adds the text of each JLabel under root to the given list, depth first, and returns that
	 * same list; a JLabel is itself a Container, so both checks run for it.
	 */
	private static List<String> texts(Container root, List<String> into) {
		for (Component c : root.getComponents()) {
			if (c instanceof JLabel) {
				into.add(((JLabel) c).getText());
			}
			if (c instanceof Container) {
				texts((Container) c, into);
			}
		}
		return into;
	}

	/**
	 * Returns the first button, depth first, whose text equals the given text exactly, or null
	 * when none does; the tests call methods on the result directly, so a caption change in the
	 * view breaks them here.
	 */
	private static AbstractButton button(Container root, String text) {
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Builds a limit order for 100 at 50 on side '1', on a stock contract made through the app's
	 * article store from a ticker entry.
	 */
	private static Order order() {
		TickerEntry def = new TickerEntry();
		def.setConid(93001);
		def.setSymbol("PRV");
		def.setSecType(SecType.parse("STK"));
		Article stock = AppContext.getInstance().getArticles().fromSecDef(def);
		Order order = new Order(null, false, stock);
		order.setSide('1');
		order.setQuantity(100);
		order.setOrderType(OrderType.LIMIT);
		order.setLimitPrice(50);
		return order;
	}

	@Test
	public void previewShowsTheWhatIfOrWhyNot() throws Exception {
		// A one-slot array lets the anonymous callback record which of its two methods ran.
		final String[] answer = new String[1];
		ConfirmCallback callback = new ConfirmCallback() {
			public void onOK() {
				answer[0] = "ok";
			}

			public void onCancel() {
				answer[0] = "cancel";
			}
		};
		final OrderConfirmView view = new OrderConfirmView(null, order(), callback);
		FieldReader fields = new FieldReader();
		fields.addField(6828, "100000");
		fields.addField(6826, "0");
		fields.addField(6827, "0");
		fields.addField(6094, "99998.75");
		fields.addField(6092, "1250");
		fields.addField(6093, "1000");
		fields.addField(6378, "1.25");
		// The preview is set directly on the confirmation before any submit, so the labels come
		// from these fields.
		view.getConfirmation().setPreview(new WhatIfResult(fields));
		// Runs the update task on this thread, which refreshes the labels from the preview: the
		// value "1250" is expected as "1,250.00" and "1.25" as written.
		new UpdateStateTask(new OrderSubmitter(view)).run();
		List<String> shown = texts(view.getContentPane(), new ArrayList<String>());
		assertTrue(shown.toString(), shown.contains("1,250.00"));
		assertTrue(shown.toString(), shown.contains("1.25"));

		// no connection to the server: the what-if gets no answer
		new OrderSubmitter(view).submit(new OrderRequest(view.getConfirmation().getOrder(), false));
		// An empty task waited on the event thread lets the work the failed submit queued there
		// finish before the labels are read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(texts(view.getContentPane(), new ArrayList<String>()).contains("Rejected: No answer from the server"));
		assertFalse(button(view.getContentPane(), "Transmit").isEnabled());
		// Cancel must reach the callback's onCancel, leaving "cancel" in the slot.
		button(view.getContentPane(), "Cancel").doClick();
		assertEquals("cancel", answer[0]);
	}

	@Test
	public void previewShowsTheTimeInForceAndAccountTheOrderGoesWith() throws Exception {
		// the first account the server names is the session account; an order naming none goes there, as DAY
		AppContext.getInstance().getAccountManager().onAccount(new AccountSpec("DU779651"));
		// The view is built with no callback; only its labels are read.
		List<String> shown = texts(new OrderConfirmView(null, order(), null).getContentPane(), new ArrayList<String>());
		assertTrue(shown.toString(), shown.contains("DAY"));
		assertTrue(shown.toString(), shown.contains(AppContext.getInstance().getTradingSession().getDefaultAccountId()));
	}
}
