package jcolumn.portfolio;

/**
 * The key of a section's total of the values of long (or short) positions, over all accounts or
 * one.
 */
final class Aggregate {

	private final boolean longSide;
	private final Object account;

	/** @param account the account whose positions count, or null for all */
	Aggregate(boolean longSide, Object account) {
		this.longSide = longSide;
		this.account = account;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Aggregate && ((Aggregate) o).longSide == longSide
				&& (account == null ? ((Aggregate) o).account == null : account.equals(((Aggregate) o).account));
	}

	@Override
	public int hashCode() {
		return (longSide ? 3 : 2) + (account == null ? 0 : 31 * account.hashCode());
	}
}
