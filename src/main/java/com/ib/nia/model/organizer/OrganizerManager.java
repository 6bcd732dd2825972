package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.model.data.ExpirationKey;
import com.ib.nia.model.task.TaskHandle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's organizer, with the handle of its running valuation (which is also its reference
 * listener), and the nodes of the expirations of its underlyings.
 */
public class OrganizerManager extends Organizer {

	private final TaskHandle taskHandle = new TaskHandle(this);
	private final Map<ExpirationKey, ExpirationNode> expirations = new ConcurrentHashMap<ExpirationKey, ExpirationNode>();

	public OrganizerManager() {
		setReferenceListener(taskHandle);
	}

	public TaskHandle getTaskHandle() {
		return taskHandle;
	}

	/** The generic contract's underlying changed (the reference store keeps it): its node is dirty. */
	public void setUnderlying(ContractID genericConid, ContractID underlyingConid) {
		markDirty(genericConid);
	}

	/** The contract's data changed: its node is valued again at the next recalculation. */
	public void updateContract(ContractID conid) {
		markDirty(conid);
	}

	/** The basket is valued from now on: it gets its node. */
	public void addBasket(BasketContract basket) {
		getContractNode(basket);
	}

	public void updateDividends(ContractID conid) {
		refreshDividend(conid);
	}

	public void updateInterest(Currency currency) {
		refreshInterest(currency);
	}

	/** The node of the expiration, made at the first call. */
	public ExpirationNode addExpiration(ExpirationKey key) {
		return expirations.computeIfAbsent(key, ExpirationNode::new);
	}

	/** The node of the expiration the key names; null when there is none. */
	public ExpirationNode getExpirationNode(ExpirationKey key) {
		for (ExpirationNode node : expirations.values()) {
			if (key.matches(node.getKey())) {
				return node;
			}
		}
		return null;
	}
}
