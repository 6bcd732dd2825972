package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.BasketContract;

import java.util.Collection;

/** Baskets whose composition the engine needs; handled by the BasketRequestHandler. */
public class BasketRequestMessage extends Message
{
    private final Collection<BasketContract> baskets;

    public BasketRequestMessage(Collection<BasketContract> baskets)
    {
        this.baskets = baskets;
    }

    public Collection<BasketContract> getBaskets()
    {
        return baskets;
    }
}
