package feature.spreadscanner;

/**
 * The strategy pinned in a spread scanner: the row it pins, until it is reset.
 */
public interface SpreadScannerStrategy {

	/** The pinned row; null when nothing is pinned. */
	SpreadRow getSpreadRow();

	/** Unpins the row. */
	void reset();
}
