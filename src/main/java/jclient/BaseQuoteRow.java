package jclient;

import jclient.record.ContractQuoteSource;

public class BaseQuoteRow extends TableRow implements ContractQuoteSource, jclient.record.ActivityMonitorModel {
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
    private final jclient.record.RecordHandler updates = new jclient.record.RecordHandler() {
        @Override
        public void onRecord(RecordIds ids) {
            fireRowUpdated();
        }
    };

    public BaseQuoteRow(Object model) {
        super(model instanceof jtable.layout.LayoutTableModel ? (jtable.layout.LayoutTableModel) model : null);
        this.model = model;
    }

    public BaseQuoteRow() {
    }

    public void dispose() {
        disposed = true;
    }

    /** The market data of the row may be kept coming until the row is disposed. */
    public boolean keepAliveAllowed() {
        return !disposed;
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

    /** The row's contract is the ticker whose market record it watches. */
    @Override
    public void setArticle(Article article) {
        super.setArticle(article);
        setTicker(Article.isEmpty(article) ? null : article);
    }

    /** A subscribed row moves its subscription to the new ticker. */
    public void setTicker(Article article) {
        if (subscribed && ticker != null) {
            recordFor(ticker).unsubscribe(updates);
        }
        this.ticker = article;
        if (subscribed && ticker != null) {
            recordFor(ticker).subscribe(updates, 0);
        }
    }

    /** The row watches its ticker's market record: the record streams, and each update redraws the row. */
    public void subscribe() {
        subscribed = true;
        if (ticker != null) {
            recordFor(ticker).subscribe(updates, 0);
        }
    }

    public void suspend() {
        suspended = true;
    }

    public void unsubscribe() {
        subscribed = false;
        if (ticker != null) {
            recordFor(ticker).unsubscribe(updates);
        }
    }

    /** Draws the row's cell of the column into the component, in the table's selection colors. */
    public void renderCell(jtable.jtsrow.RowRef row, jtable.basic.IColumn column, java.awt.Component component,
            boolean selected, boolean focused) {
        component.setBackground(javax.swing.UIManager.getColor(selected ? "Table.selectionBackground" : "Table.background"));
        component.setForeground(javax.swing.UIManager.getColor(selected ? "Table.selectionForeground" : "Table.foreground"));
    }

    /** The model the row was made for, when it is one; else the row's own. */
    @Override
    public Model getModel() {
        return model instanceof Model ? (Model) model : super.getModel();
    }

    /** The contract of the position the row shows. */
    public Article getPosition() {
        return getArticle();
    }

    public void setPosition(Article position) {
        setArticle(position);
        setTicker(position);
    }

    /** The contract the position is valued against: the base contract. */
    public Article getTargetArticle() {
        return getBaseArticle();
    }

    /** The market data of the row's contract, or null without one. */
    public MarketData getRowMarketData() {
        return getArticle() == null ? null : getArticle().getMarketData();
    }

    /** The row came into view: it takes its market data. */
    public void onShow() {
        subscribe();
    }

    /** The row left the view: it stops taking its market data. */
    public void onHide() {
        unsubscribe();
    }

    /** Shows the row's data again. */
    public void refreshData() {
        fireRowChanged();
    }
}
