package jclient;

/**
 * The contracts the client knows, by contract id.
 */
public class ContractManager {

    /** The known contract of the id; null when the client does not know it. */
    public ContractWrapper getWrapper(Integer conid) {
        Article contract = conid == null ? null : AppContext.getInstance().getContractCache().getContract(conid.intValue());
        return contract == null ? null : new ContractWrapper(contract);
    }
}
