package trader.option.data;

/**
 * The hub of the rows of an option table, which may need the volatility of its options whatever
 * its columns show.
 */
public interface OptionDataHub {

	/** Whether the rows must keep the volatility of their contracts. */
	boolean needsVolatility();
}
