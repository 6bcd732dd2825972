package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestId;
import com.ib.nia.model.task.ReferenceListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Organizes the contracts the engine values into nodes, one a contract. A change of reference
 * data marks the nodes it touches dirty; the reference listener then has them valued again.
 */
public class Organizer {

	private final Map<ContractID, ContractNode> nodes = new ConcurrentHashMap<ContractID, ContractNode>();
	private final Map<ContractID, InterestId> interestIds = new ConcurrentHashMap<ContractID, InterestId>();
	private volatile ReferenceListener referenceListener;

	/** The node of the contract, made at the first call; null for no contract. */
	public ContractNode getContractNode(Contract contract) {
		if (contract == null) {
			return null;
		}
		return nodes.computeIfAbsent(contract.getConid(), k -> new ContractNode(contract));
	}

	public ReferenceListener getReferenceListener() {
		return referenceListener;
	}

	public void setReferenceListener(ReferenceListener referenceListener) {
		this.referenceListener = referenceListener;
	}

	/** Marks dirty the nodes of the contract and of the contracts whose underlying it is. */
	public void refreshDividend(ContractID conid) {
		for (ContractNode node : nodes.values()) {
			Contract contract = node.getContract();
			if (conid.equals(contract.getConid()) || conid.equals(contract.getGenericUltimateUnderlying().getConid())) {
				node.setDirty(true);
			}
		}
	}

	/** Marks dirty the nodes valued with the currency's rate, and those not given a rate yet. */
	public void refreshInterest(Currency currency) {
		for (Map.Entry<ContractID, ContractNode> e : nodes.entrySet()) {
			InterestId id = interestIds.get(e.getKey());
			if (id == null || currency.equals(id.getCurrency())) {
				e.getValue().setDirty(true);
			}
		}
	}

	public void setInterestId(ContractID conid, InterestId interestId) {
		interestIds.put(conid, interestId);
		markDirty(conid);
	}

	public void removeInterestId(ContractID conid) {
		interestIds.remove(conid);
		markDirty(conid);
	}

	protected void markDirty(ContractID conid) {
		ContractNode node = nodes.get(conid);
		if (node != null) {
			node.setDirty(true);
		}
	}

	/** Values again every dirty node and tells its listeners. */
	public void recalculateDirty() {
		for (ContractNode node : nodes.values()) {
			if (node.isDirty()) {
				node.recalculate();
				node.notifyListeners();
			}
		}
	}

	/** Values the contract's node again, if it has one, and tells its listeners. */
	public void recalculate(ContractID conid) {
		ContractNode node = nodes.get(conid);
		if (node != null) {
			node.recalculate();
			node.notifyListeners();
		}
	}
}
