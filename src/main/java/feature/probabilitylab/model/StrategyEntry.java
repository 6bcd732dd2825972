package feature.probabilitylab.model;

import jclient.Article;

/** One strategy the lab found: the contract that trades it and the combo it is built from. */
public class StrategyEntry {

	/** No strategies. */
	public static final StrategyEntry[] EMPTY = new StrategyEntry[0];

	/** No strategy. */
	public static final StrategyEntry NONE = new StrategyEntry(null, null);

	private final Article article;
	private final Article combo;

	public StrategyEntry(Article article, Article combo) {
		this.article = article;
		this.combo = combo;
	}

	public Article getArticle() {
		return article;
	}

	public Article getCombo() {
		return combo;
	}
}
