package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.task.ServiceData;

import java.util.function.Consumer;

/** The service of one contract's values, handed to the owner that asked for it. */
public class ContractService implements Service
{
    private final ContractID conid;
    private final Consumer<ServiceData> owner;
    private volatile ServiceData data;

    public ContractService(ContractID conid, Consumer<ServiceData> owner)
    {
        this.conid = conid;
        this.owner = owner;
    }

    @Override
    public String getType()
    {
        return CONTRACT_TYPE;
    }

    public ContractID getConid()
    {
        return conid;
    }

    public Consumer<ServiceData> getOwner()
    {
        return owner;
    }

    /** The data last handed on; null before the first. */
    public ServiceData getData()
    {
        return data;
    }

    /** Keeps the data and hands it to the owner. */
    public void update(Consumer<ServiceData> owner, ServiceData data)
    {
        this.data = data;
        owner.accept(data);
    }
}
