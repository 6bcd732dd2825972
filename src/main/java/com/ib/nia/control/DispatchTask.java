package com.ib.nia.control;

import com.ib.nia.control.message.Message;

/**
 * A single Message processing task.
 *
 * Task consists of a Message and a Dispatcher to execute it with.
 */
class DispatchTask implements Runnable
{
    final MessageDispatcher owner;
    final Message message;

    DispatchTask(MessageDispatcher owner, Message message)
    {
        this.owner= owner;
        this.message= message;
    }

    /**
     * Delivers the single message through the owner when the executor runs this task.
     */
    @Override public void run()
    {
        owner.dispatch(message);
    }
}
