// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * 6040=231, a spread scan: the bull call spreads (of neighbouring strikes, for less than their
 * width) of an underlying (6008) at the first option expiry
 * on or after the date asked for (6121, yyyyMMdd), priced at the market and weighed against a move
 * of the underlying (8021, a fraction: 0.05 is a 5% rise, -0.05 a 5% drop) by the expiry. The
 * answer (6040=231, same 6556) names the expiry (6121) and, base64 in 96, the spreads: their count,
 * then for each its lower and upper strike and its statistics as the scanner reads them (doubles,
 * infinity as Float.MAX_VALUE). An unknown underlying gets the reason in 58.
 */
public class SpreadScan implements Answer {
	public int type() {
		return 231;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		Contract underlying = market.get((int) request.number(6008, 0));
		Reply reply = request.reply(231);
		if (underlying == null || underlying.isOption()) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		String asked = request.get(6121) == null ? "" : request.get(6121);
		String expiry = null;
		for (String date : Market.optionExpiries()) {
			expiry = date;
			if (date.compareTo(asked) >= 0) {
				break;
			}
		}
		List<Contract> calls = new ArrayList<Contract>();
		for (Contract option : market.chain(underlying, expiry)) {
			if (option.right == 'C') {
				calls.add(option);
			}
		}
		double spot = market.quote(underlying).last;
		double move = request.number(8021, 0);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// a spread that costs its width or more can gain nothing: it is left out
			ByteArrayOutputStream spreads = new ByteArrayOutputStream();
			DataOutputStream each = new DataOutputStream(spreads);
			int count = 0;
			for (int i = 0; i + 1 < calls.size(); i++) {
				Contract low = calls.get(i), high = calls.get(i + 1);
				double debit = market.quote(low).ask - market.quote(high).bid;
				if (debit < high.strike - low.strike) {
					each.writeDouble(low.strike);
					each.writeDouble(high.strike);
					write(each, market, spot, move, low, high, debit);
					count++;
				}
			}
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(count);
			out.write(spreads.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		session.send(reply.add(6121, expiry).add(96, Base64.getEncoder().encodeToString(bytes.toByteArray())));
	}

	/**
	 * The statistics of buying the lower call and selling the upper one at the market, per share
	 * (a loss negative): the underlying ends lognormal at the expiry, centred on the moved price for the
	 * forecast, on the forward for the market's view.
	 */
	private static void write(DataOutputStream out, Market market, double spot, double move, Contract low, Contract high, double debit) throws IOException {
		double t = Market.yearsTo(low.expiry);
		double vol = Market.volatility(low);
		double width = high.strike - low.strike;
		double breakEven = low.strike + debit;
		double forecast = Math.log(spot * (1 + move)) - vol * vol * t / 2;
		double implied = Math.log(spot) + (Market.RATE - vol * vol / 2) * t;
		double sd = vol * Math.sqrt(t);
		// expectation and spread of the profit under the forecast, over 200 equally likely prices
		double sum = 0, squares = 0;
		int n = 200;
		for (int k = 0; k < n; k++) {
			double price = Math.exp(forecast + sd * inverse((k + 0.5) / n));
			double profit = Math.min(Math.max(price - low.strike, 0), width) - debit;
			sum += profit;
			squares += profit * profit;
		}
		double mean = sum / n;
		double deviation = Math.sqrt(Math.max(squares / n - mean * mean, 0));
		out.writeDouble(width - debit);
		out.writeDouble(-debit);
		out.writeDouble(above(forecast, sd, high.strike));
		out.writeDouble(1 - above(forecast, sd, low.strike));
		out.writeDouble(above(forecast, sd, breakEven));
		out.writeDouble(1 - above(forecast, sd, breakEven));
		out.writeDouble(debit + mean);
		out.writeDouble(above(implied, sd, high.strike));
		out.writeDouble(1 - above(implied, sd, low.strike));
		out.writeDouble(above(implied, sd, breakEven));
		out.writeDouble(1 - above(implied, sd, breakEven));
		out.writeDouble(debit);
		out.writeDouble(market.delta(low) - market.delta(high));
		out.writeInt(1);
		out.writeDouble(breakEven);
		out.writeDouble(deviation == 0 ? Float.MAX_VALUE : mean / deviation);
	}

	/** The probability that the price ends above the level, its logarithm normal at the centre. */
	private static double above(double centre, double sd, double level) {
		return 1 - Market.cnd((Math.log(level) - centre) / sd);
	}

	/** The standard normal quantile of p, by bisection of the distribution. */
	private static double inverse(double p) {
		double lo = -8, hi = 8;
		for (int i = 0; i < 60; i++) {
			double mid = (lo + hi) / 2;
			if (Market.cnd(mid) < p) {
				lo = mid;
			} else {
				hi = mid;
			}
		}
		return (lo + hi) / 2;
	}
}
