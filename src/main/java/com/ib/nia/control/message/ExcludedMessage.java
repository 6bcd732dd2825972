package com.ib.nia.control.message;

/**
 * A message that only notifies a service; the excluded-message filter drops these from the
 * queue once it is enabled.
 */
public abstract class ExcludedMessage extends Message
{
    protected ExcludedMessage()
    {
        super();
    }

    /** Tells the message's service what the message reports. */
    public abstract void notifyService();
}
