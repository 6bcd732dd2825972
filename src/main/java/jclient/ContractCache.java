package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractCache {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Article> byContract = new LinkedHashMap<>();
    private final Map<Object, Article> byKey = new LinkedHashMap<>();

    public CachedContract get(int leadConId) {
        return (CachedContract) items.get(leadConId);
    }

    public Article getContract(int conid) {
        Article result = byContract.get(conid);
        if (result == null) {
            result = new Article();
            byContract.put(conid, result);
        }
        return result;
    }

    public Article lookup(Object sb) {
        Article result = byKey.get(sb);
        if (result == null) {
            result = new Article();
            byKey.put(sb, result);
        }
        return result;
    }
}
