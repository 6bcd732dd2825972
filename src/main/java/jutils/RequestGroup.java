package jutils;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.ChainPanelListener;

/**
 * The open requests of one piece of work. Destroying the group cancels the work: every request
 * in it is destroyed, and a request added later is destroyed at once.
 */
public class RequestGroup implements RequestList, AsyncCancelable, ChainPanelListener {

	private final List<ChainPanelListener> m_requests = new ArrayList<ChainPanelListener>();

	private boolean m_destroyed;

	@Override
	public void add(ChainPanelListener request) {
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
		List<ChainPanelListener> requests;
		synchronized (this) {
			if (m_destroyed) {
				return;
			}
			m_destroyed = true;
			requests = new ArrayList<ChainPanelListener>(m_requests);
			m_requests.clear();
		}
		for (ChainPanelListener request : requests) {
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
