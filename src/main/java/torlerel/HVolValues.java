package torlerel;

import java.util.Arrays;

/**
 * The historical volatilities of a contract, one for each kept length in days; Double.MAX_VALUE
 * where none came yet.
 */
public class HVolValues {

	private final double[] values = new double[AbstractHistoricalVolatilityTag.lengthCount()];

	public HVolValues() {
		Arrays.fill(values, Double.MAX_VALUE);
	}

	/** The value at the index; Double.MAX_VALUE for an index out of range. */
	public double get(int index) {
		return index >= 0 && index < values.length ? values[index] : Double.MAX_VALUE;
	}

	/** Sets the value at the index; an index out of range is ignored. */
	public void set(int index, double value) {
		if (index >= 0 && index < values.length) {
			values[index] = value;
		}
	}
}
