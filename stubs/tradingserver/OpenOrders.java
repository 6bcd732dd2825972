// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=127, the open orders of the user (jclient.LiveOrders): the status (Book.status, 6040=121)
 * of each working order of the user's accounts, also of those placed in an earlier session, which
 * this session then holds: it may cancel or modify them and hears of their fills.
 */
public class OpenOrders implements Answer {
	public int type() {
		return 127;
	}

	public void answer(Request request, Session session) {
		Book book = session.server().book();
		for (Book.Order order : book.workingOrders(session.user())) {
			order.session = session;
			session.send(book.status(order, order.status));
		}
	}
}
