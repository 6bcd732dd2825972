/*
 * Passes each loaded contract to ContractLoader.applyContract together with the owning loader.
 */
package jclient;

import trader.common.data.ContractCallback;

class ContractDataListener implements ContractCallback {

    final ContractLoader owner;

    ContractDataListener(ContractLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onContractLoaded(Article contract) {
        ContractLoader.applyContract(owner, contract);
    }

    /**
     * Text messages from the callback are ignored.
     */
    @Override
    public void onMessage(String message) {
    }
    
}
