// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * 6040=217, the analysts' consensus on a stock (48), in 6305 as records separated by ';' (see the
 * client's ConsensusData): a label and a note, the estimates of its EPS, dividend and revenue for
 * the fiscal years from two back to two ahead and the next four quarters, with their statistics
 * (count, high, low, mean, median, deviation; the mean also a week and some months back), what
 * the past years reported, a price target, and the ratings. The earnings multiple is the one that
 * the fundamentals (Fundamentals) give, the rest is drawn the same for a stock each time (seeded
 * by its id). Another contract gets the reason in 58.
 */
public class Consensus implements Answer {
	private static final String[] MEAN_PERIODS = { "1WA", "1MA", "2MA", "6MA", "12MA" };

	public int type() {
		return 217;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(217);
		if (contract == null || !contract.secType.equals("STK")) {
			session.send(reply.add(58, contract == null ? Market.UNKNOWN : "No consensus for " + contract.description()));
			return;
		}
		int hash = contract.symbol.hashCode() & 0x7fffffff;
		Random random = new Random(contract.conid);
		double price = session.server().market().quote(contract).last;
		int analysts = 5 + hash % 20;
		double growth = ((hash % 15) - 3) / 100.0;
		double eps = price / (8 + hash % 33);
		double[] perShare = { eps, price * (hash % 5) / 100.0, eps * (20 + hash % 40) };
		String[] names = { "EPS", "DPS", "REVENUE" };
		StringBuilder out = new StringBuilder();
		out.append("L,CONSENSUS,").append(contract.symbol).append(" (").append(analysts).append(" analysts)");
		out.append(";N,General Note,Estimates of ").append(analysts).append(" analysts|Per share figures in ").append(contract.currency);
		int year = new GregorianCalendar().get(Calendar.YEAR);
		int month = new GregorianCalendar().get(Calendar.MONTH) + 1;
		for (int f = 0; f < names.length; f++) {
			out.append(";E,").append(names[f]).append(",M");
			for (int y = year - 2; y <= year + 2; y++) {
				out.append(";V,A,").append(y).append(",12,").append(y).append(",4");
				stats(out, perShare[f] * Math.pow(1 + growth, y - year), analysts, random);
			}
			int quarterMonth = (month + 2) / 3 * 3;
			for (int q = 0; q < 4; q++) {
				int m = (quarterMonth + 3 * q - 1) % 12 + 1;
				int y = year + (quarterMonth + 3 * q - 1) / 12;
				out.append(";V,Q,").append(y).append(',').append(m).append(',').append(y).append(',').append(m / 3);
				stats(out, perShare[f] / 4 * Math.pow(1 + growth, y - year), analysts, random);
			}
			out.append(";X,").append(names[f]);
			for (int y = year - 2; y < year; y++) {
				double reported = perShare[f] * Math.pow(1 + growth, y - year) * (1 + 0.05 * random.nextGaussian());
				out.append(";V,A,").append(y).append(",12,").append(y).append(",4,").append(TradingServer.format(reported));
			}
		}
		out.append(";U,TargetPrice,M");
		stats(out, price * (1 + growth + 0.1), analysts, random);
		double rating = 1 + (hash % 40) / 10.0;
		out.append(";R,;C,MeanRating");
		for (String period : new String[] { "CURR", "1WA", "1MA", "2MA", "12MA" }) {
			out.append(";Z,").append(period).append(',').append(TradingServer.format(Math.min(5, Math.max(1, rating + 0.2 * random.nextGaussian()))));
		}
		String[] ratings = { "Buy", "Outperform", "Hold", "Underperform", "Sell" };
		for (int r = 0; r < ratings.length; r++) {
			out.append(";R,").append(ratings[r]).append(";C,").append(ratings[r]);
			int count = Math.max(0, (int) Math.round(analysts / 5.0 * (1 - Math.abs(r + 1 - rating) / 2) + random.nextInt(2)));
			for (String period : new String[] { "CURR", "1WA", "1MA", "2MA", "12MA" }) {
				out.append(";Z,").append(period).append(',').append(count);
			}
		}
		session.send(reply.add(6305, out));
	}

	/** The statistics of estimates around the mean: count, high, low, mean, median, deviation, and the mean back in time. */
	private static void stats(StringBuilder out, double mean, int analysts, Random random) {
		double deviation = Math.abs(mean) * (0.03 + 0.07 * random.nextDouble());
		out.append(";S,NumOfEst,CURR,").append(analysts);
		out.append(";S,High,CURR,").append(TradingServer.format(mean + 2 * deviation));
		out.append(";S,Low,CURR,").append(TradingServer.format(mean - 2 * deviation));
		out.append(";S,Mean,CURR,").append(TradingServer.format(mean));
		for (String period : MEAN_PERIODS) {
			out.append(";S,Mean,").append(period).append(',').append(TradingServer.format(mean * (1 + 0.02 * random.nextGaussian())));
		}
		out.append(";S,Median,CURR,").append(TradingServer.format(mean + deviation * random.nextGaussian() / 3));
		out.append(";S,StdDev,CURR,").append(TradingServer.format(deviation));
	}
}
