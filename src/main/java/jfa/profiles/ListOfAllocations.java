package jfa.profiles;

import java.util.ArrayList;

/**
 * The allocations of a profile.
 */
public class ListOfAllocations extends ArrayList<Allocation> {

	public void addAllocation(Allocation allocation) {
		add(allocation);
	}

	/**
	 * The allocations to apply to an order: a copy of these, or the fallback alone when there
	 * are none.
	 */
	public ListOfAllocations resolve(String account, String profileName, Object order, Allocation fallback) {
		ListOfAllocations resolved = new ListOfAllocations();
		resolved.addAll(this);
		if (resolved.isEmpty() && fallback != null) {
			resolved.add(fallback);
		}
		return resolved;
	}
}
