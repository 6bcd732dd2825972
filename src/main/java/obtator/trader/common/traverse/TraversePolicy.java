package obtator.trader.common.traverse;

/**
 * How the keyboard moves through the cells of a table.
 */
public enum TraversePolicy {
	/** Row by row, cell by cell. */
	DEFAULT,
	/** Along the option chain: the calls, the strike, then the puts of a row. */
	CHAIN
}
