// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=214, the company fundamentals of a stock (48), as the text of generic tick 258 in 6301:
 * name=value pairs separated by ';'. The earnings multiple, shares, beta and book multiple come
 * from the symbol, the rest from them and the stock's prices; the yield is the one its dividends
 * (DividendSchedule) pay. Another contract gets the reason in 58.
 */
public class Fundamentals implements Answer {
	public int type() {
		return 214;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(214);
		if (contract == null || !contract.secType.equals("STK")) {
			session.send(reply.add(58, contract == null ? Market.UNKNOWN : "No fundamentals for " + contract.description()));
			return;
		}
		Market.Quote quote = session.server().market().quote(contract);
		int hash = contract.symbol.hashCode() & 0x7fffffff;
		double pe = 8 + hash % 33;
		double shares = 50 + hash % 2000;
		StringBuilder text = new StringBuilder();
		text.append("Price=").append(TradingServer.format(quote.last));
		text.append(";EPS (TTM)=").append(TradingServer.format(quote.last / pe));
		text.append(";P/E=").append(TradingServer.format(pe));
		text.append(";Shares out (M)=").append(TradingServer.format(shares));
		text.append(";Market cap (M)=").append(TradingServer.format(quote.last * shares));
		text.append(";Dividend yield %=").append(hash % 5);
		text.append(";Beta=").append(TradingServer.format(0.5 + (hash % 150) / 100.0));
		text.append(";Price/Book=").append(TradingServer.format(1 + (hash % 90) / 10.0));
		text.append(";52 week high=").append(TradingServer.format(Math.max(quote.high, quote.close * (1.1 + (hash % 30) / 100.0))));
		text.append(";52 week low=").append(TradingServer.format(Math.min(quote.low, quote.close * (0.9 - (hash % 30) / 100.0))));
		session.send(reply.add(6301, text));
	}
}
