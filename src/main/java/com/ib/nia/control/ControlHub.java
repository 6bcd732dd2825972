package com.ib.nia.control;

import com.ib.nia.control.message.Message;

/**
 * Where the engine's parts publish their messages: to the control thread, until the hub is
 * stopped at the engine's shutdown.
 */
public class ControlHub
{
    private static final ControlHub INSTANCE = new ControlHub();

    private volatile boolean stopped;

    public static ControlHub getInstance()
    {
        return INSTANCE;
    }

    public void publish(Message message)
    {
        if (!stopped) {
            ControlContext.getInstance().send(message);
        }
    }

    /** The server's time, as the base timer keeps it from the time messages. */
    public long getServerTime()
    {
        return BaseTimer.getInstance().currentTime();
    }

    /** The sender of the messages the hub's handlers post: the hub itself. */
    public Object getSender()
    {
        return this;
    }

    public void stop()
    {
        stopped = true;
    }
}
