// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=208, market data of a contract (6008): 6036=1 subscribes, and the current ticks (see
 * Market.ticks, 6040=209) come at once and then each second; 6036=0 ends it. An unknown
 * contract gets a 6040=209 message with the reason in 58.
 */
public class MarketDataRequest implements Answer {
	public int type() {
		return 208;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		int conid = (int) request.number(6008, 0);
		if (request.number(6036, 1) == 0) {
			market.unsubscribe(session, conid);
			return;
		}
		Contract contract = market.get(conid);
		if (contract == null) {
			session.send(new Reply(209).add(6008, Integer.valueOf(conid)).add(58, Market.UNKNOWN));
			return;
		}
		market.subscribe(session, contract);
		session.send(market.ticks(contract));
	}
}
