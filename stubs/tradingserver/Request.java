// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A message of the client: its tag=value fields (separated by SOH), in order, a tag may repeat. */
public class Request {
	private final String line;
	private final Map<Integer, List<String>> fields = new LinkedHashMap<Integer, List<String>>();

	public Request(String line) {
		this.line = line;
		for (String token : line.split("\u0001")) {
			int eq = token.indexOf('=');
			if (eq > 0 && token.substring(0, eq).trim().matches("\\d+")) {
				Integer tag = Integer.valueOf(token.substring(0, eq).trim());
				if (!fields.containsKey(tag)) {
					fields.put(tag, new ArrayList<String>());
				}
				fields.get(tag).add(token.substring(eq + 1));
			}
		}
	}

	/** The message type, tag 6040; -1 when there is none. */
	public int type() {
		return (int) number(6040, -1);
	}

	/** The first value of the tag, or null. */
	public String get(int tag) {
		List<String> values = fields.get(Integer.valueOf(tag));
		return values == null ? null : values.get(0);
	}

	/** All values of a repeated tag, in order (empty when absent). */
	public List<String> all(int tag) {
		List<String> values = fields.get(Integer.valueOf(tag));
		return values == null ? new ArrayList<String>() : values;
	}

	public boolean has(int tag) {
		return fields.containsKey(Integer.valueOf(tag));
	}

	/** The value as a number, or the fallback when absent or not a number. */
	public double number(int tag, double fallback) {
		try {
			String v = get(tag);
			return v == null ? fallback : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The reply to this request: its type and its request id (6556 or 6529, as it was asked). */
	public Reply reply(int type) {
		Reply reply = new Reply(type);
		if (has(6556)) {
			reply.add(6556, get(6556));
		} else if (has(6529)) {
			reply.add(6529, get(6529));
		}
		return reply;
	}

	@Override
	public String toString() {
		return line.replace('\u0001', '|');
	}
}
