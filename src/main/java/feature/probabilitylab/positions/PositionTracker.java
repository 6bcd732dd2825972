package feature.probabilitylab.positions;

import java.util.Map;

import jclient.Article;

/**
 * The positions that a spread analysis takes into account: the contracts analyzed are added to
 * it, and it tells the size and leg adjustments of a strategy position.
 */
public interface PositionTracker extends PositionSet {

	/** Adds the contract, with its legs by conid, in the size. */
	void addContract(Article contract, Map<Integer, Article> legs, int size);

	/** The size of the strategy position in the contract, for the size asked. */
	int getStrategySize(Article contract, int size);

	PositionAdjustments getAdjustments(Article contract, int size);
}
