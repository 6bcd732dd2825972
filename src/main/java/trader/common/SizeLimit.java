package trader.common;

/**
 * The largest number of items that a container keeps.
 */
public final class SizeLimit {

	private final int max;

	public SizeLimit(int max) {
		this.max = max;
	}

	public int getMax() {
		return max;
	}
}
