package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Disposable;

/**
 * The open requests of one piece of work. Destroying the group cancels the work: every request
 * in it is destroyed, and a request added later is destroyed at once.
 */
public class RequestGroup implements RequestList, AsyncCancelable, Disposable {

	private final List<Disposable> m_requests = new ArrayList<Disposable>();

	private boolean m_destroyed;

	@Override
	public void add(Disposable request) {
		synchronized (this) {
			if (!m_destroyed) {
				m_requests.add(request);
				return;
			}
		}
		request.destroy();
	}

	@Override
	public void destroy() {
		List<Disposable> requests;
		synchronized (this) {
			if (m_destroyed) {
				return;
			}
			m_destroyed = true;
			requests = new ArrayList<Disposable>(m_requests);
			m_requests.clear();
		}
		for (Disposable request : requests) {
			ChartUtils.destroyQuietly(request);
		}
	}

	public synchronized boolean isDestroyed() {
		return m_destroyed;
	}

	@Override
	public boolean isCanceled() {
		return isDestroyed();
	}
}
