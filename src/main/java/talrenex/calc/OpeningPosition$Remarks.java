package talrenex.calc;

/**
 * Why an opening position's cost is not the plain average cost: no close price was known, or
 * neither a close price nor an average cost.
 */
public enum OpeningPosition$Remarks {
	NONE, NO_CLOSE_PRICE, NO_CLOSE_PRICE_OR_AVERAGE_COST
}
