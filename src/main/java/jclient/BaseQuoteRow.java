package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.ContractListener;

public class BaseQuoteRow extends TableRow implements ContractListener {
    private boolean disposed;
    private Article article;
    private Article contract;
    private Article displayTicker;
    private Article ticker;
    private TopView topView;
    private Article underlying;
    private boolean entitled;
    private boolean pending;
    private boolean truncated;
    private final Map<Object, MarketRecord> recordForValues = new HashMap<>();
    private int refreshCount;
    private boolean released;
    private boolean suspended;
    private boolean subscribed;
    private Object model;

    public BaseQuoteRow(Object model) {
        this.model = model;
    }
    public BaseQuoteRow() {
    }

    public void dispose() {
        disposed = true;
    }

    public Article getArticle() {
        return article;
    }

    public Article getContract() {
        if (contract == null) {
            contract = new Article();
        }
        return contract;
    }

    public Article getDisplayTicker() {
        if (displayTicker == null) {
            displayTicker = new Article();
        }
        return displayTicker;
    }

    public Article getTicker() {
        return ticker;
    }

    public TopView getTopView() {
        return topView;
    }

    public Article getUnderlying() {
        if (underlying == null) {
            underlying = new Article();
        }
        return underlying;
    }

    public boolean isEntitled() {
        return entitled;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public MarketRecord recordFor(Article contract) {
        Object lookupKey = contract;
        MarketRecord result = recordForValues.get(lookupKey);
        if (result == null) {
            result = new MarketRecord();
            recordForValues.put(lookupKey, result);
        }
        return result;
    }

    public void refresh() {
        refreshCount++;
    }

    public void release() {
        released = true;
    }

    public void resume() {
        suspended = false;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setTicker(Article article) {
        this.ticker = article;
    }

    public void subscribe() {
        subscribed = true;
    }

    public void suspend() {
        suspended = true;
    }

    public void unsubscribe() {
        subscribed = false;
    }
}
