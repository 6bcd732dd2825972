package elrelin;

/**
 * The columns of a derivatives list that rows can be sorted and filtered by. colId is the column's
 * number in the sort settings (1-based, in declaration order).
 */
public enum ColumnIdEnum {
	EXPIRY,
	TRADING_CLASS,
	LOCAL_SYMBOL,
	MULTIPLIER,
	STRIKE,
	EXCHANGE,
	SEC_TYPE,
	RIGHT,
	UNDERLYING,
	CURRENCY,
	DIVIDEND_PROTECTION,
	DURATION,
	POINT_SPREAD,
	IB_CLASSIFIER,
	REGULAR_EXPIRY;

	public int colId() {
		return ordinal() + 1;
	}

	/** The key of the column's title in the messages. */
	public String titleTag() {
		return name();
	}
}
