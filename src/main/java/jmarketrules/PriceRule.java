package jmarketrules;

/**
 * The price steps of a rule: the increment at a price, and the one that applies where no price is
 * known.
 */
public interface PriceRule {
	double incrementFor(double price);

	/** The increment of the lowest prices. */
	Increment getDefaultIncrement();

	/** A price increment. */
	final class Increment {
		private final double value;

		public Increment(double value) {
			this.value = value;
		}

		public double getValue() {
			return value;
		}
	}
}
