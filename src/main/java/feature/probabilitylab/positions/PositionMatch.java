package feature.probabilitylab.positions;

import java.util.Collection;
import java.util.Map;

import jclient.Article;

/**
 * A position that matched a contract: its contracts and the quantity held of each.
 */
public interface PositionMatch {

	Map<Article, Integer> getQuantities();

	Collection<Article> getContracts();
}
