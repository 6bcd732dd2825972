package trader.option.combo;

import jclient.Article;

/**
 * A leg row of the spread builder: the contract that the leg trades.
 */
public class Workspace2 {

	private final Article article;

	public Workspace2(Article article) {
		this.article = article;
	}

	public Article getArticle() {
		return article;
	}
}
