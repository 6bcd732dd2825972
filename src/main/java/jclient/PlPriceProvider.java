package jclient;

/**
 * The price that positions are marked at for their P&L: the last price of the contract's market
 * data, else the midpoint of its bid and ask, else its close; Double.MAX_VALUE while it has none.
 */
public class PlPriceProvider {

    public double getPlPrice(Article article) {
        MarketRecord record = article.getMarketRecord();
        if (MarketRecord.isValid(record.getLast())) {
            return record.getLast();
        }
        return record.hasBidAsk() ? (record.getBid() + record.getAsk()) / 2 : record.getClose();
    }
}
