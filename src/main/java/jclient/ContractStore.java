package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContractStore {
    private final Map<Object, Article> byContract = new LinkedHashMap<>();

    public Article getContract(Object conid) {
        Article result = byContract.get(conid);
        if (result == null) {
            result = new Article();
            byContract.put(conid, result);
        }
        return result;
    }
}
