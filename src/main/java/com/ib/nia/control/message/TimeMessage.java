package com.ib.nia.control.message;

/** The server's time, for the engine's base timer; handled by the ControlMessageHandler. */
public class TimeMessage extends Message
{
    private final long timestamp;
    private final Object source;

    public TimeMessage(long timestamp, Object source)
    {
        this.timestamp = timestamp;
        this.source = source;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    @Override
    public String toString()
    {
        return "TimeMessage " + timestamp + " from " + source;
    }
}
