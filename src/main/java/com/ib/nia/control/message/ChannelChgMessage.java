package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.Channel;

/**
 * Switches the channel that one kind of reference data is taken from: a contract's dividends or
 * prices, a currency's interest rate, or the volatility curve of an expiration. Handled by the
 * ChannelChangeHandler.
 */
public class ChannelChgMessage extends Message
{
    private final ChannelChgMessage.RefType refType;
    private final ContractID conid;
    private final Currency currency;
    private final Expiry expiration;
    private final Channel channel;

    public ChannelChgMessage(ChannelChgMessage.RefType refType, ContractID conid, Currency currency, Expiry expiration, Channel channel)
    {
        this.refType = refType;
        this.conid = conid;
        this.currency = currency;
        this.expiration = expiration;
        this.channel = channel;
    }

    public ChannelChgMessage.RefType getRefType()
    {
        return refType;
    }

    public ContractID getConid()
    {
        return conid;
    }

    public Currency getCurrency()
    {
        return currency;
    }

    public Expiry getExpiration()
    {
        return expiration;
    }

    public Channel getChannel()
    {
        return channel;
    }

    /** The kind of reference data whose channel a ChannelChgMessage switches. */
    public enum RefType {
        DIVIDEND,
        INTEREST,
        PRICE,
        VOLATILITY_CURVE
    }
}
