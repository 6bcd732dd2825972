// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * 6040=240, a deep book of the options of an underlying (6008) at the expiries in 541 (separated
 * by ';') as of a day (60, yyyyMMdd, today when none): one value for each option, in 48 its id
 * and 31 the value, of the kind in 6063: OptExImpliedVolatility (percent: the underlying's
 * volatility, higher away from the money and for later expiries, moved by a daily walk for past
 * days),
 * OptionOpenInterest (as the option's market data has it), OptionVolume (the day's contracts: a
 * tenth of the open interest, less away from the money), OptExInterestRate
 * (percent) and OptExDividend (none). An unknown underlying or kind gets 58.
 */
public class DeepBook implements Answer {
	public int type() {
		return 240;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		Contract underlying = market.get((int) request.number(6008, 0));
		String kind = request.get(6063) == null ? "" : request.get(6063);
		Reply reply = request.reply(240);
		if (underlying == null || !kind.matches("OptExImpliedVolatility|OptionOpenInterest|OptionVolume|OptExInterestRate|OptExDividend")) {
			session.send(reply.add(58, underlying == null ? Market.UNKNOWN : "No deep book of " + kind));
			return;
		}
		int daysBack = daysBack(request.get(60));
		double spot = market.quote(underlying).last;
		for (String expiry : (request.get(541) == null ? "" : request.get(541)).split(";")) {
			if (expiry.length() == 0) {
				continue;
			}
			for (Contract option : market.chain(underlying, expiry)) {
				double value;
				if (kind.equals("OptExImpliedVolatility")) {
					value = 100 * impliedVolatility(underlying, option, spot, daysBack);
				} else if (kind.equals("OptionOpenInterest")) {
					value = (option.conid % 50) * 100;
				} else if (kind.equals("OptionVolume")) {
					value = Market.dayVolume(option, spot);
				} else if (kind.equals("OptExInterestRate")) {
					value = 100 * Market.RATE;
				} else {
					value = 0;
				}
				reply.add(48, Integer.valueOf(option.conid)).price(31, value);
			}
		}
		session.send(reply);
	}

	/**
	 * The option's volatility daysBack days ago with its underlying at spot: the underlying's,
	 * higher away from the money and for later expiries, moved by a daily walk for past days.
	 */
	static double impliedVolatility(Contract underlying, Contract option, double spot, int daysBack) {
		double moneyness = Math.log(option.strike / spot);
		Random walk = new Random(underlying.conid * 31L + daysBack);
		return Market.volatility(option) * (1 + 2 * moneyness * moneyness) * (1 + Market.yearsTo(option.expiry) / 4) * (1 + (daysBack == 0 ? 0 : walk.nextGaussian() / 20));
	}

	/** Whole days from the day (yyyyMMdd...) back to today; 0 for today, a later day or none. */
	private static int daysBack(String day) {
		if (day == null || !day.matches("\\d{8}.*")) {
			return 0;
		}
		Calendar then = new GregorianCalendar(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
		return (int) Math.max(0, (System.currentTimeMillis() - then.getTimeInMillis()) / 86400000L);
	}
}
