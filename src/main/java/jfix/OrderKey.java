/*
 * Keys a security for grouping its orders by value: equals and hashCode use the same four fields,
 * treating nulls alike, so keys work in hash maps and sets.
 */
package jfix;

/**
 * Identifies the orders of one security: its id, exchange, type and currency. Keys with equal
 * fields are equal.
 */
public final class OrderKey {
	private final String securityId;
	private final String securityExchange;
	private final SecType securityType;
	private final String currency;

	public OrderKey(String securityId, String securityExchange, SecType securityType, String currency) {
		this.securityId = securityId;
		this.securityExchange = securityExchange;
		this.securityType = securityType;
		this.currency = currency;
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test also rejects null.
		if (!(o instanceof OrderKey)) {
			return false;
		}
		OrderKey other = (OrderKey) o;
		// The type is compared with ==, so keys match only when they hold the same SecType
		// instance.
		return same(securityId, other.securityId) && same(securityExchange, other.securityExchange)
				&& securityType == other.securityType && same(currency, other.currency);
	}

	private static boolean same(Object a, Object b) {
		// Two nulls count as equal.
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// A null field contributes 0, matching how same treats nulls.
		int h = securityId == null ? 0 : securityId.hashCode();
		h = h * 31 + (securityExchange == null ? 0 : securityExchange.hashCode());
		h = h * 31 + (securityType == null ? 0 : securityType.hashCode());
		return h * 31 + (currency == null ? 0 : currency.hashCode());
	}

	@Override
	public String toString() {
		// A null field prints as "null".
		return securityId + "@" + securityExchange + " " + securityType + " " + currency;
	}
}
