package feature.spreadscanner;

/**
 * The page behind a spread scanner table: the scanner whose results it shows.
 */
public interface SpreadScannerTableMain {

	/** A spread scanner, with what it keeps pinned. */
	interface Scanner {
		PinManager getPinManager();
	}

	/** Keeps the strategy pinned in a scanner. */
	interface PinManager {
		SpreadScannerStrategy getStrategy();
	}

	Scanner getScanner();
}
