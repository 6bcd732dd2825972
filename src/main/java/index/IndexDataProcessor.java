package index;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The loading of a chart's data, day by day: it tells its listeners how many days are loaded and
 * when its status changes.
 */
public class IndexDataProcessor {
	/** The status of the loading. */
	public enum STATUS {
		IDLE, LOADING, DONE, FAILED
	}

	private final List<IndexDataListener> listeners = new CopyOnWriteArrayList<IndexDataListener>();
	private STATUS status = STATUS.IDLE;
	private int days;

	public void addListener(IndexDataListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IndexDataListener listener) {
		listeners.remove(listener);
	}

	public STATUS getStatus() {
		return status;
	}

	public int getDays() {
		return days;
	}

	/** The loading has started again: no days yet. */
	public void start() {
		days = 0;
		setStatus(STATUS.LOADING, null);
		fireDays();
	}

	/** The days of data are loaded. */
	public void loaded(int dayCount) {
		days = dayCount;
		fireDays();
		setStatus(STATUS.DONE, null);
	}

	public void failed(String reason) {
		setStatus(STATUS.FAILED, reason);
	}

	private void fireDays() {
		for (IndexDataListener l : listeners) {
			l.daysUpdated(days);
		}
	}

	private void setStatus(STATUS newStatus, Object params) {
		status = newStatus;
		for (IndexDataListener l : listeners) {
			l.statusChanged(newStatus, params);
		}
	}
}
