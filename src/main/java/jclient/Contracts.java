package jclient;

import jhmds.IndicativeContractListener;

public class Contracts {

    /** The article the client knows for the contract id, or null. */
    public Article byConid(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    /** A known article of the symbol, or null; the second argument narrows nothing here. */
    public Article lookup(String symbol, Object scope) {
        return AppContext.getInstance().getArticles().findBySymbol(symbol);
    }

    /** The article of a contract definition of the server (see Articles.fromSecDef). */
    public Article resolve(elrelin.SecDef secDef) {
        return AppContext.getInstance().getArticles().fromSecDef(secDef);
    }

    /** Asks the server for the indicative contract of the contract; the listener hears how it resolved. */
    public void requestIndicative(Object sender, Object indicativeContractListener) {
        new IndicativeContractResolver().resolve((Article) sender, (IndicativeContractListener) indicativeContractListener);
    }
}
