// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

/**
 * 6040=215, the daily closes of a contract (48) over the last year, oldest first, in 6302 as
 * yyyyMMdd:close pairs separated by ';'; an unknown contract gets the reason in 58. The closes are
 * a walk back from the contract's last price, the same for a contract each time it is asked
 * (seeded by its id), over the weekdays of the year.
 */
public class History implements Answer {
	public int type() {
		return 215;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(215);
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		Random random = new Random(contract.conid);
		double vol = Market.volatility(contract) / Math.sqrt(252);
		double drift = ((contract.conid % 21) - 6) / 100.0 / 252;
		List<String> days = new ArrayList<String>();
		List<Double> closes = new ArrayList<Double>();
		double close = session.server().market().quote(contract).last;
		Calendar day = new GregorianCalendar();
		Calendar start = new GregorianCalendar();
		start.add(Calendar.YEAR, -1);
		while (day.after(start)) {
			int weekday = day.get(Calendar.DAY_OF_WEEK);
			if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
				days.add(0, Market.format(day));
				closes.add(0, Double.valueOf(Market.round(contract, close)));
				close = close / Math.exp(drift + vol * random.nextGaussian());
			}
			day.add(Calendar.DAY_OF_MONTH, -1);
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < days.size(); i++) {
			text.append(i == 0 ? "" : ";").append(days.get(i)).append(':').append(TradingServer.format(closes.get(i).doubleValue()));
		}
		session.send(reply.add(6302, text));
	}
}
