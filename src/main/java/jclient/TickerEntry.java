package jclient;

import jfix.ContractFields;

public class TickerEntry {
    private ContractFields contract;
    private boolean selected;
    /** The text of a header entry; null for the others. */
    private String header;

    /** The entry of a quote matrix for the contract. */
    public static TickerEntry forContract(ContractFields contract) {
        TickerEntry entry = new TickerEntry();
        entry.contract = contract;
        return entry;
    }

    /** An empty row between the entries. */
    public static TickerEntry blank() {
        return new TickerEntry();
    }

    /** A row that titles the entries under it. */
    public static TickerEntry header(String text) {
        TickerEntry entry = new TickerEntry();
        entry.header = text;
        return entry;
    }

    /** The title of a header entry; null for the others. */
    public String getHeader() {
        return header;
    }

    public String getExchange() {
        return contract == null ? null : contract.getExchange();
    }

    /** The article of the entry's contract (the client's article of a contract definition); Article.NULL when it has none. */
    public Article getArticle() {
        if (contract instanceof elrelin.SecDef) {
            return AppContext.getInstance().getArticles().fromSecDef((elrelin.SecDef) contract);
        }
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
