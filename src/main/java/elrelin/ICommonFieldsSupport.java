package elrelin;

/**
 * The fields that the rows of a sortable view have in common.
 */
public interface ICommonFieldsSupport {

	/** The rows that have one value in a column in common. */
	interface CommonByValue {
	}
}
