// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 6040=130, jfix.OptionExerciseBrokerSuggestionRequest: with 6036=1, the exercise suggestions for
 * the call positions of the account in 1, under the request id 6529; without it (the end of the
 * subscription) nothing is sent. A call whose stock pays a dividend (DividendSchedule) before the
 * expiry that is larger than the call's time value is to be exercised when held (1) and is likely
 * assigned when sold (2); otherwise it is left alone (3) or not assigned (4). Each position comes
 * as 6008 conid, 8011=1, 6809 code, 6992 quantity. An account that is not the user's gets 58.
 */
public class ExerciseSuggestions implements Answer {
	public int type() {
		return 130;
	}

	public void answer(Request request, Session session) {
		if (request.number(6036, 0) != 1) {
			return;
		}
		Reply reply = request.reply(130);
		Book.Account account = session.server().book().account(session.user(), request.get(1));
		if (account == null) {
			session.send(reply.add(58, "No such account: " + request.get(1)));
			return;
		}
		reply.add(1, account.code);
		Market market = session.server().market();
		for (Book.Position position : new ArrayList<Book.Position>(account.positions.values())) {
			Contract call = position.contract;
			if (position.quantity == 0 || call.right != 'C' || call.underlying == null) {
				continue;
			}
			Market.Quote stock = market.quote(call.underlying);
			Market.Quote option = market.quote(call);
			double timeValue = (option.bid + option.ask) / 2 - Math.max(0, stock.last - call.strike);
			boolean early = dividendBefore(call, stock.close) > timeValue;
			int code = position.quantity > 0 ? (early ? 1 : 3) : (early ? 2 : 4);
			reply.add(6008, call.conid).add(8011, 1).add(6809, code).add(6992, (int) Math.abs(position.quantity));
		}
		session.send(reply);
	}

	/** The next dividend of the call's stock when it is paid before the expiry, else 0. */
	static double dividendBefore(Contract call, double close) {
		Contract stock = call.underlying;
		double amount = DividendSchedule.amount(stock, close);
		Calendar day = DividendSchedule.firstDay(stock);
		while (!day.after(new GregorianCalendar())) {
			day.add(Calendar.MONTH, 3);
		}
		return Market.format(day).compareTo(call.expiry) <= 0 ? amount : 0;
	}
}
