package jhmds.settings;

/**
 * The columns of the time and sales tape. The identity columns tell the trades of a contract
 * apart (the exchange, the sale's condition); the hint columns are the ones a hint points at.
 */
public final class TapeColumnIds {

	public static final ColumnDescription TIME = new ColumnDescription("time", "Time");
	public static final ColumnDescription PRICE = new ColumnDescription("price", "Price");
	public static final ColumnDescription SIZE = new ColumnDescription("size", "Size");
	public static final ColumnDescription EXCHANGE = new ColumnDescription("exchange", "Exchange");
	public static final ColumnDescription CONDITION = new ColumnDescription("condition", "Condition");

	public static final ColumnDescription FIRST_IDENTITY_COLUMN = EXCHANGE;
	public static final ColumnDescription SECOND_IDENTITY_COLUMN = CONDITION;
	public static final ColumnDescription FIRST_HINT_COLUMN = PRICE;
	public static final ColumnDescription SECOND_HINT_COLUMN = SIZE;

	/** The columns of a new tape, in order. */
	public static final ColumnDescription[] DEFAULT = { TIME, PRICE, SIZE, EXCHANGE };

	private TapeColumnIds() {
	}
}
