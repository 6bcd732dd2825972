package trader.common;

/**
 * A count that is raised by one or by a given amount.
 */
public class Counter {

	private int count;

	public void increment() {
		count++;
	}

	public void add(int amount) {
		count += amount;
	}

	public int get() {
		return count;
	}
}
