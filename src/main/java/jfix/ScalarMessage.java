package jfix;

import obtator.jutils.AppLog;

/**
 * The Class ScalarMessage is a FIX message carrying a single integer value.
 */
public class ScalarMessage extends OutgoingMessage
{
    /** The value. */
    private final int value;

    /**
     * Instantiates a new scalar message.
     *
     * @param value the value
     */
    public ScalarMessage(int value)
    {
        this.value = value;
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#createBuffer()
     */
    @Override
    protected Appendable createBuffer()
    {
        // 128 is only the initial capacity. The builder grows as needed.
        return new StringBuilder(128);
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#writeBuffer(java.lang.StringBuffer)
     */
    @Override
    public void writeBuffer(StringBuffer sb)
    {
        // Only writeBuilder produces output. This path just logs an error.
        AppLog.error("Invalid usage");
    }

    /* (non-Javadoc)
     * @see jfix.OutgoingMessage#writeBuilder(java.lang.StringBuilder)
     */
    @Override
    public void writeBuilder(StringBuilder buffer)
    {
        // Message kind 136, with the value sent as tag 6556.
        appendIntTag(buffer, 6040, 136);
        appendIntTag(buffer, 6556, value);
    }
}
