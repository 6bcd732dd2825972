package jclient;

import com.ib.jolt.ref.contract.ContractID;

import optionmodel.OptionModelResult;

/**
 * A request for the option model of a contract: told of the model, or of why it was refused.
 */
public abstract class PositionRequest {

    public abstract void onModel(OptionModelResult model);

    public abstract void onRejected(ContractID id, String reason);
}
