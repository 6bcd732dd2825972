package com.ib.nia.control.message;

/**
 * A message of the analytics engine. The router delivers ordinary messages in batches by class; an
 * immediate message is delivered alone, in its place in the queue.
 */
public abstract class Message
{
    private final boolean immediate;

    protected Message()
    {
        this(false);
    }

    protected Message(boolean immediate)
    {
        this.immediate = immediate;
    }

    public boolean isImmediate()
    {
        return immediate;
    }
}
