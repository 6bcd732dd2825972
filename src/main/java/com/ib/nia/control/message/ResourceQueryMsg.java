package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.Channel;

/**
 * A request (or release) of data the engine takes from the trading program: a contract, its
 * volatility data, an expiration's volatility curve or a volatility calculation. Handled by the
 * ResourceQueryHandler handler.
 */
public class ResourceQueryMsg extends Message
{
    private final ResourceQueryMsg.ResourceQueryType queryType;
    private final ContractID conid;
    private final Expiry expiration;
    private final Channel channel;
    private final boolean release;

    public ResourceQueryMsg(ResourceQueryMsg.ResourceQueryType queryType, ContractID conid, Expiry expiration, Channel channel, boolean release)
    {
        this.queryType = queryType;
        this.conid = conid;
        this.expiration = expiration;
        this.channel = channel;
        this.release = release;
    }

    public ResourceQueryMsg.ResourceQueryType getQueryType()
    {
        return queryType;
    }

    public ContractID getConid()
    {
        return conid;
    }

    public Expiry getExpiration()
    {
        return expiration;
    }

    public Channel getChannel()
    {
        return channel;
    }

    public boolean isRelease()
    {
        return release;
    }

    /** What a ResourceQueryMsg asks the trading program for. */
    public enum ResourceQueryType {
        CONTRACT,
        IND_VOL_DATA,
        VOL_CURVE,
        VOL_CALC,
        ATM_VOL_CALC
    }
}
