/*
 * Logs in with a position in one stock set through a system property, waits for the contract to be
 * known, opens the default ticket, types the symbol and checks that the route box offers ISLAND.
 * It then marks the ticket's order pending submit, types the symbol again and expects a new,
 * unsent order. One deadline, 30 seconds after the login, bounds every wait loop in the test.
 */
package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;
import jfix.FixOrderState;
import jfix.StandInLogin;
import trader.common.ComponentFactory;
import trader.permticket.embed.EmbedOrderState;
import veldaren.table.ComboBox;

/**
 * The ticket of the Trade menu on a stock held from the start: its route box offers the
 * exchanges, and the symbol typed again after a Submit gives a new order.
 */
public class HeldStockTicketTest {

	@Test
	public void aHeldStockHasItsRoutesAndTypedAgainAfterASubmitANewOrder() throws Exception {
		// Set before the login that follows.
		System.setProperty("tradingserver.positions", "AAPL:100");
		StandInLogin.login();
		long end = System.currentTimeMillis() + 30000;
		while (AppContext.getInstance().getArticles().findBySymbol("AAPL") == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				PersistentOrderTicketManager.getInstance().openDefault();
			}
		});
		// openTicket and typeContract are the helpers of PersistentOrderTicketTest in the same
		// package.
		final ClassicOrderTicket ticket = PersistentOrderTicketTest.openTicket();
		EmbedOrderState state = ticket.getHost().getState();
		PersistentOrderTicketTest.typeContract(ticket, "AAPL");
		while (Order.isEmpty(state.getOrder()) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		ComboBox routes = StandInLogin.onEdt(new java.util.concurrent.Callable<ComboBox>() {
			public ComboBox call() {
				return ComponentFactory.findDescendant(ticket.getWindow(), ComboBox.class);
			}
		});
		assertNotNull("the route box", routes);
		assertTrue(routes.getRoutes().find("ISLAND") != null);

		Order sent = state.getOrder();
		// Marking the order pending submit makes it count as sent, so typing the symbol again must
		// give a new order.
		sent.setState(FixOrderState.PENDING_SUBMIT);
		PersistentOrderTicketTest.typeContract(ticket, "AAPL");
		// Waits on identity: the loop ends once the state holds a different order object, or at
		// the shared deadline.
		while (state.getOrder() == sent && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertNotSame(sent, state.getOrder());
		assertEquals(FixOrderState.UNSENT, state.getOrder().getState());
	}
}
