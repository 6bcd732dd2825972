package feature.probabilitylab.positions;

import jclient.Article;

/**
 * Positions that a contract of a given size can be matched against.
 */
public interface PositionSet {

	/** The position that holds the contract in the quantity; null when none does. */
	PositionMatch findMatch(Article contract, int quantity);
}
