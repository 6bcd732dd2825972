package feature.optionchain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;

import veldaren.wintab.WintabCallback;

/**
 * The model of an option chain window: the underlying the chain is of, the contract selected in
 * it, whether it is active (shown and fed with data), and the listeners told of its events.
 */
public class OptionChainModel {

    private final List<WintabCallback> listeners = new CopyOnWriteArrayList<WintabCallback>();
    private Article underlying = Article.NONE;
    private Article article = Article.NONE;
    private boolean active;

    /** Sets the underlying of the chain and the contract selected in it. */
    public void setArticles(Article underlying, Article article) {
        this.underlying = underlying == null ? Article.NONE : underlying;
        this.article = article == null ? Article.NONE : article;
    }

    public void setArticle(Article article) {
        setArticles(article, article);
    }

    public Article getUnderlying() {
        return underlying;
    }

    public Article getArticle() {
        return article;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void addListener(WintabCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(WintabCallback listener) {
        listeners.remove(listener);
    }

    public void fireEvent(OptionChainEvent.Type type) {
        OptionChainEvent event = new OptionChainEvent(this, type);
        for (WintabCallback listener : listeners) {
            listener.onStateChanged(event);
        }
    }
}
