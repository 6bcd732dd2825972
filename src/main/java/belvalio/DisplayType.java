package belvalio;

/**
 * How prices are displayed.
 */
public enum DisplayType {
	NORMAL, ANNUALIZED_RATE, COMPOUND_RATE, SLB_REBATE_RATE
}
