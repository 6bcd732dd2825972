// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=219, the implied volatility of a contract's (6008) options at each expiry asked for (6121,
 * yyyyMMdd): a 6040=209 market data message with a tick "expiry=yyyyMMdd" (6119) and its
 * volatility in percent (6120) for each expiry that the contract has options at. The market prices
 * every option at its underlying's volatility. An unknown contract gets the reason in 58.
 */
public class ExpiryVolatility implements Answer {
	public int type() {
		return 219;
	}

	public void answer(Request request, Session session) {
		int conid = (int) request.number(6008, 0);
		Contract contract = session.server().market().get(conid);
		Reply reply = new Reply(209).add(6008, Integer.valueOf(conid));
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		for (String expiry : request.all(6121)) {
			if (Market.optionExpiries().contains(expiry)) {
				reply.add(6119, "expiry=" + expiry).price(6120, Market.volatility(contract) * 100);
			}
		}
		session.send(reply);
	}
}
