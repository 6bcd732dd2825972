package jclient;

/**
 * A row of a quote page: one contract, with its market record and its data.
 */
public class QuoteRow extends BaseQuoteRow implements pelbetec.selection.SelectionItem {

    public QuoteRow(Article article) {
        setArticle(article);
    }

    /** A missing row, or one without a contract. */
    public static boolean isEmptyRow(QuoteRow row) {
        return row == null || Article.isEmpty(row.getArticle());
    }

    /** A row whose contract is missing or not valid (no contract id). */
    public static boolean isInvalidRow(QuoteRow row) {
        return isEmptyRow(row) || Article.isInvalid(row.getArticle()) || row.getConid() <= 0;
    }

    public int getConid() {
        return getArticle().getConid();
    }

    public Article getContract() {
        return getArticle();
    }

    public String getSymbol() {
        return getArticle().getSymbol();
    }

    public String getDescription() {
        return getArticle().getDescription();
    }

    public String getDisplayName() {
        return getArticle().getDisplayName();
    }

    /** The market record of the row's contract. */
    public MarketRecord getRecord() {
        return Article.isEmpty(getArticle()) ? null : getArticle().getMarketRecord();
    }

    /** A row on which an order may be placed: one with a valid contract. */
    public boolean isTradable() {
        return !isInvalidRow(this);
    }

    /** The position of the row's contract in the portfolio. */
    public QuoteRowData.PortfolioData getPortfolioData() {
        return new QuoteRowData.PortfolioData(getConid());
    }

    /** The quote of the row's contract, as its market record holds it. */
    public QuoteRowData.Quote getQuote() {
        return new QuoteRowData.Quote(getRecord());
    }

    /** The market data of the row's contract, which tells its observers of changes. */
    public MarketData getRecordHolder() {
        return getArticle().getMarketData();
    }
}
