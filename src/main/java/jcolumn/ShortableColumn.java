package jcolumn;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import torlerel.TickTypes;

/**
 * How easily the contract of a row can be sold short, as the shortable tick of its market data
 * gives it.
 */
final class ShortableColumn {

    /** Shares can be borrowed at once. */
    static final int SHORTABLE = 3;
    /** Shares are being located. */
    static final int LOCATING = 2;
    /** No shares to borrow. */
    static final int NOT_AVAILABLE = 1;
    /** No shortable tick yet. */
    static final int UNKNOWN = 0;

    private ShortableColumn() {
    }

    /** The level of the row's contract: above 2.5 shortable, above 1.5 locating, else none. */
    static int getShortableLevel(TableRow row) {
        Article article = row == null ? null : row.getArticle();
        MarketRecord record = Article.isEmpty(article) ? null : article.getMarketRecord();
        String tick = record == null ? null : record.getTickValue(TickTypes.SHORTABLE);
        if (tick == null) {
            return UNKNOWN;
        }
        double value;
        try {
            value = Double.parseDouble(tick.trim());
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
        return value > 2.5 ? SHORTABLE : value > 1.5 ? LOCATING : NOT_AVAILABLE;
    }
}
