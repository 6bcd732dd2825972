/*
 * Wraps an int conid as a value: equality, hash and order all follow the number alone, and 0 is
 * kept as INVALID_CONID for no contract.
 */
package com.ib.jolt.ref.contract;

import java.io.Serializable;

/**
 * The id of a contract (its conid).
 */
public final class ContractID implements Serializable, Comparable<ContractID> {

	/** Stands for no contract. */
	public static final ContractID INVALID_CONID = new ContractID(0);

	private final int conid;

	public ContractID(int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}

	@Override
	public int compareTo(ContractID o) {
		// Compares without subtraction, so 5 against Integer.MIN_VALUE gives 1 rather than an
		// overflowed negative.
		return conid < o.conid ? -1 : conid == o.conid ? 0 : 1;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractID && ((ContractID) o).conid == conid;
	}

	@Override
	public int hashCode() {
		return conid;
	}

	@Override
	public String toString() {
		return Integer.toString(conid);
	}
}
