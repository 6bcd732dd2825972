// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 6040=211, the default contracts of a new user's first quote matrix (6556 its id): the stocks,
 * futures and currency pairs that the market knows, the most traded first, at most ten; the
 * answer lists them as Contracts does (each from its 48).
 */
public class DefaultTickers implements Answer {
	private static final int MAX = 10;

	public int type() {
		return 211;
	}

	public void answer(Request request, Session session) {
		final Market market = session.server().market();
		List<Contract> found = new ArrayList<Contract>();
		for (Contract contract : market.known()) {
			if (contract.secType.equals("STK") || contract.secType.equals("FUT") || contract.secType.equals("CASH")) {
				found.add(contract);
			}
		}
		Collections.sort(found, new Comparator<Contract>() {
			public int compare(Contract a, Contract b) {
				return Long.compare(market.quote(b).volume, market.quote(a).volume);
			}
		});
		Reply reply = request.reply(211);
		for (Contract contract : found.subList(0, Math.min(MAX, found.size()))) {
			contract.addTo(reply);
		}
		session.send(reply);
	}
}
