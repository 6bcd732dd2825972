package jclient;

import jclient.record.ContractListener;

public class BaseQuoteRow extends TableRow implements ContractListener {
    private boolean disposed;
    private Article displayTicker;
    private Article ticker;
    private boolean entitled;
    private boolean pending;
    private boolean truncated;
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

    /** The ticker the row shows: the one set for display, else the row's ticker. */
    public Article getDisplayTicker() {
        return displayTicker != null ? displayTicker : ticker;
    }

    public Article getTicker() {
        return ticker;
    }

    /** The underlying of the row's ticker. */
    public Article getUnderlying() {
        return ticker == null ? null : ticker.getUnderlying();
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

    /** The market record of the contract, shared with everyone who watches that contract. */
    public MarketRecord recordFor(Article contract) {
        return contract == null ? null : contract.getMarketRecord();
    }

    public void release() {
        released = true;
    }

    public void resume() {
        suspended = false;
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
