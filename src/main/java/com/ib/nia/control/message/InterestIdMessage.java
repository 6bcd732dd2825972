package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestId;

/**
 * The interest rate a contract is valued with; no interest id takes the contract's away. Handled
 * by the InterestRemoveHandler.
 */
public class InterestIdMessage extends Message
{
    private final ContractID contractId;
    private final InterestId interestId;

    public InterestIdMessage(ContractID contractId, InterestId interestId)
    {
        this.contractId = contractId;
        this.interestId = interestId;
    }

    public ContractID getContractId()
    {
        return contractId;
    }

    public InterestId getInterestId()
    {
        return interestId;
    }
}
