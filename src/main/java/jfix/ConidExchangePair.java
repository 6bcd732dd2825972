package jfix;

/**
 * A contract id with the exchange it is wanted on.
 */
public class ConidExchangePair implements jxmlable.DontObfuscate {

	private final int conid;
	private final String exchange;

	/** For the settings reader, which sets the fields. */
	private ConidExchangePair() {
		this(0, null);
	}

	public ConidExchangePair(int conid, String exchange) {
		this.conid = conid;
		this.exchange = exchange;
	}

	/** A plain pair with the id and exchange of the given one. */
	public ConidExchangePair(ConidExchangePair pair) {
		this(pair.getConid(), pair.getExchange());
	}

	public int getConid() {
		return conid;
	}

	public String getExchange() {
		return exchange;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConidExchangePair)) {
			return false;
		}
		ConidExchangePair other = (ConidExchangePair) o;
		return conid == other.conid && (exchange == null ? other.exchange == null : exchange.equals(other.exchange));
	}

	@Override
	public int hashCode() {
		return conid * 31 + (exchange == null ? 0 : exchange.hashCode());
	}

	@Override
	public String toString() {
		return conid + "@" + exchange;
	}
}
