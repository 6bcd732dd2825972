package com.ib.nia.control.message;

import com.ib.jolt.ref.dividend.DividendIf;
import com.ib.nia.refstore.RefSource;

/** New dividends of a contract from a source; handled by the DividendHandler. */
public class DividendMessage extends Message
{
    private final DividendIf dividend;
    private final RefSource source;

    public DividendMessage(DividendIf dividend, RefSource source)
    {
        this.dividend = dividend;
        this.source = source;
    }

    public DividendIf getDividend()
    {
        return dividend;
    }

    public RefSource getSource()
    {
        return source;
    }
}
