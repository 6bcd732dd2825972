package jclient;

import jalrotor.models.Callback;

import jfix.ConidExchangePair;

/**
 * Loads a contract by its id and exchange for a target, which takes it once the server has
 * described it.
 */
class ContractLoader {
    private final Callback<Article> target;
    private volatile Article contract;

    ContractLoader(Callback<Article> target) {
        this.target = target;
    }

    void load(int conid, String exchange) {
        AppContext.getInstance().getContractService().requestContract(new ConidExchangePair(conid, exchange), null, null,
                new ContractDataListener(this));
    }

    Article getContract() {
        return contract;
    }

    static void applyContract(ContractLoader loader, Article contract) {
        loader.contract = contract;
        loader.target.execute(contract);
    }
}
