package jclient;

import elrelin.Ticker;

public class ContractRegistry {

    /** The article the client knows for the ticker's contract id, or null. */
    public Article lookup(Ticker ticker) {
        return AppContext.getInstance().getArticles().getByTicker(ticker);
    }
}
