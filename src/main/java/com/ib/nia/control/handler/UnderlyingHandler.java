/*
 * Records, for each message, which contract underlies a generic contract: first in the RefStore,
 * then in the organizer, then on the task handle when one exists. The underlying is normalised
 * before storing, so a mapping to ContractID.INVALID_CONID or to the generic contract itself is
 * stored as null. The task handle is read once for the whole batch, and with HandlerFlags.skipFlag
 * set nothing is recorded.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.UnderlyingMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.model.task.TaskHandle;
import com.ib.nia.refstore.RefStore;

/**
 * Handles generic-to-underlying contract mapping messages.
 */
public class UnderlyingHandler implements MessageHandler {
	
	@Override
	public Class<?> getMessageClass() {
		return UnderlyingMessage.class;
	}
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		AppModel model = AppModel.getInstance();
		OrganizerManager organizer = model.getOrganizerManager();
		RefStore refStore = model.getRefStore();

		TaskHandle taskHandle = organizer.getTaskHandle();
		
		for (Message msg : msgs) {
			UnderlyingMessage msgWs = (UnderlyingMessage)msg;
			ContractID genericConId = msgWs.getGenericConid();
			ContractID underConId = msgWs.getUnderlyingConid();
			
			if (testMode)
				break;
			
			// An invalid or self-referencing underlying means there is none
			if (underConId != null) {
				if (ContractID.INVALID_CONID.equals(underConId)) {
					underConId = null;
				} else if (underConId.equals(genericConId)) {
					underConId = null;
				}
			}
			
			// A null underlying from the message passes through unchanged, so a message mapping a
			// contract to itself and one with no underlying are stored alike.
			refStore.setUnderlying(genericConId, underConId);
			organizer.setUnderlying(genericConId, underConId);
			
			if (taskHandle != null) {
				taskHandle.updateUnderlying(genericConId);
			}
		}
	}
}
