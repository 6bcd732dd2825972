// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 6040=210, the projected dividends of a stock (48): the quarterly payments of the next year in 6300, date:amount
 * pairs (yyyyMMdd) separated by ';'. The yield (0 to 4%) and the payment day come from the symbol;
 * a stock of no yield, or another contract, gets the reason in 58.
 */
public class DividendSchedule implements Answer {
	public int type() {
		return 210;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(210);
		if (contract == null || !contract.secType.equals("STK")) {
			session.send(reply.add(58, contract == null ? Market.UNKNOWN : "No dividends for " + contract.description()));
			return;
		}
		int hash = contract.symbol.hashCode() & 0x7fffffff;
		double yield = (hash % 5) / 100.0;
		if (yield == 0) {
			session.send(reply.add(58, contract.symbol + " pays no dividend"));
			return;
		}
		double amount = Market.round(session.server().market().quote(contract).close * yield / 4);
		Calendar day = new GregorianCalendar();
		day.set(Calendar.DAY_OF_MONTH, 1 + hash % 28);
		day.set(Calendar.MONTH, day.get(Calendar.MONTH) / 3 * 3 + (hash / 28) % 3);
		StringBuilder payments = new StringBuilder();
		for (int i = 0; i < 5; i++, day.add(Calendar.MONTH, 3)) {
			if (day.after(new GregorianCalendar())) {
				payments.append(payments.length() == 0 ? "" : ";").append(Market.format(day)).append(':').append(TradingServer.format(amount));
			}
		}
		session.send(reply.add(6300, payments));
	}
}
