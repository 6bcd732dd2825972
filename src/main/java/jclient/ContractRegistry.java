package jclient;

import elrelin.Ticker;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContractRegistry {
    private final Map<Object, Article> byKey = new LinkedHashMap<>();

    public Article lookup(Ticker ticker) {
        Article result = byKey.get(ticker);
        if (result == null) {
            result = new Article();
            byKey.put(ticker, result);
        }
        return result;
    }
}
