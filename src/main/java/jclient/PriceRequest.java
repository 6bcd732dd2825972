package jclient;

import java.util.HashMap;
import java.util.Map;
import jclient.record.KeepAlivePreference;

/**
 * The one-time price requests of a contract, by how long their market data is kept alive.
 */
public class PriceRequest {
    private final Map<Object, KeepAliveRequest> withKeepAliveValues = new HashMap<>();
    private final Article article;

    public PriceRequest(Article article) {
        this.article = article;
    }

    public KeepAliveRequest withKeepAlive(KeepAlivePreference keepAlivePreference) {
        Object lookupKey = keepAlivePreference;
        KeepAliveRequest result = withKeepAliveValues.get(lookupKey);
        if (result == null) {
            result = new KeepAliveRequest(article.getMarketRecord());
            withKeepAliveValues.put(lookupKey, result);
        }
        return result;
    }
}
