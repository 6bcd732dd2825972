package trader.configuration.data;

import jcomb.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import jclient.Article;

import jfix.SecType;

/**
 * One instrument of a configured list: the article it stands for, and whether it is still in
 * use, deleted or found invalid.
 */
public class QuoteElement {
	/** Loads the article of an element that was read from the settings. */
	public interface Loader {
		void load(Runnable onLoaded);
	}

	private final Article article;
	private final boolean used;
	private boolean valid = true;
	private boolean deleted;

	protected QuoteElement(Article article, boolean used) {
		this.article = article;
		this.used = used;
	}

	public static QuoteElement create(Article article) {
		return new QuoteElement(article, true);
	}

	public static QuoteElement create(Article article, boolean used) {
		return new QuoteElement(article, used);
	}

	public static QuoteElement of(Article article) {
		return create(article);
	}

	public static QuoteElement of(Article article, boolean used) {
		return create(article, used);
	}

	public static QuoteElement fromArticle(Article article) {
		return create(article);
	}

	public static QuoteElement fromContract(Article contract) {
		return create(contract);
	}

	public Article getArticle() {
		return article;
	}

	public Article article() {
		return article;
	}

	public int getConid() {
		return Article.isEmpty(article) ? 0 : article.getConid();
	}

	public ConidExchangePair getConidExchange() {
		return Article.isEmpty(article) ? null : article.getConidExchangePair();
	}

	public Integer getId() {
		return Article.isEmpty(article) ? null : article.getId();
	}

	/** The key of a combination: its conid, exchange and legs; null for an article of no combination. */
	public ConidExchangeComboKey getComboKey() {
		return Article.isEmpty(article) || article.getCombo() == null ? null : new ConidExchangeComboKey(article);
	}

	public SecType getSecType() {
		return Article.isEmpty(article) ? null : article.getSecType();
	}

	public SecType getType() {
		return getSecType();
	}

	public String getSymbol() {
		return Article.isEmpty(article) ? null : article.getSymbol();
	}

	/** Loads nothing for an element that holds its article already. */
	public Loader getLoader() {
		return new Loader() {
			public void load(Runnable onLoaded) {
				if (onLoaded != null) onLoaded.run();
			}
		};
	}

	public boolean isLoaded() {
		return !Article.isEmpty(article);
	}

	public boolean isUsed() {
		return used;
	}

	public boolean isValid() {
		return valid && !Article.isEmpty(article);
	}

	public void markInvalid() {
		valid = false;
	}

	public boolean isDeleted() {
		return deleted;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof QuoteElement)) return false;
		QuoteElement other = (QuoteElement) o;
		return article == null ? other.article == null : article.equals(other.article);
	}

	@Override
	public int hashCode() {
		return article == null ? 0 : article.hashCode();
	}
}
