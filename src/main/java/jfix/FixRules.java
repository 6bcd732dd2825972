package jfix;

/**
 * Rules of the order messages.
 */
public final class FixRules {

	private FixRules() {
	}

	/**
	 * An order without an execution rule (0) may carry any time in force; an execution rule
	 * limits it to those that the ticket offers.
	 */
	public static boolean allowsAnyTimeInForce(int executionRule) {
		return executionRule == 0;
	}
}
