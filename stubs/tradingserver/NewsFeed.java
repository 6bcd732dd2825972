// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 6040=218, the news of a contract (48) as an RSS 2.0 document in 6301, on one line: headlines
 * on the contract's own prices (the move of the day, the day's range, the volume), dated now. An
 * unknown contract gets the reason in 58.
 */
public class NewsFeed implements Answer {
	public int type() {
		return 218;
	}

	public void answer(Request request, Session session) {
		Contract contract = session.server().market().get((int) request.number(48, 0));
		Reply reply = request.reply(218);
		if (contract == null) {
			session.send(reply.add(58, Market.UNKNOWN));
			return;
		}
		Market.Quote q = session.server().market().quote(contract);
		double move = q.close == 0 ? 0 : (q.last - q.close) / q.close * 100;
		long now = System.currentTimeMillis();
		String s = contract.symbol;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
		xml.append("<title>").append(s).append(" news</title><link>http://localhost/news/").append(s)
				.append("</link><description>News of ").append(contract.description()).append("</description>");
		item(xml, s, "move", now, s + (move >= 0 ? " up " : " down ") + TradingServer.format(Math.abs(move)) + "% at "
				+ TradingServer.format(q.last), "Last " + TradingServer.format(q.last) + ", previous close " + TradingServer.format(q.close) + ".");
		item(xml, s, "range", now - 60000, s + " trades between " + TradingServer.format(q.low) + " and " + TradingServer.format(q.high),
				"Opened at " + TradingServer.format(q.open) + "; bid " + TradingServer.format(q.bid) + ", ask " + TradingServer.format(q.ask) + ".");
		item(xml, s, "volume", now - 120000, s + " volume " + q.volume + " shares", "Volume so far today: " + q.volume + ".");
		session.send(reply.add(6301, xml.append("</channel></rss>")));
	}

	private static void item(StringBuilder xml, String symbol, String kind, long time, String title, String text) {
		SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
		rfc822.setTimeZone(TimeZone.getTimeZone("UTC"));
		String link = "http://localhost/news/" + symbol + "/" + kind + "/" + time / 60000;
		xml.append("<item><title>").append(title).append("</title><link>").append(link).append("</link><guid>").append(link)
				.append("</guid><description>").append(text).append("</description><pubDate>").append(rfc822.format(new Date(time)))
				.append("</pubDate></item>");
	}
}
