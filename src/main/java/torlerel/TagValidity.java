package torlerel;

import jclient.Article;

import jfix.SecType;

/**
 * Which contracts the tags of the tick stream apply to, where the rule is shared with other code.
 */
public final class TagValidity {

	private TagValidity() {
	}

	/** Fee and rebate rates of stock loans: sent for stocks, not for combos or placeholders. */
	public static boolean isFeeRebateSupported(Article article) {
		return article != null && !Article.isExcluded(article) && !Article.isCombo(article)
				&& article.getSecType() == SecType.STOCK;
	}
}
