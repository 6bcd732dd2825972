package jclient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContractProvider {
    private final Map<Object, Article> byContract = new LinkedHashMap<>();
    private final Map<Object, Article> preferredContractValues = new HashMap<>();

    public Article findContract(ContractKey key) {
        Article result = byContract.get(key);
        if (result == null) {
            result = new Article();
            byContract.put(key, result);
        }
        return result;
    }

    public Article getContract(int conid) {
        Article result = byContract.get(conid);
        if (result == null) {
            result = new Article();
            byContract.put(conid, result);
        }
        return result;
    }

    public Article getPreferredContract(int conid) {
        Object lookupKey = conid;
        Article result = preferredContractValues.get(lookupKey);
        if (result == null) {
            result = new Article();
            preferredContractValues.put(lookupKey, result);
        }
        return result;
    }
}
