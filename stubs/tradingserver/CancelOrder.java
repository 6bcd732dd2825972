// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=124, cancels the working or inactive order of the id (6556): 6040=121 with 39=4; an order that is
 * unknown, another session's, or no longer working gets 121 with its status and why in 58.
 */
public class CancelOrder implements Answer {
	public int type() {
		return 124;
	}

	public void answer(Request request, Session session) {
		Book.Order order = session.server().book().order(request.get(6556));
		if (order == null || order.session != session) {
			session.send(new Reply(121).add(6556, request.get(6556)).add(39, "8").add(58, "No such order"));
		} else if (!order.isWorking() && order.status != 'P') {
			session.send(session.server().book().status(order, order.status).add(58, "The order is no longer working"));
		} else {
			session.server().book().cancel(order);
		}
	}
}
