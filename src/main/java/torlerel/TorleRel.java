package torlerel;

import jclient.Article;

/**
 * A contract's source of the generic ticks that do not stream (the company fundamentals, tick
 * 258): {@link TorleRelSources} asks the server for them, and the fundamentals tag parses them
 * into the contract's record.
 */
public class TorleRel {

	private final Article article;

	TorleRel(Article article) {
		this.article = article;
	}

	public Article getArticle() {
		return article;
	}

	/** Whether the fundamentals tag serves contracts of the article's type. */
	public static boolean isSupported(Article article) {
		AbstractTorleRelTag tag = TickTags.get(TorleRelType.REUTERS_FUNDAMENTALS.getId());
		return article != null && tag != null && tag.isSupported(article.getContractSecType());
	}

	/** Whether the fundamentals of the article may be asked for now (see the tag's validity). */
	public static boolean canRequest(Article article) {
		return isSupported(article) && TickTags.get(TorleRelType.REUTERS_FUNDAMENTALS.getId()).checkValidity(article, null);
	}
}
