package rallero;

import jclient.AppContext;

/**
 * The connection over which a service's market data comes: the client's connection to the
 * server.
 */
public class MarketDataConnection {

	/** The state of the connection's data; ready while the connection is up. */
	public interface Status {
		boolean isReady();
	}

	private final Status status = new Status() {
		public boolean isReady() {
			return isActive();
		}
	};

	public boolean isActive() {
		return AppContext.getInstance().getConnection().isConnected();
	}

	public Status getStatus() {
		return status;
	}
}
