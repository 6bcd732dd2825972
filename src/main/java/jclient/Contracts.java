package jclient;

import java.util.ArrayList;
import java.util.List;

public class Contracts {
    private final List<Object[]> requestIndicativeRequests = new ArrayList<>();

    /** The article the client knows for the contract id, or null. */
    public Article byConid(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    /** A known article of the symbol, or null; the second argument narrows nothing here. */
    public Article lookup(String symbol, Object scope) {
        return AppContext.getInstance().getArticles().findBySymbol(symbol);
    }

    public void requestIndicative(Object sender, Object indicativeContractListener) {
        requestIndicativeRequests.add(new Object[] { sender, indicativeContractListener });
    }
}
