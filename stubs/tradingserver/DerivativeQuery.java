// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=5, the derivative query of jfix.ParamEntry (SymbolInfo): an underlying by symbol (55),
 * type (310) and slot (6457). The answer repeats them and lists the derivative types the
 * underlying offers in 6070, separated by ';': options for stocks and indexes, futures too for an
 * index whose symbol can name a future, with its primary exchange (6445) and currency (6654). An
 * unknown underlying gets 58, with its symbol.
 */
public class DerivativeQuery implements Answer {
	public int type() {
		return 5;
	}

	public void answer(Request request, Session session) {
		String type = request.get(310) == null ? "STK" : request.get(310);
		Contract underlying = session.server().market().find(request.get(55), type, null, 0, ' ', null);
		Reply reply = request.reply(5).add(55, request.get(55)).add(310, type).add(6457, request.get(6457));
		if (underlying == null || !(type.equals("STK") || type.equals("IND"))) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		boolean futures = type.equals("IND") && session.server().market().find(underlying.symbol, "FUT", null, 0, ' ', null) != null;
		session.send(reply.add(6070, futures ? "OPT;FUT" : "OPT").add(6445, underlying.exchange).add(6654, underlying.currency));
	}
}
