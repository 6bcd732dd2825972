// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 6040=210, the projected dividends of a stock (48): the quarterly payments of the next year in 6300, date:amount
 * pairs (yyyyMMdd) separated by ';'. The yield (0 to 4%) and the payment day come from the symbol;
 * a stock of no yield has none (6300 empty), another contract gets the reason in 58.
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
		double amount = amount(contract, session.server().market().quote(contract).close);
		Calendar day = firstDay(contract);
		StringBuilder payments = new StringBuilder();
		for (int i = 0; i < 5; i++, day.add(Calendar.MONTH, 3)) {
			if (amount > 0 && day.after(new GregorianCalendar())) {
				payments.append(payments.length() == 0 ? "" : ";").append(Market.format(day)).append(':').append(TradingServer.format(amount));
			}
		}
		session.send(reply.add(6300, payments));
	}

	/** The quarterly amount of a stock at the close: a quarter of its yield (0 to 4%, from the symbol). */
	static double amount(Contract contract, double close) {
		int hash = contract.symbol.hashCode() & 0x7fffffff;
		return Market.round(close * (hash % 5) / 100.0 / 4);
	}

	/** The payment day of this quarter (from the symbol); the next ones follow every three months. */
	static Calendar firstDay(Contract contract) {
		int hash = contract.symbol.hashCode() & 0x7fffffff;
		Calendar day = new GregorianCalendar();
		day.set(Calendar.DAY_OF_MONTH, 1 + hash % 28);
		day.set(Calendar.MONTH, day.get(Calendar.MONTH) / 3 * 3 + (hash / 28) % 3);
		return day;
	}

	/**
	 * The dividends tick (59) of a stock: the dividends of the past and of the next twelve months,
	 * the day of the next payment (yyyyMMdd) and its amount; null for a stock of no yield.
	 */
	static String tick(Contract contract, double close) {
		double amount = amount(contract, close);
		if (amount <= 0) {
			return null;
		}
		Calendar day = firstDay(contract);
		while (!day.after(new GregorianCalendar())) {
			day.add(Calendar.MONTH, 3);
		}
		String year = TradingServer.format(Market.round(amount * 4));
		return year + "," + year + "," + Market.format(day) + "," + TradingServer.format(amount);
	}
}
