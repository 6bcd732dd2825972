package ia.pnlcurves;

/**
 * A change of the P&L curves model, by its type.
 */
interface PnlCurvesEvent {

	enum Type {
		RANGE, NEW_INPUT_RESULTS, NEW_CONTRACT, NEW_DISPLAY_TYPE, REFERENCE_PRICE, CLOSE_PRICE, NEW_YDN, MARKET_DATA_PERMISSIONS, NEW_SCENARIOS
	}

	Type getType();
}
