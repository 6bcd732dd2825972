package elrelin;

/**
 * The sort columns of a derivatives list: the fixed keys that come before and after the user's
 * columns, the columns a new sorter starts from, and those of grouped security types.
 */
public final class Columns {

	/** Rows are kept together by underlying, then by security type, before the user's columns. */
	public static final ColumnIdEnum FIRST_KEY = ColumnIdEnum.UNDERLYING;

	public static final ColumnIdEnum SECOND_KEY = ColumnIdEnum.SEC_TYPE;

	/** Ties left by every other column are broken by exchange. */
	public static final ColumnIdEnum LAST_KEY = ColumnIdEnum.EXCHANGE;

	public static final ColumnIdEnum DEFAULT_FIRST = ColumnIdEnum.EXPIRY;

	public static final ColumnIdEnum DEFAULT_SECOND = ColumnIdEnum.STRIKE;

	public static final ColumnIdEnum DEFAULT_THIRD = ColumnIdEnum.RIGHT;

	/** Grouped types sort by trading class, then expiry. */
	public static final ColumnIdEnum GROUP_FIRST = ColumnIdEnum.TRADING_CLASS;

	public static final ColumnIdEnum GROUP_SECOND = ColumnIdEnum.EXPIRY;

	private Columns() {
	}

	/** The column of the sort settings number, or null for a number no column has. */
	public static ColumnIdEnum byColId(int colId) {
		for (ColumnIdEnum column : ColumnIdEnum.values()) {
			if (column.colId() == colId) {
				return column;
			}
		}
		return null;
	}
}
