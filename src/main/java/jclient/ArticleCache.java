package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ArticleCache {
    private final Map<Object, Article> byByConid = new LinkedHashMap<>();

    public Article getByConid(int parentConid) {
        Article result = byByConid.get(parentConid);
        if (result == null) {
            result = new Article();
            byByConid.put(parentConid, result);
        }
        return result;
    }
}
