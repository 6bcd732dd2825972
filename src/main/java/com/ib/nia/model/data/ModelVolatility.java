package com.ib.nia.model.data;

/** A volatility that the engine values a contract with: its value, where it came from and when. */
public class ModelVolatility {

	private final double volatility;
	private final ModelVolatility.VolSource source;
	private final long timestamp;

	public ModelVolatility(double volatility, ModelVolatility.VolSource source, long timestamp) {
		this.volatility = volatility;
		this.source = source;
		this.timestamp = timestamp;
	}

	public double getVolatility() {
		return volatility;
	}

	public ModelVolatility.VolSource getSource() {
		return source;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return volatility + " " + source + " @" + timestamp;
	}

	/** Where a model volatility comes from. */
	public enum VolSource {
		/** The volatility server's value for the contract. */
		VOLSERVER
	}
}
