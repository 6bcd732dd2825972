package trader.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jfix.StandInLogin;
import jibtypes.OrderType;

import org.junit.Test;

/**
 * Trade > Scale Order Summary: the order placed last is the entry, the order attached to it the
 * profit taker, and the summary line gives the entry's side, quantity, contract and limit price.
 */
public class ScaleOrderDialogTest {

	/** Places the order as the program does, and waits until the client holds it. */
	private static Order place(char side, int quantity, double limit, Order parent) throws Exception {
		Article contract = StandInLogin.stock("MSFT");
		Order order = new Order(contract.getConid(), null);
		order.setArticle(contract);
		order.setSide(side);
		order.setQuantity(quantity);
		order.setOrderType(OrderType.LIMIT);
		order.setLimitPrice(limit);
		order.setParentOrder(parent);
		AppContext.getInstance().getOrderRepo().placeOrder(order, contract);
		long end = System.currentTimeMillis() + 30000;
		while (!AppContext.getInstance().getOrders().getAll().contains(order) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return order;
	}

	private static String labels(Container container) {
		StringBuilder text = new StringBuilder();
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				text.append(((JLabel) c).getText()).append('|');
			} else if (c instanceof Container) {
				text.append(labels((Container) c));
			}
		}
		return text.toString();
	}

	@Test
	public void summaryOfLatestOrderWithItsProfitTaker() throws Exception {
		StandInLogin.login();
		Order entry = place('1', 40, 1, null);
		Order profit = place('2', 40, 1000, entry);

		SwingUtilities.invokeAndWait(ScaleOrderDialog::openLatest);
		ScaleOrderDialog dialog = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof ScaleOrderDialog && w.isShowing()) {
				dialog = (ScaleOrderDialog) w;
			}
		}
		assertNotNull(dialog);
		assertSame(entry, ScaleOrderDialog.getEntryOrder(dialog));
		assertSame(profit, ScaleOrderDialog.getProfitOrder(dialog));
		String text = labels(dialog.getContentPane());
		assertTrue(text, text.contains(" 40 ") && text.contains("MSFT") && text.contains("@ 1.00"));
	}
}
