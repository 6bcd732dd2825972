// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 6040=207, the history of a contract (6008) up to a time (60, yyyyMMdd-HH:mm:ss, now by default):
 * the bar length in seconds (6061, a day by default), the number of bars (6062, 100 by default, at
 * most 2000) and what the bars show (6063: TRADES, the default, PRICE_HISTORY,
 * OPTION_IMPLIED_VOLATILITY or HISTORICAL_VOLATILITY_days; OPTION_PRICES asks instead for the
 * prices of the contract's options at the last bar, see OptionPrices). One answer whose
 * bars follow one another, oldest first, each starting at its time (60, yyyyMMdd-HH:mm:ss) with
 * open (1025), high (332), low (333), close (31) and volume (387). The prices walk back from the
 * current price with the contract's volatility, the same walk for the same contract and bar
 * length; a historical volatility is the annualized deviation of the walk's returns over the bars
 * of as many days, an implied one the contract's volatility moved by the walk (both in percent).
 */
public class HistoricalBars implements Answer {
	public int type() {
		return 207;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		Contract contract = market.get((int) request.number(6008, request.number(48, 0)));
		Reply reply = request.reply(207);
		int seconds = (int) request.number(6061, 86400);
		int count = (int) Math.min(2000, request.number(6062, 100));
		if (contract == null || seconds <= 0 || count <= 0) {
			session.send(reply.add(58, contract == null ? Market.UNKNOWN : "No bars of " + seconds + " seconds, " + count + " bars"));
			return;
		}
		reply.add(6008, Integer.valueOf(contract.conid));
		String show = request.get(6063) == null ? "TRADES" : request.get(6063);
		String days = show.replaceAll("\\D", "");
		int window = show.startsWith("HISTORICAL_VOLATILITY_") ? Math.max(2, (int) ((days.length() == 0 ? 30 : Integer.parseInt(days)) * 86400L / seconds)) : 0;
		double step = Market.volatility(contract) * Math.sqrt(seconds / (252 * 23400.0));
		Random random = new Random(contract.conid * 31L + seconds);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
		long now = System.currentTimeMillis() / 1000 / seconds * seconds;
		long end = Math.min(now, until(format, request.get(60), seconds));
		int skip = (int) ((now - end) / seconds);
		double[] close = new double[count + window + skip];
		close[close.length - 1] = market.quote(contract).last;
		for (int i = close.length - 2; i >= 0; i--) {
			close[i] = close[i + 1] * Math.exp(-step * random.nextGaussian());
		}
		if (show.equals("OPTION_PRICES")) {
			session.send(OptionPrices.add(reply, market, contract, close[close.length - 1 - skip], end));
			return;
		}
		for (int i = window; i < close.length - skip; i++) {
			double value = close[i];
			if (window > 0) {
				value = 100 * deviation(close, i - window, i) * Math.sqrt(252 * 23400.0 / seconds);
			} else if (show.equals("OPTION_IMPLIED_VOLATILITY")) {
				value = 100 * Market.volatility(contract) * close[i] / close[close.length - 1];
			}
			double open = i == window || window > 0 || !show.equals("TRADES") ? value : close[i - 1];
			double high = Math.max(open, value) * (1 + Math.abs(random.nextGaussian()) * step / 3);
			double low = Math.min(open, value) * (1 - Math.abs(random.nextGaussian()) * step / 3);
			reply.add(60, format.format(new Date((end - (long) (close.length - 1 - skip - i) * seconds) * 1000))).price(1025, round(contract, open, show)).price(332, round(contract, high, show))
					.price(333, round(contract, low, show)).price(31, round(contract, value, show)).add(387, Integer.valueOf(1000 + random.nextInt(100000)));
		}
		session.send(reply);
	}

	/** The start of the last bar before the time (yyyyMMdd-HH:mm:ss); the latest bar when none. */
	private static long until(SimpleDateFormat format, String time, int seconds) {
		try {
			return time == null ? Long.MAX_VALUE : (format.parse(time).getTime() / 1000 - 1) / seconds * seconds;
		} catch (java.text.ParseException e) {
			return Long.MAX_VALUE;
		}
	}

	/** Prices in cents (or pips), volatilities to two decimals. */
	private static double round(Contract contract, double value, String show) {
		return show.equals("TRADES") ? Market.round(contract, value) : Market.round(value);
	}

	/** The standard deviation of the log returns of the closes from..to. */
	static double deviation(double[] close, int from, int to) {
		double sum = 0, squares = 0;
		int n = to - from;
		for (int i = from + 1; i <= to; i++) {
			double r = Math.log(close[i] / close[i - 1]);
			sum += r;
			squares += r * r;
		}
		return Math.sqrt(Math.max(0, squares / n - (sum / n) * (sum / n)));
	}
}
