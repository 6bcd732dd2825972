package jclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Contracts {
    private final Map<Object, Article> byByConid = new LinkedHashMap<>();
    private final Map<Object, Article> lookupValues = new HashMap<>();
    private final List<Object[]> requestIndicativeRequests = new ArrayList<>();

    public Article byConid(Object conid) {
        Article result = byByConid.get(conid);
        if (result == null) {
            result = new Article();
            byByConid.put(conid, result);
        }
        return result;
    }

    public Article lookup(String symbol, Object value) {
        Object lookupKey = Arrays.<Object>asList(symbol, value);
        Article result = lookupValues.get(lookupKey);
        if (result == null) {
            result = new Article();
            lookupValues.put(lookupKey, result);
        }
        return result;
    }

    public void requestIndicative(Object sender, Object indicativeContractListener) {
        requestIndicativeRequests.add(new Object[] { sender, indicativeContractListener });
    }
}
