package jclient;

public class ContractStore {
    private Registry registry;

    /** The article the client knows for the contract id, or null. */
    public Article getContract(int conid) {
        return AppContext.getInstance().getArticles().find(conid);
    }

    public Registry getRegistry() {
        if (registry == null) {
            registry = new Registry();
        }
        return registry;
    }
}
