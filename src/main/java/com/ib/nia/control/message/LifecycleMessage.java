package com.ib.nia.control.message;

/** Starts or shuts down the engine; handled by the LifecycleHandler and the ControlStopHandler. */
public class LifecycleMessage extends Message
{
    public enum Type
    {
        STARTUP, SHUTDOWN
    }

    private final Type type;

    public LifecycleMessage(Type type)
    {
        this.type = type;
    }

    public Type getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        return "LifecycleMessage " + type;
    }
}
