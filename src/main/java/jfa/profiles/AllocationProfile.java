package jfa.profiles;

import jclient.Order;

/**
 * A named way of splitting orders among accounts: its allocations and its type (the allocation
 * method).
 */
public class AllocationProfile {

	private final String name;
	private final ListOfAllocations allocations;
	private final int type;

	public AllocationProfile(String name, ListOfAllocations allocations, int type) {
		this.name = name;
		this.allocations = allocations;
		this.type = type;
	}

	public AllocationProfile(String name, Allocation allocation, int type) {
		this(name, new ListOfAllocations(), type);
		allocations.addAllocation(allocation);
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public ListOfAllocations getAllocations() {
		return allocations;
	}

	/** Makes this the order's allocation profile. */
	public void applyTo(Order order) {
		order.setAllocationProfile(this);
	}
}
