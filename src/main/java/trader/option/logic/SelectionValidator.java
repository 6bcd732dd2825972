package trader.option.logic;

import jclient.Article;

/**
 * Checks a contract selected elsewhere before an option chain takes it.
 */
public final class SelectionValidator {

	private SelectionValidator() {
	}

	/**
	 * A set, valid contract; unless allowSame, one that is not the chain's current contract (a
	 * null current contract matches none).
	 */
	public static boolean isValidSelection(Article article, Article current, boolean allowSame) {
		if (Article.isEmpty(article) || !article.isValid()) {
			return false;
		}
		return allowSame || current == null || !article.equals(current);
	}

	/** A contract whose option data has been loaded and says it has options. */
	public static boolean isOptionable(Article article) {
		return !Article.isEmpty(article) && Boolean.TRUE.equals(article.optionsAvailable());
	}
}
