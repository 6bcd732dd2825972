// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 6040=213, the head time stamp of a contract (6008): the start of the earliest bar that the
 * history of the contract goes back to (see HistoricalBars: at most 2000 bars of a day up to now),
 * in 60 (yyyyMMdd-HH:mm:ss); for an unknown contract the reason in 58.
 */
public class HeadTimestamp implements Answer {
	public int type() {
		return 213;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(6008, 0));
		Reply reply = request.reply(213);
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		long day = 86400;
		long head = (System.currentTimeMillis() / 1000 / day - 1999) * day;
		session.send(reply.add(6008, Integer.valueOf(contract.conid)).add(60, new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date(head * 1000))));
	}
}
