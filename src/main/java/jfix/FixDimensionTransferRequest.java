package jfix;

/**
 * Holds the kinds of transfer request.
 */
public final class FixDimensionTransferRequest {

	/** What a transfer moves: cash or an asset position; END closes a series of transfers. */
	public enum RequestType {
		CASH,
		ASSET,
		END;

		/** The value of the request type tag: the name of the type. */
		public String fixTag() {
			return name();
		}
	}

	private FixDimensionTransferRequest() {
	}
}
