package com.ib.nia.control.message;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.Subscriber;

/**
 * Takes a subscriber off a contract and off a set of contracts (or, when remove is false, puts it
 * on them); handled by the RemoveSubscriberHandler.
 */
public class RemoveSubscriberMessage extends Message
{
    private final Subscriber subscriber;
    private final ContractID contractId;
    private final Set<ContractID> contractIds;
    private final boolean remove;

    public RemoveSubscriberMessage(Subscriber subscriber, ContractID contractId, Set<ContractID> contractIds, boolean remove)
    {
        this.subscriber = subscriber;
        this.contractId = contractId;
        this.contractIds = contractIds;
        this.remove = remove;
    }

    public Subscriber getSubscriber()
    {
        return subscriber;
    }

    public ContractID getContractId()
    {
        return contractId;
    }

    public Set<ContractID> getContractIds()
    {
        return contractIds;
    }

    public boolean isRemove()
    {
        return remove;
    }
}
