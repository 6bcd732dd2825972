package jfix;

/**
 * Holds the kinds of transfer request.
 */
public final class FixDimensionTransferRequest {

	/** What a transfer moves: cash or an asset position. */
	public enum RequestType {
		CASH,
		ASSET
	}

	private FixDimensionTransferRequest() {
	}
}
