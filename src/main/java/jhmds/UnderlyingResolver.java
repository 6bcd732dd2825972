package jhmds;

import jclient.Article;

/**
 * Finds the contract whose prices a derivative's are computed from.
 */
public final class UnderlyingResolver {

	private UnderlyingResolver() {
	}

	/** The derivative's underlying; the contract itself when it has none; null for null. */
	public static Article resolve(Article contract) {
		if (contract == null) {
			return null;
		}
		Article underlying = contract.getUnderlying();
		return underlying == null ? contract : underlying;
	}
}
