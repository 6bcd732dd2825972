package trader.quotematrix;

/**
 * A source of positions that shows in a quote matrix page.
 */
public interface QuoteSource {
    QuoteMatrixPage getView();
}
