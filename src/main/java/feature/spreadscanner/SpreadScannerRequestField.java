package feature.spreadscanner;

/** The fields of a spread scanner request. */
public interface SpreadScannerRequestField {

	/** How the price move of a scan is given. */
	enum MoveType {
		/** A range around the price. */
		MoveTypeRange
	}
}
