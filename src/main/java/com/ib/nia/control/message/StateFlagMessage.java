package com.ib.nia.control.message;

/** Turns the engine's price updates off or on again; handled by the StateFlagHandler. */
public class StateFlagMessage extends Message
{
    private final boolean disabled;

    public StateFlagMessage(boolean disabled)
    {
        this.disabled = disabled;
    }

    public boolean isDisabled()
    {
        return disabled;
    }
}
