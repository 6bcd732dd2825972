package elrelin;

/**
 * The strike of an option, ordered by value.
 */
public class Strike implements Comparable<Strike> {
	private final double value;

	public Strike(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public int compareTo(Strike other) {
		return Double.compare(value, other.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Strike && Double.compare(((Strike) o).value, value) == 0;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(value).hashCode();
	}

	/** The value without trailing zeros, such as 150 or 152.5. */
	@Override
	public String toString() {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}
}
