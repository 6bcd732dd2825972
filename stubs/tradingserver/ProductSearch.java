// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 6040=216, the products that match a text (55): the stock, index, front future and fund of that
 * symbol, or the currency pair it writes, as far as the market knows them, then the known
 * contracts whose symbol starts with the text; options are not listed. The answer has them in
 * 6304 as symbol:type:description entries separated by ';', at most ten; none gets the reason
 * in 58.
 */
public class ProductSearch implements Answer {
	private static final int MAX = 10;

	public int type() {
		return 216;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		String text = request.get(55) == null ? "" : request.get(55).trim().toUpperCase();
		Map<String, Contract> found = new LinkedHashMap<String, Contract>();
		for (String type : new String[] { "STK", "IND", "FUT", "FUND", "CASH" }) {
			add(found, market.find(text, type, null, 0, ' ', null));
		}
		List<Contract> known = market.known();
		for (Contract contract : known) {
			if (text.length() > 0 && !contract.isOption() && contract.symbol.startsWith(text)) {
				add(found, contract);
			}
		}
		Reply reply = request.reply(216);
		if (found.isEmpty()) {
			session.send(reply.add(58, "No products match " + text));
			return;
		}
		StringBuilder products = new StringBuilder();
		List<Contract> list = new ArrayList<Contract>(found.values());
		for (int i = 0; i < list.size() && i < MAX; i++) {
			Contract c = list.get(i);
			products.append(i == 0 ? "" : ";").append(c.symbol).append(':').append(c.secType).append(':').append(c.description());
		}
		session.send(reply.add(6304, products));
	}

	private static void add(Map<String, Contract> found, Contract contract) {
		if (contract != null) {
			found.put(contract.symbol + "|" + contract.secType, contract);
		}
	}
}
