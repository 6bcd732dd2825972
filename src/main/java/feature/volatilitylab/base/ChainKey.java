/*
 * Identifies the option chain of one expiry of an underlying as a hash key; two keys are equal
 * when their underlyings are equal and their expiries are equal or both null.
 */
package feature.volatilitylab.base;

import jclient.Article;

/**
 * The chain of one expiry of an underlying: the key of its cache entry.
 */
final class ChainKey {

	private final Article m_underlying;

	private final String m_expiry;

	ChainKey(Article underlying, String expiry) {
		m_underlying = underlying;
		m_expiry = expiry;
	}

	Article getUnderlying() {
		return m_underlying;
	}

	String getExpiry() {
		return m_expiry;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ChainKey)) {
			return false;
		}
		ChainKey other = (ChainKey) obj;
		return m_underlying.equals(other.m_underlying) && (m_expiry == null ? other.m_expiry == null : m_expiry.equals(other.m_expiry));
	}

	@Override
	public int hashCode() {
		// A null expiry hashes as 0, so keys that are equal also hash alike.
		return m_underlying.hashCode() * 31 + (m_expiry == null ? 0 : m_expiry.hashCode());
	}
}
