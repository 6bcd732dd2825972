// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 6040=72, the user's executions from 6536 to 6537 (as jfix.TradeRequest writes them, the
 * request's id in 6556): one 6040=123 message each, under the request's id in 6529, then 6040=72
 * with the count in 6203.
 */
public class Trades implements Answer {
	public int type() {
		return 72;
	}

	public void answer(Request request, Session session) {
		Date from = parse(request.get(6536), new Date(0));
		Date to = parse(request.get(6537), new Date(Long.MAX_VALUE));
		Book book = session.server().book();
		int count = 0;
		for (Book.Execution execution : book.executions(session.user(), from, to)) {
			session.send(book.execution(execution, request.get(6556)));
			count++;
		}
		session.send(request.reply(72).add(6203, Integer.valueOf(count)));
	}

	/** Reads the first date-like digits of the text (yyyyMMdd, with an optional time), in UTC as the client writes them. */
	static Date parse(String text, Date fallback) {
		String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
		try {
			if (digits.length() >= 14) {
				return utc("yyyyMMddHHmmss").parse(digits.substring(0, 14));
			}
			return digits.length() >= 8 ? utc("yyyyMMdd").parse(digits.substring(0, 8)) : fallback;
		} catch (ParseException e) {
			return fallback;
		}
	}

	/** A format of the pattern in UTC, the zone of the protocol's times (see Book.execution). */
	static SimpleDateFormat utc(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}
}
