package jclient;

import java.util.ArrayList;
import java.util.List;

public class ContractLookup {
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object key, Object statusCallback) {
        requestRequests.add(new Object[] { key, statusCallback });
    }

    /** The entry of the known contract of the id, or null when the client knows no such contract. */
    public ContractEntry findEntry(int conid) {
        Article article = AppContext.getInstance().getArticles().find(conid);
        return article == null ? null : article.getEntry();
    }
}
