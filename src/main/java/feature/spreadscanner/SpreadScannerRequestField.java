package feature.spreadscanner;

/** The fields of a spread scanner request. */
public interface SpreadScannerRequestField {

	/** How the price move of a scan is given. */
	enum MoveType {
		/** A range around the price. */
		MoveTypeRange,
		/** A move in one direction, up or down. */
		MoveTypeOneWay,
		/** A move of the volatility, in one direction. */
		VolatilityOneWay
	}

	/**
	 * Whether the spreads a scan looks for are paid for (debit) or pay (credit).
	 */
	public enum PremiumType {
		DEBIT, CREDIT
	}
}
