package talrenex;

import jclient.Article;

/**
 * Is handed each position of an account with its contract, as the positions are gone through.
 */
interface RolloverListener {

	void accept(Article article, PositionData position);
}
