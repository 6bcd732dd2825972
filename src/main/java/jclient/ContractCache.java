package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractCache {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Article> byKey = new LinkedHashMap<>();

    public CachedContract get(int leadConId) {
        return (CachedContract) items.get(leadConId);
    }

    /** The article the client knows for the contract id, or null. */
    public Article getContract(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    /** The article the client knows for the definition's contract id, or null. */
    public Article resolve(elrelin.SecurityDefinition definition) {
        return getContract(definition.getConid());
    }

    public Article lookup(Object sb) {
        return byKey.get(sb);
    }
}
