package com.ib.nia.control;

import com.ib.nia.control.message.Message;

import java.util.List;

public interface MessageFilter
{
    /**
     * Filters the passed messages.
     *
     * @param m Messages to filter.
     * @return the filtered messages
     */
    List<Message> filter(List<Message> m);

	/**
	 * Switches the filter to its enabled behaviour; PassThroughFilter ignores it.
	 */
	void enable();

}
