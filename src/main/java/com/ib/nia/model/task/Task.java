package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.AppModel;
import com.ib.nia.service.Service;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The valuation task of a contract, with the services it hands its values to. */
public class Task {

	private final ContractID conid;
	private final Set<Service> services = ConcurrentHashMap.newKeySet();

	public Task(ContractID conid) {
		this.conid = conid;
	}

	public ContractID getConid() {
		return conid;
	}

	public boolean holds(Service service) {
		return services.contains(service);
	}

	/** The service takes the contract's values from now on; the reference store knows it as the contract's. */
	public void register(Service service) {
		services.add(service);
		AppModel.getInstance().getRefStore().addService(conid, service);
	}

	public void unregister(Service service) {
		services.remove(service);
		AppModel.getInstance().getRefStore().removeService(conid, service);
	}
}
