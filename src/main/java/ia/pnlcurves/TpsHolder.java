package ia.pnlcurves;

/**
 * Holds the price sets of scenarios (PriceScanResults does for each option right).
 */
interface TpsHolder {

	/** What taking a new price set gave. */
	enum ProcessResult {
		NEW_DATA, FAILURE
	}
}
