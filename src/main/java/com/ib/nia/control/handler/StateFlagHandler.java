/*
 * Enables or disables the task manager's price store from each StateFlagMessage. Messages are
 * applied in order, so the last flag in a batch decides, and with HandlerFlags.skipFlag set only
 * the first is applied.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.StateFlagMessage;
import com.ib.nia.model.task.TaskManager;

/**
 * Handles state flag messages.
 */
public class StateFlagHandler implements MessageHandler {
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		
		for (Message msg : msgs) {
			boolean disabled = ((StateFlagMessage)msg).isDisabled();
			TaskManager model = TaskManager.getInstance();
			model.getPriceStore().setDisabled(disabled);
			
			if (testMode)
				break;
		}
	}
	
	@Override
	public Class<?> getMessageClass() {
		return StateFlagMessage.class;
	}
}
