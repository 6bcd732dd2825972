package jclient;

import elrelin.SecDef;
import elrelin.Ticker;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Articles {
    private final Map<Object, Article> byKey = new LinkedHashMap<>();
    private final Map<Object, Article> fromSecDefValues = new HashMap<>();
    private final Map<Object, Article> byArticle = new LinkedHashMap<>();
    private final Map<Object, Article> byByConid = new LinkedHashMap<>();
    private final Map<Object, Article> byTickerValues = new HashMap<>();

    public Article find(int id) {
        Article result = byKey.get(id);
        if (result == null) {
            result = new Article();
            byKey.put(id, result);
        }
        return result;
    }

    public Article fromSecDef(SecDef secDef) {
        Object lookupKey = secDef;
        Article result = fromSecDefValues.get(lookupKey);
        if (result == null) {
            result = new Article();
            fromSecDefValues.put(lookupKey, result);
        }
        return result;
    }

    public Article getArticle(int index) {
        Article result = byArticle.get(index);
        if (result == null) {
            result = new Article();
            byArticle.put(index, result);
        }
        return result;
    }

    public Article getByConid(int conid) {
        Article result = byByConid.get(conid);
        if (result == null) {
            result = new Article();
            byByConid.put(conid, result);
        }
        return result;
    }

    public Article getByTicker(Ticker tk) {
        Object lookupKey = tk;
        Article result = byTickerValues.get(lookupKey);
        if (result == null) {
            result = new Article();
            byTickerValues.put(lookupKey, result);
        }
        return result;
    }
}
