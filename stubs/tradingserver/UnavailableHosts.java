// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * 6040=54, the hosts a client reports unavailable (6364) beside its base host (6365): logged with
 * the user who reports them.
 */
public class UnavailableHosts implements Answer {
	public int type() {
		return 54;
	}

	public void answer(Request request, Session session) {
		String base = request.has(6365) && request.get(6365).length() > 0 ? request.get(6365) : "the connected host";
		TradingServer.log(session.user() + " reports unavailable hosts " + request.get(6364) + " (base: " + base + ")");
	}
}
