/*
 * Key for a position made of a contract object and an account, compared null-safely by both parts.
 * The hash is contract hash × 31 + account hash, and a null part counts as 0, so (null, null)
 * hashes to 0.
 */
package app;

/** Identifies a position: a contract (by symbol or conid) in an account. */
public final class PositionKey {
	private final Object contract;
	private final String account;

	public PositionKey(Object contract, String account) {
		this.contract = contract;
		this.account = account;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PositionKey)) {
			return false;
		}
		PositionKey other = (PositionKey) o;
		return (contract == null ? other.contract == null : contract.equals(other.contract))
				&& (account == null ? other.account == null : account.equals(other.account));
	}

	@Override
	public int hashCode() {
		return (contract == null ? 0 : contract.hashCode()) * 31 + (account == null ? 0 : account.hashCode());
	}

	@Override
	public String toString() {
		return contract + "@" + account;
	}
}
