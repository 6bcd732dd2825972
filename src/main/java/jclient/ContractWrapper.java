package jclient;

/**
 * A contract as the contract manager holds it.
 */
public class ContractWrapper {

    private final Article contract;

    public ContractWrapper(Article contract) {
        this.contract = contract;
    }

    public Article getContract() {
        return contract;
    }
}
