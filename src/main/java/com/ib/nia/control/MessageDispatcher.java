package com.ib.nia.control;

import com.ib.nia.control.message.Message;

import java.util.Collections;

/**
 * Dispatches single messages through a router, as DispatchTask runs them.
 */
public class MessageDispatcher
{
    /** When set, the filters and the router stop at their next step. */
    public static boolean flag;

    private final MessageRouter router;

    public MessageDispatcher(MessageRouter router)
    {
        this.router = router;
    }

    public void dispatch(Message message)
    {
        router.dispatch(Collections.singletonList(message));
    }
}
