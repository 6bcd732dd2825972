package torlerel;

/**
 * The generic ticks whose subscription other code checks for.
 */
public final class TickKind {

	/** The monetary close price of a contract (tag 428). */
	public static final TickType MONETARY_CLOSE = new TickType(428, "Monetary Close Price");

	private TickKind() {
	}
}
