package jhmds;

import jclient.Article;

/**
 * The key under which the historical data of a contract is cached.
 */
public final class HmdsKey {

	private final Article article;

	public HmdsKey(Article article) {
		this.article = article;
	}

	public Article getArticle() {
		return article;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof HmdsKey && java.util.Objects.equals(article, ((HmdsKey) o).article);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(article);
	}
}
