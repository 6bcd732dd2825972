package jclient;

/**
 * The prices of a contract's market data, by what they are used for: a usage named after the bid,
 * the ask, the midpoint or the close takes that price, any other the last price.
 * Double.MAX_VALUE while the record has none.
 */
public class Prices {
    private final Article article;

    public Prices(Article article) {
        this.article = article;
    }

    public double priceFor(Object usage) {
        MarketRecord record = article.getMarketRecord();
        String name = String.valueOf(usage).toUpperCase();
        if (name.contains("BID")) {
            return record.getBid();
        } else if (name.contains("ASK")) {
            return record.getAsk();
        } else if (name.contains("MID")) {
            return record.hasBidAsk() ? (record.getBid() + record.getAsk()) / 2 : Double.MAX_VALUE;
        } else if (name.contains("CLOSE")) {
            return record.getClose();
        }
        return record.getLast();
    }
}
