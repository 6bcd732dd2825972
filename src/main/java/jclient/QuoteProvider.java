package jclient;

import feature.combo.calctop.SyntheticPriceFeed;
import feature.combo.calctop.SyntheticSizeFeed;
import feature.market.BasisPointsData;
import feature.market.FeedPrices;
import feature.market.SizeQuote;
import feature.market.TopPriceFeed;
import feature.market.TopSizeFeed;
import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

/**
 * The quotes of an article as the views show them: its prices and sizes from its record, or, for
 * a combo that is priced from its legs, from the legs' quotes (the synthetic feeds).
 */
public class QuoteProvider {
    private final Article article;
    private final Map<Object, Deltas> deltasValues = new HashMap<>();

    public QuoteProvider(Article article) {
        this.article = article;
    }

    public Deltas getDeltas(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        Deltas result = deltasValues.get(lookupKey);
        if (result == null) {
            result = new Deltas(article);
            deltasValues.put(lookupKey, result);
        }
        return result;
    }

    private boolean isSynthetic() {
        return article.marketData().syntheticCombo() != null;
    }

    /** The prices as they are shown; the record shown streams on, whoever else watches it or not. */
    public BasisPointsData getPrices(TopView topView, KeepAlivePreference keepAlivePreference) {
        TopPriceFeed feed = isSynthetic() ? new SyntheticPriceFeed(article, topView, keepAlivePreference)
                : new TopPriceFeed(article, topView, keepAlivePreference);
        MarketRecord record = article.marketData().record(keepAlivePreference);
        record.requestField(RecordIds.ID_I);
        return new FeedPrices(article, feed, record);
    }

    /** The bid and ask sizes as they are shown; empty where there is none. */
    public SizeQuote getSizes(TopView topView, KeepAlivePreference keepAlivePreference) {
        TopSizeFeed feed = isSynthetic() ? new SyntheticSizeFeed(article, topView, keepAlivePreference)
                : new TopSizeFeed(article, topView, keepAlivePreference);
        String bid = feed.getBidSizeText();
        String ask = feed.getAskSizeText();
        return new SizeQuote(bid == null ? "" : bid, ask == null ? "" : ask);
    }
}
