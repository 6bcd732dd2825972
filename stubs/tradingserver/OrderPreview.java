// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=122, what-if of an order (48 contract, 54 side, 38 quantity, 40 order type): its value at
 * the current price, the initial margin (25% of a stock's value, all of an option's) and the
 * commission, as text in 58. A combination comes with 48=0 and its label in 8020.
 */
public class OrderPreview implements Answer {
	public int type() {
		return 122;
	}

	public void answer(Request request, Session session) {
		String label = request.get(8020);
		Contract contract = label != null && request.number(48, 0) == 0 ? session.server().market().combo(label)
				: session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(122);
		double quantity = request.number(38, 0);
		if (contract == null || quantity <= 0) {
			session.send(reply.add(58, contract == null ? Market.UNKNOWN : "No quantity"));
			return;
		}
		Market.Quote quote = session.server().market().quote(contract);
		boolean buy = !"2".equals(request.get(54)) ^ (label != null && ComboContract.isMirrored(label));
		double value = quantity * (buy ? quote.ask : quote.bid) * contract.multiplier;
		double margin = value * (contract.isOption() ? 1.0 : 0.25);
		double commission = Math.max(1.0, quantity * (contract.isOption() ? 0.65 : 0.005));
		reply.add(58, String.format(java.util.Locale.ROOT, "%s %s %s: value %,.2f %s, initial margin %,.2f %s, commission %,.2f %s",
				buy ? "Buy" : "Sell", TradingServer.format(quantity), contract.description(), Double.valueOf(value), contract.currency,
				Double.valueOf(margin), contract.currency, Double.valueOf(commission), contract.currency));
		// the account before and after the order, as jfix.WhatIfResult reads them
		Book.Account account = session.server().book().account(session.user(), request.get(11));
		if (account != null) {
			double equity = account.cash;
			double initBefore = 0;
			for (Book.Position p : account.positions.values()) {
				double held = session.server().book().marketValue(p);
				equity += held;
				initBefore += Math.abs(held) * (p.contract.isOption() ? 1.0 : 0.25);
			}
			reply.add(11, account.code).price(6828, equity).price(6826, initBefore).price(6827, initBefore * 0.8)
					.price(6094, equity - commission).price(6092, initBefore + margin).price(6093, (initBefore + margin) * 0.8)
					.price(6378, commission);
		}
		session.send(reply);
	}
}
