// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/** A message to the client: tag=value fields, each ended by SOH, sent as one line. */
public class Reply {
	private final StringBuilder text = new StringBuilder();

	/** A message of the type (tag 6040). */
	public Reply(int type) {
		add(6040, Integer.valueOf(type));
	}

	/** Adds the field; a null value leaves it out. */
	public Reply add(int tag, Object value) {
		if (value != null) {
			text.append(tag).append('=').append(value).append('\u0001');
		}
		return this;
	}

	/** Adds a price or amount with at most 4 decimals. */
	public Reply price(int tag, double value) {
		return add(tag, TradingServer.format(value));
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
