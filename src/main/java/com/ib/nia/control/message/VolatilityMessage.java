package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;

/** The volatility server's volatility of a contract, at its time; handled by the VolatilityUpdateHandler. */
public class VolatilityMessage extends Message
{
    private final ContractID conid;
    private final double volatility;
    private final long timestamp;

    public VolatilityMessage(ContractID conid, double volatility, long timestamp)
    {
        this.conid = conid;
        this.volatility = volatility;
        this.timestamp = timestamp;
    }

    public ContractID getConid()
    {
        return conid;
    }

    public double getVolatility()
    {
        return volatility;
    }

    public long getTimestamp()
    {
        return timestamp;
    }
}
