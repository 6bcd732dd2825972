package jclient;

public class ContractCache {
    /** The cache entry of the contract id; its contract is null while the client knows none. */
    public CachedContract get(int leadConId) {
        return new CachedContract(getContract(leadConId));
    }

    /** The article the client knows for the contract id, or null. */
    public Article getContract(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    /** The article the client knows for the definition's contract id, or null. */
    public Article resolve(elrelin.SecurityDefinition definition) {
        return getContract(definition.getConid());
    }

    /** The article the client knows for the news story's contract, or null. */
    public Article lookup(elrelin.SecDefinition sb) {
        return getContract(sb.getConid());
    }
}
