/*
 * Contract listener bound to a tape model; it overrides no listener methods.
 */
package feature.tape;

import jclient.ContractListener;

/**
 * Track changes of contract
 */
class TapeContractListener implements ContractListener {
    final TimeSalesTapeModel model;

    TapeContractListener(TimeSalesTapeModel model) {
        this.model = model;
    }
}
