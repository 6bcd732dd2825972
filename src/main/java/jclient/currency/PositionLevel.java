package jclient.currency;

import jclient.Article;

/**
 * A level of a position in a contract: applying a level moves the position to it from another
 * level.
 */
public interface PositionLevel {

	/** Moves the position in the contract from the other level to this one. */
	void applyFrom(Article contract, PositionLevel from);

	int getLevel();
}
