package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.trader.common.Disposable;

/**
 * A cancel token of asynchronous work: destroying it cancels the work and destroys the requests
 * tied to it.
 */
public class CancelFlag implements AsyncCancelable {

	private final List<Disposable> m_requests = new CopyOnWriteArrayList<Disposable>();
	private volatile boolean m_canceled;

	@Override
	public boolean isCanceled() {
		return m_canceled;
	}

	@Override
	public synchronized void add(Disposable request) {
		if (m_canceled) {
			request.destroy();
		} else {
			m_requests.add(request);
		}
	}

	/** Cancels the work. */
	public synchronized void destroy() {
		m_canceled = true;
		for (Disposable request : m_requests) {
			request.destroy();
		}
		m_requests.clear();
	}
}
