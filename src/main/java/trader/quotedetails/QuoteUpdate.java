package trader.quotedetails;

/**
 * A change of what the quote details show: 1 a new contract, 3 the panel turned on or off,
 * 4 a new column layout, 10 the contract's data came, 11 the panel is hidden.
 */
public class QuoteUpdate {
	public static final int CONTRACT = 1;
	public static final int ACTIVE = 3;
	public static final int LAYOUT = 4;
	public static final int DATA = 10;
	public static final int HIDDEN = 11;

	private final int type;

	public QuoteUpdate(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
