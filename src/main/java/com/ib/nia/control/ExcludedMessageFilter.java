/*
 * Once enable() has been called, returns a new list in the same order with ExcludedMessage
 * instances removed; until then it returns the passed list itself.
 */
package com.ib.nia.control;

import com.ib.nia.control.message.ExcludedMessage;
import com.ib.nia.control.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Remove ExcludedMessages from List of Messages.
 *
 */
class ExcludedMessageFilter implements MessageFilter
{
    final ControlContext owner;

    private boolean enabled;

    ExcludedMessageFilter(ControlContext owner)
    {
		this.owner= owner;
        enabled = false;
    }

    @Override public List<Message> filter(List<Message> messages)
	{
	boolean cumulate= MessageDispatcher.flag;

		// The disabled path hands back the caller's own list object rather than a copy.
		List<Message> list = messages;

		if (enabled) {
			list = new ArrayList<Message>(messages.size());

			for (Message m : messages) {
				// Ignore ExcludedMessages
				boolean skip = (m instanceof ExcludedMessage);

				if (!skip && !cumulate) {
					list.add(m);
				}

				if ( cumulate ) {
					break;
				}
				
			}
		}
		
		return list;
	}

	@Override public void enable()
	{
		enabled = true;
	}

}
