package feature.lh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.ClientCalendar;

/**
 * The option expirations of an underlying, in date order, and the listeners told when they
 * change.
 */
public class ExpirationList {

	private final List<Expiration> m_expirations = new ArrayList<Expiration>();

	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	public synchronized boolean isEmpty() {
		return m_expirations.isEmpty();
	}

	/**
	 * The expirations from today on (future) and before today (past), in date order.
	 */
	public synchronized List<Expiration> getExpirations(boolean future, boolean past) {
		String today = ClientCalendar.today().toDateString();
		List<Expiration> result = new ArrayList<Expiration>();
		for (Expiration e : m_expirations) {
			boolean isFuture = e.getDate().compareTo(today) >= 0;
			if (isFuture ? future : past) {
				result.add(e);
			}
		}
		return result;
	}

	/** The first valid expiration from today on, or an invalid one when there is none. */
	public Expiration getNearestExpiration() {
		for (Expiration e : getExpirations(true, false)) {
			if (e.isValid()) {
				return e;
			}
		}
		return Expiration.NONE;
	}

	/** Takes the expiration dates (yyyyMMdd) of the underlying's options and tells the listeners. */
	public void setExpirations(Collection<String> dates) {
		synchronized (this) {
			m_expirations.clear();
			for (String date : new TreeSet<String>(dates)) {
				m_expirations.add(new Expiration(date, true));
			}
		}
		for (ChangeListener l : m_listeners) {
			l.onWorkspaceChange(this);
		}
	}

	public void addChangeListener(ChangeListener l) {
		m_listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		m_listeners.remove(l);
	}
}
