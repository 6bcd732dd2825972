package talrenex;

/**
 * Creates and finds the trades of the contracts. NO_EXECUTION stands for a trade looked up
 * without an execution.
 */
public class TradeRegistry {

	public static final ExecDetail NO_EXECUTION = new ExecDetail(null);
}
