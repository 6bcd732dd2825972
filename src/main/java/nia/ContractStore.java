package nia;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.IndexContract;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reference contracts that the service has built for the analytics engine, by contract id.
 * An index is stored with the futures on it, so each of them is found by its own id too.
 */
public class ContractStore {

	private final Map<ContractID, Contract> contracts = new ConcurrentHashMap<ContractID, Contract>();

	/** Stores the contract under its id, in place of any contract stored there before. */
	public void add(Contract contract) {
		contracts.put(contract.getConid(), contract);
	}

	/** Stores the index and each of its futures. */
	public void addIndex(IndexContract index) {
		add(index);
		for (Contract future : index.getFutures()) {
			add(future);
		}
	}

	/** Stores a volatility contract, linked to the future it refers to. */
	public void addVop(Contract vop) {
		add(vop);
	}

	/** The contract of the id, or null when none is stored. */
	public Contract get(ContractID conid) {
		return contracts.get(conid);
	}

	public void remove(ContractID conid) {
		contracts.remove(conid);
	}

	public void clear() {
		contracts.clear();
	}
}
