package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceDistributionIf;

/** A price distribution defined for a contract; handled by the PriceDistributionHandler. */
public class PriceDistributionMessage extends Message
{
    private final PriceDistributionIf priceDistribution;

    public PriceDistributionMessage(PriceDistributionIf priceDistribution)
    {
        this.priceDistribution = priceDistribution;
    }

    public PriceDistributionIf getPriceDistribution()
    {
        return priceDistribution;
    }
}
