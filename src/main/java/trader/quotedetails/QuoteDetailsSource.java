package trader.quotedetails;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;

/**
 * The source of the quote details: the contract they show, whether they are on, and the listeners
 * that hear when that changes.
 */
public class QuoteDetailsSource {
	private final List<QuoteUpdateListener> listeners = new CopyOnWriteArrayList<QuoteUpdateListener>();
	private Article article = Article.EMPTY;
	private boolean enabled = true;
	private boolean active;

	void addListener(QuoteUpdateListener listener) {
		listeners.add(listener);
	}

	void removeListener(QuoteUpdateListener listener) {
		listeners.remove(listener);
	}

	private void fire(int type) {
		QuoteUpdate update = new QuoteUpdate(type);
		for (QuoteUpdateListener listener : listeners) {
			listener.onUpdate(update);
		}
	}

	public Article getArticle() {
		return article;
	}

	/** Shows the contract; the same contract again changes nothing. */
	public void setArticle(Article article) {
		if (article == null || article == this.article) {
			return;
		}
		this.article = article;
		fire(QuoteUpdate.CONTRACT);
		fire(QuoteUpdate.DATA);
	}

	/** The quote of the contract, as the row shows it. */
	public Object getQuoteData() {
		return Article.isEmpty(article) ? null : article.getRecord();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fire(QuoteUpdate.CONTRACT);
	}

	public boolean isActive() {
		return active;
	}

	/** Turns the details on (their contract's data comes) or off. */
	public void setActive(boolean active) {
		this.active = active;
		fire(QuoteUpdate.ACTIVE);
	}

	/** The columns to show changed. */
	public void layoutChanged() {
		fire(QuoteUpdate.LAYOUT);
	}
}
