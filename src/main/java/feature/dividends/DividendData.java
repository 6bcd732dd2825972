package feature.dividends;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dividends of an underlying: its projected schedule, and the dividend event (an announced
 * payment that changes it) when one came with the latest update. Its handlers hear each update.
 */
public class DividendData {
	private volatile DividendSchedule schedule;
	private volatile DividendPayment event;
	private final List<DividendHandler> handlers = new CopyOnWriteArrayList<DividendHandler>();

	public DividendData(DividendSchedule schedule, DividendPayment event) {
		this.schedule = schedule;
		this.event = event;
	}

	public DividendSchedule getSchedule() {
		return schedule;
	}

	public DividendPayment getEvent() {
		return event;
	}

	public boolean hasEvent() {
		return event != null;
	}

	public void addHandler(DividendHandler handler) {
		handlers.add(handler);
	}

	/** A new schedule, with the event that brought it or null, reaches the handlers. */
	public void update(DividendSchedule schedule, DividendPayment event) {
		this.schedule = schedule;
		this.event = event;
		for (DividendHandler handler : handlers) {
			handler.onUpdate(this);
		}
	}
}
