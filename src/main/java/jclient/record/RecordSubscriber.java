package jclient.record;

import jclient.RecordListener;

/**
 * A named subscriber to market records, with the keep-alive preference its records are taken
 * under: it subscribes when asked, and subscribes no more once destroyed.
 */
public abstract class RecordSubscriber implements RecordListener, Subscribable {
	private final String name;
	private final KeepAlivePreference keepAlive;

	protected RecordSubscriber(String name, KeepAlivePreference keepAlive) {
		this.name = name;
		this.keepAlive = keepAlive;
	}

	public String getName() {
		return name;
	}

	public KeepAlivePreference getKeepAlive() {
		return keepAlive;
	}

	/** Records taken as they are may not be kept alive for the subscriber. */
	@Override
	public boolean keepAliveAllowed() {
		return keepAlive != KeepAlivePreference.AS_IS;
	}

	public abstract void destroy();

	@Override
	public String toString() {
		return name;
	}
}
