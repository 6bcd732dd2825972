package jclient.order;

import jclient.Order;
import jclient.OrderFilter;

/** Matches the child orders that stand in the OCA group of their parent order. */
public class GroupCounter extends OrderFilter {
	private final Order parent;

	public GroupCounter(Order parent) {
		super(0);
		this.parent = parent;
	}

	@Override
	public boolean matches(Order child) {
		int group = parent.getAttributes().getGroupId();
		return group != 0 && child.getAttributes().getGroupId() == group;
	}
}
