// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=125, modifies the working order of the id (6556): the new limit price (44) and quantity
 * (38); 6040=121 with 39=5, then a fill when it is now marketable. An order that cannot be
 * modified gets 121 with why in 58.
 */
public class ModifyOrder implements Answer {
	public int type() {
		return 125;
	}

	public void answer(Request request, Session session) {
		Book.Order order = session.server().book().order(request.get(6556));
		if (order == null || order.session != session || !order.isWorking()) {
			session.send(new Reply(121).add(6556, request.get(6556)).add(39, order == null ? "8" : Character.valueOf(order.status)).add(58, "The order cannot be modified"));
		} else {
			session.server().book().modify(order, request.number(44, order.price), request.number(38, order.quantity));
		}
	}
}
