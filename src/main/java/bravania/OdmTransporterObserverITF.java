package bravania;

/**
 * Receives the outcome of a BRAVANIA request: the response body, or the reason it was rejected.
 */
public interface OdmTransporterObserverITF {

	/** The response to request requestId arrived. */
	public void onResponseReady(long requestId, String response);

	/** Request requestId was rejected. */
	public void onRequestRejected(long requestId, String reason);
}
