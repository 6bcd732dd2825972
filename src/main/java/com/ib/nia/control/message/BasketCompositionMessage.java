/*
 * Carries a resolved basket composition with the time and source it came from; only the
 * composition can be read back, and the timestamp and source show up only in toString.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.BasketCompositionIf;

/** A resolved basket composition; handled by the BasketHandler, which stores the basket. */
public class BasketCompositionMessage extends Message
{
    private final long timestamp;
    private final Object source;
    private final BasketCompositionIf composition;

    public BasketCompositionMessage(long timestamp, Object source, BasketCompositionIf composition)
    {
        this.timestamp = timestamp;
        this.source = source;
        this.composition = composition;
    }

    public BasketCompositionIf getComposition()
    {
        return composition;
    }

    @Override
    public String toString()
    {
        // Reads composition.getConid(), so a null composition throws here.
        return "BasketCompositionMessage " + composition.getConid() + " at " + timestamp + " from " + source;
    }
}
