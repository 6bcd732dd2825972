package jhmds.settings;

/**
 * Which identity columns a tape has: both, the first only, or none. A tape uses the first mode in
 * IDENTITY_SEQUENCE whose columns it has; NONE asks for none.
 */
public enum TapeColumnMode {
	BOTH(TapeColumnIds.FIRST_IDENTITY_COLUMN, TapeColumnIds.SECOND_IDENTITY_COLUMN),
	FIRST(TapeColumnIds.FIRST_IDENTITY_COLUMN),
	NONE();

	/** The modes in the order a tape tries them. */
	public static final TapeColumnMode[] IDENTITY_SEQUENCE = { BOTH, FIRST, NONE };

	private final ColumnDescription[] columns;

	private TapeColumnMode(ColumnDescription... columns) {
		this.columns = columns;
	}

	/** The identity columns of the mode; null for NONE. */
	public ColumnDescription[] identityColumns() {
		return columns.length == 0 ? null : columns.clone();
	}
}
