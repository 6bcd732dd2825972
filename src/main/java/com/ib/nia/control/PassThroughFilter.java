package com.ib.nia.control;

import com.ib.nia.control.message.Message;

import java.util.List;

/**
 * Filter that does not alter the contents of the Message queue.
 * Simply returns queue passed to it.
 */
class PassThroughFilter implements MessageFilter
{
    final MessageDispatcher owner;

    PassThroughFilter(MessageDispatcher owner)
    {
        this.owner= owner;
    }


    @Override public List<Message> filter( List<Message> m)
    {

        // Returns the caller's list itself, so later changes to it are seen by both.
        return m;
    }

	@Override public void enable()
	{
	}
}
