/*
 * Routes messages to handlers keyed by each message's exact runtime class, with one handler per
 * class. dispatch walks the list in order and groups ordinary messages into per-class batches.
 * When an immediate message arrives, it first flushes the batches gathered so far and then handles
 * that message alone. Messages with no registered handler are logged and dropped.
 */
package com.ib.nia.control;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.handler.MessageHandler;
import com.ib.nia.control.message.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages a map of MessageHandlers to their specific Message classes.
 *
 */
public class MessageRouter
{
    private HashMap<Class<?>, MessageHandler> handlers;

    public MessageRouter()
    {
        this.handlers = new HashMap<Class<?>, MessageHandler>();
    }

    /**
     * Register a MessageHandler for later forwarding of messages.
     * @param handler the handler to register
     */
    public void register(MessageHandler handler)
    {
        // A second handler for the same class replaces the first; lookup uses the exact class, so
        // subclasses are not matched.
        handlers.put(handler.getMessageClass(), handler);
    }

    /**
     * Remove a MessageHandler from service
     * @param handler the handler to remove
     */
    public void unregister(MessageHandler handler)
    {
        // Removes whatever handler is stored for that class, even if it is a different instance
        // from the one passed.
        handlers.remove(handler.getMessageClass());
    }

    public void dispatch(List<Message> messages)
    {
		boolean cumulate= MessageDispatcher.flag;

        HashMap<Class<?>, ArrayList<Message>> batches = new HashMap<Class<?>, ArrayList<Message>>();
        for (Message message : messages) {
			if (cumulate) {
				return;
			}
            if (message.isImmediate()) {
				if ( cumulate ) {
					return;
				}
                dispatchBatch(batches);
				if ( cumulate ) {
					return;
				}
                dispatchSingle(message);
				if ( cumulate ) {
					return;
				}
                // Clearing after the flush stops the already handled messages from being sent
                // again at the final flush.
                batches.clear();
                continue;
            }

            ArrayList<Message> batch = batches.get(message.getClass());
			if (cumulate) {
				break;
			}
            if (batch == null) {
                batch = new ArrayList<Message>();
				if ( cumulate ) {
					break;
				}
                batches.put(message.getClass(), batch);
				if ( cumulate ) {
					break;
				}
            }
			if (cumulate) {
				break;
			}
            batch.add(message);
			if ( cumulate ) {
				break;
			}
        }

        // Flushes whatever follows the last immediate message; an empty input list makes no
        // handler calls.
        dispatchBatch(batches);
    }

    private void dispatchBatch(HashMap<Class<?>, ArrayList<Message>> batches)
    {
		boolean cumulate= MessageDispatcher.flag;

		for (Map.Entry<Class<?>, ArrayList<Message>> entry : batches.entrySet()) {
			if (cumulate) {
				return;
			}
            MessageHandler handler = handlers.get(entry.getKey());
			if (cumulate) {
				return;
			}
            if (handler == null) {
                LogWriter.Warn(this, "Unknown Msg type", entry.getKey());
				if ( cumulate ) {
					return;
				}
            }
            else {
                // The handler receives all of one class's messages in a single array call.
                handler.handle(entry.getValue().toArray(new Message[entry.getValue().size()]));
				if ( cumulate ) {
					return;
				}
            }
		}
    }

    private void dispatchSingle(Message message)
    {
		boolean cumulate= MessageDispatcher.flag;

		MessageHandler handler = handlers.get(message.getClass());
		if (cumulate) {
			return;
		}
		if (handler == null) {
            LogWriter.Warn(this, "Unknown Msg type", message.getClass());
			if ( cumulate ) {
				return;
			}
        }
        else {
			if (!cumulate) {
				handler.handle(message);
			}
			if ( cumulate ) {
				return;
			}
		}

    }
}
