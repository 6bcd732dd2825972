// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=206, the indicative contract of a contract (48): the server lists every contract it knows
 * on its own, so a known one needs none (an answer without 48); an unknown one gets 58.
 */
public class IndicativeContract implements Answer {
	public int type() {
		return 206;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(206);
		session.send(contract == null ? reply.add(58, Market.UNKNOWN) : reply);
	}
}
