package com.ib.nia.control;

import java.util.TimerTask;

import com.ib.nia.control.message.TimeMessage;

/** The base timer's minute tick: publishes the current (server) time to the engine. */
class TimeTickTask extends TimerTask
{
    final BaseTimer owner;

    TimeTickTask(BaseTimer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ControlHub.getInstance().publish(new TimeMessage(owner.currentTime(), owner));
    }
}
