package jfix;

/**
 * Base of the messages that are read field by field from a message body.
 */
public class FieldMessage {

	/** Read by the jfix readers and formatters before their work; 0 in normal runs. */
	public static int guard;

	/** The separators of the "tag=value" fields of a message body. */
	public static final String delimiters = FixConstants.MESSAGE_DELIMITER;
}
