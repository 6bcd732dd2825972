/*
 * Switches which Channel supplies one kind of reference data and brings the model in line with the
 * new source. Each message names a RefType; the new channel is recorded in the RefStore and, when
 * the organizer has a TaskHandle, mirrored there. If the store already holds data for that key,
 * the organizer and task handle are told to update. Dividend and price channels are keyed by
 * contract ID, interest channels by currency, and volatility curve channels by the expiration key
 * of an existing organizer node. With HandlerFlags.skipFlag set no switch is made and only the
 * first message is looked at.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.ChannelChgMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.data.ExpirationKey;
import com.ib.nia.model.data.VolCurveData;
import com.ib.nia.model.organizer.ExpirationNode;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.model.task.TaskHandle;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.RefStore;

/**
 * <code>MessageHandler</code> implementation for processing <code>ChannelChgMessage</code>
 * messages.
 */
public class ChannelChangeHandler implements MessageHandler {
	
	@Override
	public Class<?> getMessageClass() {
		return ChannelChgMessage.class;
	}
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		AppModel model = AppModel.getInstance();
		OrganizerManager organizer = model.getOrganizerManager();
		RefStore refStore = model.getRefStore();
		
		for (Message msg : msgs) {
			ChannelChgMessage chgMsg = (ChannelChgMessage)msg;
			ChannelChgMessage.RefType refType = chgMsg.getRefType();
			ContractID conId = chgMsg.getConid();
			Channel source = chgMsg.getChannel();
			// Fetched per message; when the organizer has no task handle (null), only the store
			// and organizer are changed.
			TaskHandle taskHandle = organizer.getTaskHandle();

			if (!testMode) {
				switch (refType) {
				case DIVIDEND:
					LogWriter.Info(this, "switch dividend channel", conId, source);
					
					refStore.setDividendChannel(conId, source);
					if (taskHandle != null) {
						taskHandle.setDividendChannel(conId, source);
					}
	    			
	    			// Updates are pushed only when dividends already exist; otherwise the new
	    			// channel is just recorded.
	    			if (refStore.getDividends(conId) != null) {
	    				// Synch with business logic
	    				organizer.updateDividends(conId);
	    				
	    				if (taskHandle != null) {
	                		taskHandle.updateDividends(conId, source);
	    				}
	    			}
					
					break;
				case INTEREST:
					// Currency switch
					LogWriter.Info(this, "switch interest channel", conId, source);

					// The contract ID is used only for logging in this case; the interest channel
					// is keyed by the message currency.
					Currency currency = chgMsg.getCurrency();

					refStore.setInterestChannel(currency, source);
        			
					if (taskHandle != null) {
						taskHandle.setInterestChannel(currency, source);
					}
	    			
	    			if (refStore.getInterestRate(currency) != null) {
	    				// Synch with business logic
	    				organizer.updateInterest(currency);
	    				
	    				if (taskHandle != null) {
	        				taskHandle.updateInterest(currency, source);
	    				}
	    			}
					
					break;
				case PRICE:
					LogWriter.Info(this, "switch price channel", conId, source);

					refStore.setPriceChannel(conId, source);
					if (taskHandle != null) {
						taskHandle.setPriceChannel(conId, source);
						// Price switches refresh the task handle at once and update the organizer
						// whether or not a price is stored, unlike the dividend and interest
						// cases.
						taskHandle.refresh();
					}
	    			
	    			// Synch with business logic
	    			organizer.updateContract(conId);

					break;
				case VOLATILITY_CURVE:
					ExpirationNode expNode = organizer.getExpirationNode(new ExpirationKey(chgMsg.getExpiration()));
					
					if (expNode == null) {
						LogWriter.Debug(this, "exp node doesn't exist");
						// This breaks rather than returns, so later messages in the batch are
						// still processed when an expiration node is missing.
						break;
					}

					// The node's own key is used from here on, so the store entry and the node are
					// keyed alike.
					ExpirationKey expDate = expNode.getKey();

					LogWriter.Info(this, "switch volCurve channel", expDate.getUnderlying(), expDate.getExpiration(), source);

					refStore.setVolCurveChannel(expDate, source);

					VolCurveData volCurve = refStore.getVolCurve(expDate);
					// A missing curve clears the node's curve rather than leaving the previous
					// channel's curve in place.
					expNode.setVolCurve((volCurve == null)
						? null : volCurve.getCurve());
					expNode.setDirty(true);
					
					break;
				}
			}
			
			if (testMode)
				break;
		}
	}
}
