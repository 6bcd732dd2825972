package jclient;

import torlerel.DividendInfo;
import torlerel.TickTypes;

/**
 * The dividends of a contract, read from its market data's dividends tick at its last price.
 */
public class DividendSource {
    private final Article article;

    public DividendSource(Article article) {
        this.article = article;
    }

    /** The dividends as the last dividends tick gave them; null before one came. */
    public DividendInfo getDividendInfo() {
        MarketRecord record = article.getMarketRecord();
        if (record == null) {
            return null;
        }
        double price = record.getLast();
        if (price == Double.MAX_VALUE || Double.isNaN(price) || price == 0) {
            price = record.getClose();
        }
        return DividendInfo.parse(article.getConid(), record.getTickValue(TickTypes.DIVIDENDS), price);
    }
}
