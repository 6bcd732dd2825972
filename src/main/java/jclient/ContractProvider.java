package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContractProvider {
    private final Map<Object, Article> byContract = new LinkedHashMap<>();

    public Article findContract(ContractKey key) {
        return byContract.get(key);
    }

    /** The article the client knows for the contract id, or null. */
    public Article getContract(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    /** The article the client knows for the contract id, or null. */
    public Article getPreferredContract(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }
}
