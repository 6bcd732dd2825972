package feature.dividends;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A dividend schedule derived from the projected dividends of an underlying. It changes when new
 * projections arrive, and then tells its listeners.
 */
public class DerivedSchedule extends DividendSchedule {

	private final List<ScheduleListener> listeners = new CopyOnWriteArrayList<ScheduleListener>();

	public DerivedSchedule(List<DividendPayment> payments) {
		super(payments);
	}

	/** Replaces the dividends and tells the listeners. */
	public void update(List<DividendPayment> payments) {
		setPayments(payments);
		for (ScheduleListener l : listeners) {
			l.scheduleChanged(this);
		}
	}

	public void addScheduleListener(ScheduleListener listener) {
		listeners.add(listener);
	}

	public void removeScheduleListener(ScheduleListener listener) {
		listeners.remove(listener);
	}
}
