// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 6040=202, a command to the price scan server (6559), URL-encoded in 58, under a session id
 * (6556). For cmd=SUBSCRIBE the server answers under the same 6556, with the answer URL-encoded in
 * 58: for each contract of conids=a,b a cmd=PUBLISH with the contract's theoretical price set (the
 * price, delta, gamma, vega and theta at 61 underlying prices, 30% around the underlying's last),
 * or a cmd=REJECT with the reason for an unknown contract. Other commands need no answer.
 */
public class PriceScan implements Answer {
	static final double HALF_RANGE = 0.3;
	static final int HALF_GRID_COUNT = 30;

	public int type() {
		return 202;
	}

	public void answer(Request request, Session session) {
		String sid = request.get(6556);
		String command = decode(request.get(58));
		if (sid == null || !"SUBSCRIBE".equals(field(command, "cmd"))) {
			return;
		}
		Market market = session.server().market();
		String conids = field(command, "conids");
		for (String item : conids == null ? new String[0] : conids.split(",")) {
			// a conid may carry its volatility after an @
			String id = item.split("@")[0].trim();
			Contract contract = id.matches("\\d+") ? market.get(Integer.parseInt(id)) : null;
			String text;
			if (contract == null) {
				text = "cmd=REJECT^SID=" + sid + "^conid=" + (id.matches("\\d+") ? id : "0") + "^reason=" + Market.UNKNOWN + "^;\r\n";
			} else {
				String xml = priceSet(market, contract);
				text = "cmd=PUBLISH^SID=" + sid + "^numBytes=" + xml.length() + "^;\r\n" + xml;
			}
			session.send(new Reply(202).add(6556, sid).add(58, encode(text)));
		}
	}

	/** The TPS element of the contract: its scans over the grid of its underlying's prices. */
	static String priceSet(Market market, Contract contract) {
		Contract underlying = contract.isOption() ? contract.underlying : contract;
		double spot = market.quote(underlying).last;
		StringBuilder ps = new StringBuilder("<PS>");
		StringBuilder delta = new StringBuilder("<DELTA>");
		StringBuilder gamma = new StringBuilder("<GAMMA>");
		StringBuilder vega = new StringBuilder("<VEGA>");
		StringBuilder theta = new StringBuilder("<THETA>");
		for (int i = -HALF_GRID_COUNT; i <= HALF_GRID_COUNT; i++) {
			double up = spot * (1 + HALF_RANGE * i / HALF_GRID_COUNT);
			double[] v = contract.isOption() ? option(contract, up) : new double[] { up, 1, 0, 0, 0 };
			point(ps, up, v[0]);
			point(delta, up, v[1]);
			point(gamma, up, v[2]);
			point(vega, up, v[3]);
			point(theta, up, v[4]);
		}
		return "<TPS cid=\"" + contract.conid + "\" ucid=\"" + underlying.conid + "\" timestamp=\"" + System.currentTimeMillis() + "\">"
				+ ps + "</PS>" + delta + "</DELTA>" + gamma + "</GAMMA>" + vega + "</VEGA>" + theta + "</THETA></TPS>";
	}

	/** Black-Scholes price, delta, gamma, vega (per point of volatility) and theta (per day) at the underlying price. */
	static double[] option(Contract option, double spot) {
		double t = Market.yearsTo(option.expiry);
		double vol = Market.volatility(option);
		double sqrtT = Math.sqrt(t);
		double d1 = (Math.log(spot / option.strike) + (Market.RATE + vol * vol / 2) * t) / (vol * sqrtT);
		double d2 = d1 - vol * sqrtT;
		double discount = option.strike * Math.exp(-Market.RATE * t);
		double pdf = Math.exp(-d1 * d1 / 2) / Math.sqrt(2 * Math.PI);
		boolean call = option.right == 'C';
		double price = call ? spot * Market.cnd(d1) - discount * Market.cnd(d2) : discount * Market.cnd(-d2) - spot * Market.cnd(-d1);
		double delta = call ? Market.cnd(d1) : Market.cnd(d1) - 1;
		double gamma = pdf / (spot * vol * sqrtT);
		double vega = spot * pdf * sqrtT / 100;
		double theta = (-spot * pdf * vol / (2 * sqrtT) - (call ? 1 : -1) * Market.RATE * discount * Market.cnd(call ? d2 : -d2)) / 365;
		return new double[] { price, delta, gamma, vega, theta };
	}

	private static void point(StringBuilder scan, double up, double ip) {
		scan.append("<PP up=\"").append(TradingServer.format(up)).append("\" ip=\"").append(TradingServer.format(ip)).append("\"/>");
	}

	/** The value of the field in a command of tag=value fields separated by ^ and ended by ;. */
	static String field(String command, String tag) {
		int end = command.indexOf(';');
		for (String field : (end < 0 ? command : command.substring(0, end)).split("\\^")) {
			int eq = field.indexOf('=');
			if (eq > 0 && field.substring(0, eq).trim().equals(tag)) {
				return field.substring(eq + 1);
			}
		}
		return null;
	}

	static String decode(String text) {
		try {
			return text == null ? "" : URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
