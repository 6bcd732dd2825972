/*
 * A value key for one group of a derivative definition, made of four strings that may each be
 * null. Equality covers all four fields, with two nulls counting as equal, so keys built from the
 * same strings find the same map entry. withExchange copies a key with only its exchange changed.
 */
package jfix;

/**
 * Identifies one group of a derivative definition: exchange, symbol, expiry and maturity.
 */
public class GroupKey {

	private final String exchange;
	private final String symbol;
	private final String expiry;
	private final String maturity;

	public GroupKey(String exchange, String symbol, String expiry, String maturity) {
		this.exchange = exchange;
		this.symbol = symbol;
		this.expiry = expiry;
		this.maturity = maturity;
	}

	public String getExchange() {
		return exchange;
	}

	/** The same group on another exchange. */
	public GroupKey withExchange(String exchange) {
		return new GroupKey(exchange, symbol, expiry, maturity);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GroupKey)) {
			return false;
		}
		GroupKey k = (GroupKey) o;
		return eq(exchange, k.exchange) && eq(symbol, k.symbol) && eq(expiry, k.expiry) && eq(maturity, k.maturity);
	}

	@Override
	public int hashCode() {
		int h = 0;
		// Folds the fields in a fixed order, with a null counting as 0, so keys equal under eq
		// always hash alike.
		for (String s : new String[] { exchange, symbol, expiry, maturity }) {
			h = h * 31 + (s == null ? 0 : s.hashCode());
		}
		return h;
	}

	@Override
	public String toString() {
		return exchange + ":" + symbol + ":" + expiry + ":" + maturity;
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
