package jutils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.trader.common.ChainPanelListener;

/**
 * A cancel token of asynchronous work: destroying it cancels the work and destroys the requests
 * tied to it.
 */
public class CancelFlag implements AsyncCancelable {

	private final List<ChainPanelListener> m_requests = new CopyOnWriteArrayList<ChainPanelListener>();
	private volatile boolean m_canceled;

	@Override
	public boolean isCanceled() {
		return m_canceled;
	}

	@Override
	public synchronized void add(ChainPanelListener request) {
		if (m_canceled) {
			request.destroy();
		} else {
			m_requests.add(request);
		}
	}

	/** Cancels the work. */
	public synchronized void destroy() {
		m_canceled = true;
		for (ChainPanelListener request : m_requests) {
			request.destroy();
		}
		m_requests.clear();
	}
}
