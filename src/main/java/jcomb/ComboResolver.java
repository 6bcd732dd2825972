package jcomb;

import jclient.Article;

import elrelin.Ticker;

/**
 * Finds the contract of a combination's leg from the ticker of the leg.
 */
public class ComboResolver {

	/** The contract of the leg whose conid is the ticker's; Article.NONE when the combination has none. */
	public Article resolveLeg(Ticker ticker, ComboInfo combo) {
		for (ComboLeg leg : combo) {
			if (leg.getConid() == ticker.getConid() && leg.getContract() != null) {
				return leg.getContract();
			}
		}
		return Article.NONE;
	}
}
