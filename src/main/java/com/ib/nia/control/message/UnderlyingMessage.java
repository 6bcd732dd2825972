package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The underlying of a generic contract; none, the invalid conid or the contract itself mean it has
 * none. Handled by the UnderlyingHandler handler.
 */
public class UnderlyingMessage extends Message
{
    private final ContractID genericConid;
    private final ContractID underlyingConid;

    public UnderlyingMessage(ContractID genericConid, ContractID underlyingConid)
    {
        this.genericConid = genericConid;
        this.underlyingConid = underlyingConid;
    }

    public ContractID getGenericConid()
    {
        return genericConid;
    }

    public ContractID getUnderlyingConid()
    {
        return underlyingConid;
    }
}
