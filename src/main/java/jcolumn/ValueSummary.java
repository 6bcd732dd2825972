package jcolumn;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

import trader.common.tag.ChainTag;

/**
 * Describes the value of a position in words: the quantity, the price it is valued at and the
 * multiplier of the contract.
 */
public class ValueSummary {

    /**
     * For example "Position value: 100 x 25.50 x 1 = 2,550.00"; null when the quantity or the
     * price is missing.
     *
     * @param settings the configuration of the column, or null
     * @param accountKey the account the position belongs to, or null for all
     */
    public String describe(ChainTag tag, Article article, Object settings, Object accountKey) {
        if (Article.isEmpty(article)) {
            return null;
        }
        double quantity = article.getPosition();
        MarketRecord record = article.getMarketRecord();
        double price = record == null ? Double.MAX_VALUE : record.getMark();
        if (!ChartUtils.isValid(price) && record != null) {
            price = record.getLast();
        }
        if (!ChartUtils.isValid(quantity) || !ChartUtils.isValid(price)) {
            return null;
        }
        return tag.getText() + ": " + ChartUtils.formatQuantity(quantity) + " x " + price + " x "
                + ChartUtils.formatQuantity(article.getMultiplier()) + " = "
                + ChartUtils.formatMoney(quantity * price * article.getMultiplier());
    }
}
