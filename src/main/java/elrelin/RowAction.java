package elrelin;

/**
 * Something done to each row of a list.
 */
interface RowAction {

	void apply(DerivativeRow row);
}
