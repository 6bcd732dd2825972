/*
 * Sets the shared BaseTimer clock from each TimeMessage's timestamp. Messages are applied in
 * order, so the last one in a batch decides the final time, and with HandlerFlags.skipFlag set
 * only the first is applied.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.BaseTimer;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.TimeMessage;

/**
 * Handles <code>TimeMessage</code> messages.
 */
public class ControlMessageHandler implements MessageHandler {
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		
		for (Message msg : msgs) {
			TimeMessage timeMsg = (TimeMessage)msg;
			BaseTimer.getInstance().setTime(timeMsg.getTimestamp());
			
			if (testMode)
				break;
		}
	}
	
	@Override
	public Class<?> getMessageClass() {
		return TimeMessage.class;
	}
}
