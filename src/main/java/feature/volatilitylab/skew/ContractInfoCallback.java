package feature.volatilitylab.skew;

import jalrotor.models.Callback;

import jclient.ContractDetails;

/**
 * Once the contract's details are complete, the loader asks for the rest of its data, unless it
 * was destroyed meanwhile.
 */
class ContractInfoCallback implements Callback<ContractDetails> {
    final SkewDataLoader owner;

    ContractInfoCallback(SkewDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void execute(ContractDetails details) {
        if (!owner.isFinished()) {
            owner.requestAnyAdditionalData();
        }
    }
}
