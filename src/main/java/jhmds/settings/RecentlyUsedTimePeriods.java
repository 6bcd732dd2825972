package jhmds.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import solleza.settings.TimePeriod;

/**
 * The time periods used last, newest first, at most MAX of them. Listeners are told when the
 * list changes.
 */
public class RecentlyUsedTimePeriods implements Iterable<TimePeriod> {

	private static final int MAX = 5;

	private final List<TimePeriod> periods = new ArrayList<TimePeriod>();
	private final transient List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Moves the period to the front. Returns whether the list changed; listeners are told of a
	 * change when notify is set.
	 */
	public boolean markUsed(TimePeriod period, boolean notify) {
		if (!periods.isEmpty() && periods.get(0).equals(period)) {
			return false;
		}
		periods.remove(period);
		periods.add(0, period);
		while (periods.size() > MAX) {
			periods.remove(periods.size() - 1);
		}
		if (notify) {
			ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) {
				l.stateChanged(e);
			}
		}
		return true;
	}

	/** The periods, newest first. */
	@Override
	public Iterator<TimePeriod> iterator() {
		return new ArrayList<TimePeriod>(periods).iterator();
	}
}
