package feature.mt;

import feature.mt.shared.history.AdjustmentSet;

/**
 * Receives the answer to a request for the price adjustments of a contract.
 */
public interface AdjustmentsListener {

	void onAdjustments(AdjustmentSet adjustments);

	/** The request failed. */
	void onFailure(String message);

	/** The server has no adjustments for the request. */
	void onNotAvailable(String message);
}
