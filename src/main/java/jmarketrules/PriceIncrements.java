package jmarketrules;

/**
 * The price steps of a market: from each low edge up, prices move by its increment.
 */
public final class PriceIncrements implements PriceIncrement {

	private final double[] lowEdges;
	private final double[] increments;

	/** lowEdges ascending, the first 0; one increment per edge. */
	public PriceIncrements(double[] lowEdges, double[] increments) {
		this.lowEdges = lowEdges.clone();
		this.increments = increments.clone();
	}

	/** The increment that applies at the price. */
	public double incrementFor(double price) {
		double abs = Math.abs(price);
		double inc = increments[0];
		for (int i = 0; i < lowEdges.length && abs >= lowEdges[i]; i++) {
			inc = increments[i];
		}
		return inc;
	}

	public double stepFor(double price) {
		return incrementFor(price);
	}
}
