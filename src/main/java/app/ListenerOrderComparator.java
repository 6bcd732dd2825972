/*
 * Orders change listeners so that PriorityChangeListener instances come before all others; two
 * listeners of the same kind compare equal, so a stable sort keeps their relative order.
 */
package app;

import java.util.Comparator;

import javax.swing.event.ChangeListener;

final class ListenerOrderComparator implements Comparator<ChangeListener> {
	@Override
	public int compare(ChangeListener changeListener, ChangeListener changeListener1) {
		boolean isPriority1 = changeListener instanceof PriorityChangeListener;
		boolean isPriority2 = changeListener1 instanceof PriorityChangeListener;
		if (isPriority1 == isPriority2)
			return 0;
		// priority listeners go first
		return isPriority1 ? -1 : 1;
	}
}
