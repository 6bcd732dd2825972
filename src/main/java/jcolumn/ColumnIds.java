package jcolumn;

/**
 * The ids of the columns that the layouts refer to by id.
 */
public final class ColumnIds {
	/** The performance columns of the quote details. */
	public static final Integer PERFORMANCE = Integer.valueOf(1300);

	private ColumnIds() {
	}
}
