// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=204, a contract asked for by its id (48) or by its description (55 symbol, 167 type, 541
 * expiry, 202 strike, 201 right: 1 call, 0 put, 15 currency): the contract's fields (see
 * Contract.addTo) and the exchanges an order for it can go to (6653, see Contract.validExchanges),
 * or the reason in 58 when there is none.
 */
public class ContractDetails implements Answer {
	public int type() {
		return 204;
	}

	public void answer(Request request, Session session) {
		Contract contract = find(request, session.server().market());
		Reply reply = request.reply(204);
		session.send(contract == null ? reply.add(58, Market.UNKNOWN) : contract.addTo(reply).add(6653, contract.validExchanges()));
	}

	/** The contract that the request names by id (48) or by its fields; null when unknown. */
	static Contract find(Request request, Market market) {
		if (request.has(48) && !request.has(55)) {
			return market.get((int) request.number(48, 0));
		}
		String right = request.get(201);
		return market.find(request.get(55), request.get(167), request.get(541), request.number(202, 0), "1".equals(right) ? 'C' : "0".equals(right) ? 'P' : ' ', request.get(15));
	}
}
