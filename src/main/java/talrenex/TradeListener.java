package talrenex;

/**
 * Told of the trades of the day as their executions come.
 */
public interface TradeListener extends ExecListener {
}
