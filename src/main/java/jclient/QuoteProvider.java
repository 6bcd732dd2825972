package jclient;

import feature.market.BasisPointsData;
import feature.market.SizeQuote;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

public class QuoteProvider {
    private final Article article;
    private final Map<Object, Deltas> deltasValues = new HashMap<>();
    private final Map<Object, BasisPointsData> pricesValues = new HashMap<>();
    private final Map<Object, SizeQuote> sizesValues = new HashMap<>();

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

    public BasisPointsData getPrices(TopView topView, KeepAlivePreference keepAlivePreference) {
        return pricesValues.get(Arrays.<Object>asList(topView, keepAlivePreference));
    }

    public SizeQuote getSizes(TopView topView, KeepAlivePreference keepAlivePreference) {
        Object lookupKey = Arrays.<Object>asList(topView, keepAlivePreference);
        SizeQuote result = sizesValues.get(lookupKey);
        if (result == null) {
            result = new SizeQuote();
            sizesValues.put(lookupKey, result);
        }
        return result;
    }
}
