/*
 * Wraps one contract, given at construction, and returns it unchanged.
 */
package jclient;

public class CachedContract {
    private Article contract;

    public CachedContract(Article contract) {
        this.contract = contract;
    }

    public Article getContract() {
        return contract;
    }
}
