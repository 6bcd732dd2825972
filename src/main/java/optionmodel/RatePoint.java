package optionmodel;

/**
 * A point of an interest rate curve: the rate for a term, at a time.
 */
public class RatePoint {

	/** The time the term ends at, in milliseconds. */
	public final long time;
	/** The term, in years. */
	public final double term;
	public final double rate;

	public RatePoint(long time, double term, double rate) {
		this.time = time;
		this.term = term;
		this.rate = rate;
	}
}
