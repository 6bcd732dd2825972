// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.GregorianCalendar;

/**
 * The answer to 6040=207 with 6063=OPTION_PRICES (see HistoricalBars): the price of each option of
 * the underlying at the close of a past day, in 48 its id and 31 its price. An option is priced
 * (Black-Scholes, at the market's rate, no dividends) from the underlying's price that day, the
 * days from that day to its expiry and the volatility that the deep book gives it for that day.
 */
final class OptionPrices {
	private OptionPrices() {
	}

	/** Adds the prices of the underlying's options on the day that starts at the time (seconds). */
	static Reply add(Reply reply, Market market, Contract underlying, double spot, long day) {
		int daysBack = (int) ((System.currentTimeMillis() / 1000 - day) / 86400);
		for (Contract option : market.chain(underlying, "")) {
			GregorianCalendar expiry = new GregorianCalendar(Integer.parseInt(option.expiry.substring(0, 4)), Integer.parseInt(option.expiry.substring(4, 6)) - 1, Integer.parseInt(option.expiry.substring(6, 8)));
			double t = Math.round((expiry.getTimeInMillis() / 1000 - day) / 86400.0) / 365.0;
			if (t <= 0) {
				continue;
			}
			double vol = DeepBook.impliedVolatility(underlying, option, spot, daysBack);
			double d1 = (Math.log(spot / option.strike) + (Market.RATE + vol * vol / 2) * t) / (vol * Math.sqrt(t));
			double d2 = d1 - vol * Math.sqrt(t);
			double call = spot * Market.cnd(d1) - option.strike * Math.exp(-Market.RATE * t) * Market.cnd(d2);
			double value = Market.round(option.right == 'C' ? call : call - spot + option.strike * Math.exp(-Market.RATE * t));
			if (value >= 0.01) {
				reply.add(48, Integer.valueOf(option.conid)).price(31, value);
			}
		}
		return reply;
	}
}
