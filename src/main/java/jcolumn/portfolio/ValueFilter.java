package jcolumn.portfolio;

/**
 * The key of a section's total of long (or short) quantities, over all accounts or one.
 */
final class ValueFilter {

	private final boolean longSide;
	private final Object account;

	/** @param account the account whose positions count, or null for all */
	ValueFilter(boolean longSide, Object account) {
		this.longSide = longSide;
		this.account = account;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ValueFilter && ((ValueFilter) o).longSide == longSide
				&& (account == null ? ((ValueFilter) o).account == null : account.equals(((ValueFilter) o).account));
	}

	@Override
	public int hashCode() {
		return (longSide ? 1 : 0) + (account == null ? 0 : 31 * account.hashCode());
	}
}
