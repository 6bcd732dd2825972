// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.List;

/**
 * 6040=120, an order as jfix.OrderRequest writes it: its id (6556), the contract (6008), the
 * exchange (100: one of the contract's valid exchanges, its own when none is given), the price band (6922, 6923), side (54: 1 buy, 2 sell), limit price (44, 0 for
 * market), quantity (38), account (11) and the model it is for (6700, none for the core: its fills
 * are the model's, see Transfer), and the accounts' shares of it (78, 79, 80, which an investment's
 * order carries: see Allocation; an account not the user's is refused). It is accepted (6040=121 with 39=0) and filled at once
 * when marketable, else once the price reaches its limit (6040=123 and 121 with 39=2); a bad
 * order is rejected (39=8, why in 58). An id that names a working order modifies it. A combination
 * comes with 6008=0 and its label in 8020 (see ComboContract); its limit, unlike a plain order's, may be below zero (a credit).
 */
public class PlaceOrder implements Answer {
	public int type() {
		return 120;
	}

	public void answer(Request request, Session session) {
		Book book = session.server().book();
		String id = request.get(6556);
		double price = request.number(44, 0);
		double quantity = request.number(38, 0);
		Book.Order known = book.order(id);
		if (known != null && known.session == session && known.isWorking()) {
			book.modify(known, price, quantity);
			return;
		}
		String label = request.get(8020);
		String exchange = request.get(100);
		Contract contract = label != null && request.number(6008, 0) == 0 ? session.server().market().combo(label)
				: session.server().market().get((int) request.number(6008, 0));
		Book.Account account = book.account(session.user(), request.get(11));
		List<Allocation> shares = Allocation.read(request, book, session.user());
		String side = label != null && ComboContract.isMirrored(label) ? ("1".equals(request.get(54)) ? "2" : "1") : request.get(54);
		String refusal = contract == null ? Market.UNKNOWN
				: account == null ? "No such account: " + request.get(11)
				: Allocation.refusal(shares) != null ? Allocation.refusal(shares)
				: session.isReadOnly() ? "The session is read-only"
				: exchange != null && !("," + contract.validExchanges() + ",").contains("," + exchange + ",") ? contract.symbol + " can't be routed to " + exchange
				: quantity <= 0 ? "The quantity must be above zero"
				: !"1".equals(side) && !"2".equals(side) ? "Unknown side " + side
				: (price < 0 && !(contract instanceof ComboContract)) || (price > 0 && request.number(6923, 0) > request.number(6922, 0) && (price < request.number(6922, 0) || price > request.number(6923, 0)))
						? "The price " + TradingServer.format(price) + " is outside the allowed band" : null;
		if (refusal != null) {
			Reply reply = new Reply(121).add(6556, id).add(39, "8").add(1, request.get(11)).add(6008, request.get(6008)).add(54, side).add(38, request.get(38)).add(44, request.get(44)).add(58, refusal);
			session.send(reply);
			return;
		}
		// a mirrored combination's limit, checked as sent, turns with its side: below zero it is a credit
		Book.Order order = new Book.Order(id, session, account, contract, side.charAt(0), quantity, side.equals(request.get(54)) ? price : -price);
		order.exchange = exchange != null ? exchange : contract.exchange;
		order.model = request.get(6700);
		order.shares = shares;
		order.turned = !side.equals(request.get(54));
		book.place(order);
	}
}
