package feature.mt;

import feature.mt.shared.history.HistoryEntry;

/**
 * Told the answer to a request for the adjustment history of a contract: the history, or why
 * there is none.
 */
public interface AdjustmentListener {

	void onHistory(HistoryEntry entry);

	/** The contract has no adjustment history. */
	void onAdjustmentUnavailable(String message);

	void onAdjustmentFailed(String message);
}
