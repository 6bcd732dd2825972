package obtator.jconnection.validate;

/**
 * Told whether the network lets a connection through.
 */
public interface ConnectionValidationListener {
	void onNetworkConnectionEstablished();

	void onNetworkConnectionAborted();

	void onNetworkConnectionDeemUnreachable();
}
