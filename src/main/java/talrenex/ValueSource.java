package talrenex;

/**
 * Reads one value of a contract's position, for the sums of a group position.
 */
interface ValueSource {

	/** The value, or Double.MAX_VALUE when the position has none. */
	double getValue(ContractTrades contractTrades);
}
