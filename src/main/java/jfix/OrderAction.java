package jfix;

/**
 * The action of an order as FIX writes it: buy, sell or sell short.
 */
public enum OrderAction implements FixValued<OrderAction> {
	BUY("BUY"), SELL("SELL"), SSHORT("SSHORT");

	private final String fixValue;

	private OrderAction(String fixValue) {
		this.fixValue = fixValue;
	}

	public String fixValue() {
		return fixValue;
	}

	/** The action of an order of the side (a FIX side code). */
	public static OrderAction of(char side) {
		return Side.isSSHORTSide(side) ? SSHORT : Side.isSellSide(side) ? SELL : BUY;
	}
}
