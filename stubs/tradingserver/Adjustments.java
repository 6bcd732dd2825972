// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;

/**
 * 6040=241, the price adjustments of a contract (6008) from one day to another (916, 917,
 * yyyyMMdd): a stock's quarterly dividends (as DividendSchedule pays them) that fall in the span,
 * each as its day (6310), amount (6311), currency (15) and payment type (6312, REGULAR). The
 * stand-in has no splits, so no other adjustments. An unknown contract gets 58.
 */
public class Adjustments implements Answer {
	public int type() {
		return 241;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		Contract contract = market.get((int) request.number(6008, 0));
		Reply reply = request.reply(241);
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		String from = request.get(916) == null ? "" : request.get(916);
		String to = request.get(917) == null ? "99999999" : request.get(917);
		double amount = contract.secType.equals("STK") ? DividendSchedule.amount(contract, market.quote(contract).close) : 0;
		Calendar day = DividendSchedule.firstDay(contract);
		while (amount > 0 && Market.format(day).compareTo(from) >= 0) {
			day.add(Calendar.MONTH, -3);
		}
		for (; amount > 0 && Market.format(day).compareTo(to) <= 0; day.add(Calendar.MONTH, 3)) {
			if (Market.format(day).compareTo(from) >= 0) {
				reply.add(6310, Market.format(day)).price(6311, amount).add(15, contract.currency).add(6312, "REGULAR");
			}
		}
		session.send(reply);
	}
}
