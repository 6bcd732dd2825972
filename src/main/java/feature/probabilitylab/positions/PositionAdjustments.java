package feature.probabilitylab.positions;

import java.util.Collection;
import java.util.Map;

import jclient.Article;

/**
 * How the legs of a strategy position are sized: the lower and upper bound of each leg's
 * quantity, and the legs whose quantity is fixed.
 */
public interface PositionAdjustments {

	Map<Article, Integer> getLowerBounds();

	Map<Article, Integer> getUpperBounds();

	Collection<Article> getFixedContracts();
}
