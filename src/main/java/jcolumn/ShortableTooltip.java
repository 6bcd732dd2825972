package jcolumn;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

/**
 * The shortable details of a short position, as lines of HTML: how easily it is borrowed, the
 * shares that can be, and the fee and rebate rates.
 */
class ShortableTooltip {

    private final Article article;
    private final MarketRecord record;
    private final int level;

    ShortableTooltip(Article article, MarketRecord record, int level) {
        this.article = article;
        this.record = record;
        this.level = level;
    }

    /** Whether the record has shares or rates to show beside the level. */
    boolean hasDetails() {
        return record.getShortableShares() > 0 || ChartUtils.isValid(record.getFeeRate())
                || ChartUtils.isValid(record.getRebateRate());
    }

    String getHtml() {
        StringBuilder out = new StringBuilder();
        if (level == ShortableColumn.SHORTABLE) {
            out.append(article.getSymbol()).append(" is shortable");
        } else if (level == ShortableColumn.LOCATING) {
            out.append("Shares of ").append(article.getSymbol()).append(" are being located");
        } else if (level == ShortableColumn.NOT_AVAILABLE) {
            out.append("No shares of ").append(article.getSymbol()).append(" to borrow");
        }
        if (record.getShortableShares() > 0) {
            line(out, "Shortable shares: " + ChartUtils.formatQuantity(record.getShortableShares()));
        }
        if (ChartUtils.isValid(record.getFeeRate())) {
            line(out, "Fee rate: " + record.getFeeRate() + "%");
        }
        if (ChartUtils.isValid(record.getRebateRate())) {
            line(out, "Rebate rate: " + record.getRebateRate() + "%");
        }
        return out.toString();
    }

    private static void line(StringBuilder out, String text) {
        if (out.length() > 0) {
            out.append("<br>");
        }
        out.append(text);
    }
}
