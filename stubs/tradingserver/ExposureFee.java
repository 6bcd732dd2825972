// Stand-in for the trading server, which can't be had here: see TradingServer. The risk server
// that answers on-demand queries can't be had either; of its queries this answers the exposure
// fee alone. Rule: the fee is 0.1% of the gross value of the positions in the query (quantity
// times the mark price given, else the stand-in's last price, times the multiplier) plus the cash
// borrowed (its negative balances), amounts added as they are, in no currency converted.
package tradingserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 6040=201, an on-demand risk query (its id in 6556, its URL-encoded URL and query in 58): a
 * PortfolioSync query of the exposure fee (request=exposureFee) is answered under the same 6556
 * with "Overall,fee" and a line end, URL-encoded, in 58; other queries stay unanswered.
 */
public class ExposureFee implements Answer {
	static final double RATE = 0.001;
	private static final Pattern POSITION = Pattern.compile("<Position conid=\"(\\d+)\"(?: markPrice=\"([^\"]*)\")?>([^<]*)</Position>");
	private static final Pattern MONEY = Pattern.compile("<Money currency=\"[^\"]*\">([^<]*)</Money>");

	public int type() {
		return 201;
	}

	public void answer(Request request, Session session) {
		String query = PriceScan.decode(request.get(58));
		if (!query.contains("request=exposureFee")) {
			TradingServer.log("no risk server for " + request);
			return;
		}
		double exposure = 0;
		for (Matcher m = POSITION.matcher(query); m.find();) {
			Contract contract = session.server().market().get(Integer.parseInt(m.group(1)));
			if (contract != null) {
				double price = m.group(2) != null ? Double.parseDouble(m.group(2)) : session.server().market().quote(contract).last;
				exposure += Math.abs(Double.parseDouble(m.group(3)) * price * contract.multiplier);
			}
		}
		for (Matcher m = MONEY.matcher(query); m.find();) {
			exposure += Math.max(0, -Double.parseDouble(m.group(1)));
		}
		session.send(request.reply(201).add(58, PriceScan.encode("Overall," + TradingServer.format(exposure * RATE) + "\n")));
	}
}
