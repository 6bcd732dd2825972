package feature.volatilitylab.base;

import jclient.Article;

/**
 * Gives a lab chart the value range to show for a contract, and the range's label.
 */
public interface RangeProvider {

	/** The lower and upper bounds for the contract. */
	double[] getRange(Article symbol);

	String label(Article symbol);
}
