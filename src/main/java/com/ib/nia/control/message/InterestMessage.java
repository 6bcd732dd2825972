/*
 * Holds an interest rate together with the source it came from; both are fixed at construction and
 * read back unchanged through the two getters.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.interest.InterestRate;
import com.ib.nia.refstore.RefSource;

/** A new interest rate from a source; handled by the InterestHandler. */
public class InterestMessage extends Message
{
    private final InterestRate interestRate;
    private final RefSource source;

    /**
     * Neither argument is checked, so a null rate or source is stored and later returned as is.
     */
    public InterestMessage(InterestRate interestRate, RefSource source)
    {
        this.interestRate = interestRate;
        this.source = source;
    }

    public InterestRate getInterestRate()
    {
        return interestRate;
    }

    public RefSource getSource()
    {
        return source;
    }
}
