package solleza;

/**
 * Describes the trading session a bar falls in, for its tooltip.
 */
public interface SessionFormatter {

	/** The session text of a bar built from data at sourceMillis that ends at endMillis. */
	String format(long sourceMillis, long endMillis);
}
