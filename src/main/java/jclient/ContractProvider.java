package jclient;

public class ContractProvider {
    /** The article the client knows that matches the key's description, or null. */
    public Article findContract(ContractKey key) {
        Article known = AppContext.getInstance().getArticles().findBySymbol(key.getSymbol());
        return known != null && ContractQuery.matches(known, key) ? known : null;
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
