/*
 * Immutable pair of an expiry string and whether that expiry is regular, ordered by the expiry
 * string alone.
 */
package jfix;

import jutils.ChartUtils;

public class ExpiryPair
    implements Comparable<ExpiryPair>
{

	/** Whether the expiry is a regular (monthly) one. */
	public enum ExpiryType { REGULAR, NON_REGULAR }

	public String getExpiry() {
		return expiry;
	}

	public ExpiryType getExpiryType() {
		return expiryType;
	}

	private final String expiry;
	private final ExpiryType expiryType;

	public ExpiryPair(final String expiry, final ExpiryType expiryType) {
		this.expiry = expiry;
		this.expiryType = expiryType;
	}

	@Override
	public int compareTo(final ExpiryPair other) {
		// The ordering ignores the expiry type, so two pairs with the same expiry but different
		// types compare as equal.
		return ChartUtils.compare(this.expiry, other.expiry);
	}

    @Override
    public String toString()
    {
        return String.format("ExpiryPair [%s %s]", expiry, expiryType);
    }
}
