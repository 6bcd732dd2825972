/*
 * Applies service messages to the TaskManager. A removal message drops the service as a
 * subscriber. Any other message refreshes a contract service's data from its owner and then
 * re-registers the service with every task it subscribes to. Messages without a service, and all
 * messages when HandlerFlags.skipFlag is set, change nothing.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.ServiceMessage;
import com.ib.nia.model.task.ServiceDataFactory;
import com.ib.nia.model.task.Task;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.service.ContractService;
import com.ib.nia.service.Service;

/**
 * Handles service messages: removes a service or refreshes its registrations.
 */
public class MessageSink implements MessageHandler {
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		
		for (Message msg : msgs) {
			ServiceMessage msgWs = (ServiceMessage)msg;
			Service service = msgWs.getService();
			
			if ((!testMode) && (service != null)) {
				// Remove the service
				boolean del = msgWs.isRemove();
				
				if (del) {
					LogWriter.Debug(this, "#### Remove service message ==> remove subscriber ", service);
					TaskManager.getInstance().removeSubscriber(service);
				} else {
					// Only contract-type services, which can therefore be cast to ContractService,
					// get fresh data, and only when they have an owner.
					if (Service.CONTRACT_TYPE.equals(service.getType())) {
						ContractService contractService = (ContractService)service;
				
						if (contractService.getOwner() != null) {
						    contractService.update(contractService.getOwner(), ServiceDataFactory.create(contractService.getConid()));
						}
					}
						
			    	// Re-register the service with each of its tasks
			    	for (Task subscriber : TaskManager.getInstance().getTasks(service)) {
			    		// Runs after the data update above, so every task the service subscribes
			    		// to sees it registered anew with that data in place.
			    		subscriber.unregister(service);
			    		subscriber.register(service);
			    		
			    		if (testMode)
			    			break;
			    	}
		    	}
			}
			
			if (testMode)
				break;
		}
	}
	
	@Override
	public Class<?> getMessageClass() {
		return ServiceMessage.class;
	}
}
