package jclient;

import jfix.Contract2;

public class TickerEntry {
    private Contract2 contract;
    private boolean selected;

    /** The entry of a quote matrix for the contract. */
    public static TickerEntry forContract(Contract2 contract) {
        TickerEntry entry = new TickerEntry();
        entry.contract = contract;
        return entry;
    }

    public String getExchange() {
        return contract == null ? null : contract.getExchange();
    }

    /** The article of the entry's contract; Article.NULL when it has none. */
    public Article getArticle() {
        return Article.from(contract);
    }

    public int getConid() {
        return getArticle().getConid();
    }

    /** Whether the entry is the selected one of its quote matrix column. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
