package elrelin;

/**
 * Decides whether a ticker is taken.
 */
public interface TickerPredicate {
	boolean accept(TickerEntry ticker);
}
