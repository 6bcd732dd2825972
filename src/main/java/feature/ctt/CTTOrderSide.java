package feature.ctt;

import jclient.Article;
import jclient.MarketRecord;

import jfix.Side;

import jutils.ChartUtils;

/**
 * The side of an order that a counter price is entered for. The reference prices are read from
 * the article's market record: the IBCO price is the quote of the reverse side (the ask for a buy,
 * the bid for a sell), the MATS price the last trade. A price entered for the reverse side is valid
 * when it does not cross the reference: a sell counter to a buy at or above it, a buy counter to a
 * sell at or below it.
 */
public enum CTTOrderSide {
    BUY(Side.SIDE_BUY),
    SELL(Side.SIDE_SELL);

    private final char side;

    CTTOrderSide(char side) {
        this.side = side;
    }

    public char side() {
        return side;
    }

    public char reverseSide() {
        return Side.reverseSide(side);
    }

    public double ibcoPrice(Article article) {
        MarketRecord record = article.getMarketRecord();
        return this == BUY ? record.getAsk() : record.getBid();
    }

    public boolean hasReverseIbcoPrice(Article article) {
        return ChartUtils.isValid(ibcoPrice(article));
    }

    public double mATSPrice(Article article) {
        return article.getMarketRecord().getLast();
    }

    public boolean hasMATSPrice(Article article) {
        return ChartUtils.isValid(mATSPrice(article));
    }

    public boolean isValidPrice(double reference, double price) {
        return this == BUY ? price >= reference : price <= reference;
    }
}
