// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=242, the market depth of a contract (6008): five price levels (1023, 0 the best) on each
 * side (269: 0 bid, 1 ask), each with its price (270) and size (271). The best level is the
 * contract's quote; each level further out is one minimum tick worse and holds more, as much more
 * as the quote's size, spread over the levels by the contract's id. An unknown contract gets 58.
 */
public class MarketDepth implements Answer {
	static final int LEVELS = 5;

	public int type() {
		return 242;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		Contract contract = market.get((int) request.number(6008, 0));
		Reply reply = request.reply(242);
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		Market.Quote quote = market.quote(contract);
		double tick = contract.secType.equals("CASH") ? 0.0001 : 0.01;
		reply.add(6008, Integer.valueOf(contract.conid));
		for (int level = 0; level < LEVELS; level++) {
			int spread = 1 + (contract.conid + level) % 3;
			reply.add(269, "0").add(1023, Integer.valueOf(level)).price(270, Market.round(contract, quote.bid - level * tick))
					.add(271, Integer.valueOf(quote.bidSize * (1 + level * spread)));
			reply.add(269, "1").add(1023, Integer.valueOf(level)).price(270, Market.round(contract, quote.ask + level * tick))
					.add(271, Integer.valueOf(quote.askSize * (1 + level * spread)));
		}
		session.send(reply);
	}
}
