package jtable.row;

/**
 * The profit and loss figures of a page.
 */
public final class PagePnlInfo {

    /** What an average price is asked for: to be shown, or to compute the cost of a position. */
    public enum AveragePriceScope {
        DISPLAY,
        CALCULATE_COST
    }

    private PagePnlInfo() {
    }
}
