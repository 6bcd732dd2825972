// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 6040=212, the contracts of one type for a symbol, as jclient.ContractRequest asks for them (6556
 * its id, 55 the symbol, 167 the type, 541 the expiry or its start, none for all): the options of
 * the stock or index, the futures of each quarterly expiry, or the one undated contract; or the
 * contract of the id in 48. One
 * answer lists them, each starting at its 48 (see Contract.addTo); none found gets 58.
 */
public class ContractList implements Answer {
	public int type() {
		return 212;
	}

	public void answer(Request request, Session session) {
		Market market = session.server().market();
		String type = request.get(167) == null ? "STK" : request.get(167).trim().toUpperCase();
		String expiry = request.get(541);
		List<Contract> found = new ArrayList<Contract>();
		if (request.has(48)) {
			Contract contract = market.get((int) request.number(48, 0));
			if (contract != null) {
				found.add(contract);
			}
		} else if (type.equals("OPT")) {
			Contract underlying = market.find(request.get(55), "STK", null, 0, ' ', null);
			if (underlying != null) {
				found.addAll(market.chain(underlying, expiry));
			}
		} else if (type.equals("FUT")) {
			for (String date : Market.futureExpiries()) {
				Contract future = market.find(request.get(55), "FUT", date, 0, ' ', null);
				if (future != null && (expiry == null || date.startsWith(expiry))) {
					found.add(future);
				}
			}
		} else {
			Contract contract = market.find(request.get(55), type, expiry, 0, ' ', request.get(15));
			if (contract != null) {
				found.add(contract);
			}
		}
		Reply reply = request.reply(212);
		if (found.isEmpty()) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		for (Contract contract : found) {
			contract.addTo(reply);
		}
		session.send(reply);
	}
}
