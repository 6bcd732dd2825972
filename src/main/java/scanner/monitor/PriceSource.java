package scanner.monitor;

import feature.ctt.CTTOrderSide;

import jclient.Article;
import jclient.MarketRecord;

/**
 * The prices a price entry starts from and is compared with, read from the article's market
 * record: the market price and size are the last trade's, the IBCO price and size the quote of the
 * given side (the bid for a buy, the ask for a sell).
 */
public class PriceSource {
    private final CTTOrderSide side;

    public PriceSource(CTTOrderSide side) {
        this.side = side;
    }

    public double marketPrice(Article article) {
        return article.getMarketRecord().getLast();
    }

    public int marketSize(Article article) {
        return (int) article.getMarketRecord().getLastSize();
    }

    public double ibcoPrice(Article article) {
        MarketRecord record = article.getMarketRecord();
        return side == CTTOrderSide.BUY ? record.getBid() : record.getAsk();
    }

    public int ibcoSize(Article article) {
        MarketRecord record = article.getMarketRecord();
        return (int) (side == CTTOrderSide.BUY ? record.getBidSize() : record.getAskSize());
    }
}
