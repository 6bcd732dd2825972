package jclient;

/**
 * The values of table rows.
 */
final class RowValues {

    private RowValues() {
    }

    /** The unrealized profit and loss of the row's position; Double.MAX_VALUE when unknown. */
    static double getValue(TableRow row) {
        return row.getArticle() == null ? Double.MAX_VALUE : row.getArticle().getMarketRecord().getLiveData().getPnl();
    }
}
