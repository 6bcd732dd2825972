package talrenex;

import jclient.Article;

/**
 * Chooses the contracts whose positions are to be rolled.
 */
public interface RolloverFilter {

	boolean matches(Article contract);
}
