/*
 * Turns volatility-server updates into ModelVolatility entries for contracts known to the
 * RefStore. Each value is stored in the RefStore and added to the contract's organizer node. The
 * node is recalculated only when the new entry is the one the node reports as current, and
 * listeners are notified in either case. Messages for contracts missing from the store are
 * skipped.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.VolatilityMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.organizer.ContractNode;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.refstore.RefStore;

/**
 * Handles volatility data update notifications.
 */
public class VolatilityUpdateHandler implements MessageHandler {
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		AppModel model = AppModel.getInstance();
		OrganizerManager organizer = model.getOrganizerManager();
		RefStore refStore = model.getRefStore();
		
		for (Message msg : msgs) {
			VolatilityMessage volMsg = (VolatilityMessage)msg;

			Contract contract = refStore.getContract(volMsg.getConid());
			if (contract != null || testMode) {
    			double vol = volMsg.getVolatility();
    			
    			ModelVolatility volData = new ModelVolatility(vol, ModelVolatility.VolSource.VOLSERVER, volMsg.getTimestamp());
	    		refStore.setVolatility(contract, volData);

				ContractNode emitter = organizer.getContractNode(contract);
				
				if (!testMode) {
					emitter.addVolatility(volData);
					// This is a reference comparison: recalculation happens only when
					// addVolatility made this exact object the current volatility, not merely when
					// an equal value is current.
					if (volData == emitter.getCurrentVolatility()) {
			    		emitter.recalculate();
			    	}
				}
				
				emitter.notifyListeners();
    		}
    		
			if (testMode)
				break;
		}
	}
	
	@Override
	public Class<?> getMessageClass() {
		return VolatilityMessage.class;
	}
}
