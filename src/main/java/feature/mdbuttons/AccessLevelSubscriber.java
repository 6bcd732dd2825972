package feature.mdbuttons;

import jclient.record.IAccessLevelListener;

/**
 * Hears that the access level of a record's market data changed (live, delayed).
 */
public interface AccessLevelSubscriber<T> {

	/** Whether the record may be kept alive for the subscriber. */
	boolean keepAliveAllowed();

	void onAccessLevelChanged(T record, IAccessLevelListener.Action action);
}
